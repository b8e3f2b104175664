// Stand-in for a Bukkit server, written for this project: it loads the plug-ins in ./plugins/, plays
// the mob deaths named on its command line, prints what each left behind, and stops.
// Usage: TYPE (no killer), TYPE: (killed by a player with no permission), TYPE:node1,node2.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public class StandInServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public StandInServer() {
        Bukkit.setServer(this);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads the plug-in in source (a jar or a folder), with its data folder in pluginsFolder, and enables it. */
    public void load(File source, File pluginsFolder) throws Exception {
        JavaPlugin plugin = new PluginClassLoader(source, pluginsFolder).createPlugin();
        plugin.onEnable();
        plugins.add(plugin);
    }

    /** A mob of that type, with one normal drop, dies in a world of its own; killer may be null. */
    public EntityDeathEvent kill(EntityType type, Player killer) {
        World world = new World();
        Location location = new Location();
        LivingEntity mob = (LivingEntity) Proxy.newProxyInstance(type.getEntityClass().getClassLoader(),
                new Class<?>[] {type.getEntityClass()}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getType":
                            return type;
                        case "getLocation":
                            return location;
                        case "getWorld":
                            return world;
                        case "getKiller":
                            return killer;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        EntityDeathEvent event = new EntityDeathEvent(mob, new ArrayList<>(Arrays.asList(new ItemStack(Material.BONE, 1))));
        pluginManager.callEvent(event);
        return event;
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        File pluginsFolder = new File("plugins");
        pluginsFolder.mkdirs();
        for (File jar : pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
            server.load(jar, pluginsFolder);
        }
        for (String death : args) {
            String[] parts = death.split(":", 2);
            Player killer = parts.length < 2 ? null : new Player(parts[1].split(","));
            EntityDeathEvent event = server.kill(EntityType.valueOf(parts[0]), killer);
            System.out.println(parts[0] + (killer == null ? " died with no killer"
                    : " killed by a player holding [" + parts[1] + "], who was shown effects " + killer.getPlayedEffects())
                    + "; normal drops " + describe(event.getDrops())
                    + "; dropped into the world " + describe(event.getEntity().getWorld().getDroppedItems()));
        }
        server.stop();
    }

    private static String describe(List<ItemStack> items) {
        return items.stream().map(item -> item.getType() + " x" + item.getAmount()).collect(Collectors.toList()).toString();
    }
}
