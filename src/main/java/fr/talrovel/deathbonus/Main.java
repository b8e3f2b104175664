/*
 * Bukkit plugin entry point: on enable it prints a banner, registers Hostile and Pacific as event
 * listeners owned by this plugin, and sets up the config; on disable it prints a closing banner.
 */
package fr.talrovel.deathbonus;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    FileConfiguration config = getConfig();

    @Override
    public void onEnable() {
        System.out.println("=------------------------------=");
        System.out.println(" Version 1.0 DeathBonus Enable");
        System.out.println("=------------------------------=");


        // Hostile
        Bukkit.getServer().getPluginManager().registerEvents(new Hostile(this), this);
        // Pacific
        Bukkit.getServer().getPluginManager().registerEvents(new Pacific(this), this);

        // Defaults from the bundled config.yml are copied into this config, and saveDefaultConfig
        // writes that bundled file only when no config file exists yet.
        config.options().copyDefaults(true);
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        System.out.println("=-------------------------------=");
        System.out.println(" Version 1.0 DeathBonus disable");
        System.out.println("=-------------------------------=");
    }
}
