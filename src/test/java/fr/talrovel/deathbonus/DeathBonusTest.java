/*
 * Tests load the plug-in from target/classes through a StandInServer whose plugins folder is a
 * fresh temporary folder, optionally writing a config.yml into it first. They then play deaths
 * with server.kill and check three results: the event's drops, which the listener may change; the
 * items dropped into that death's World, which are taken as the bonus; and the effects played to
 * the killer. start must run before kill or stop, and each call replaces the server field.
 */
package fr.talrovel.deathbonus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in from the build's output as the stand-in server loads a jar, and plays deaths through it. */
public class DeathBonusTest {
    /**
     * Between them, HOSTILE and PASSIVE list all 27 constants of EntityType, and each one is
     * killed with its own node.
     */
    private static final EntityType[] HOSTILE = {EntityType.CREEPER, EntityType.SKELETON, EntityType.SPIDER,
            EntityType.ZOMBIE, EntityType.SLIME, EntityType.GHAST, EntityType.PIG_ZOMBIE, EntityType.ENDERMAN,
            EntityType.CAVE_SPIDER, EntityType.SILVERFISH, EntityType.BLAZE, EntityType.MAGMA_CUBE, EntityType.BAT,
            EntityType.WITCH, EntityType.ENDERMITE, EntityType.GUARDIAN};
    private static final EntityType[] PASSIVE = {EntityType.PIG, EntityType.SHEEP, EntityType.COW,
            EntityType.CHICKEN, EntityType.SQUID, EntityType.WOLF, EntityType.MUSHROOM_COW, EntityType.OCELOT,
            EntityType.HORSE, EntityType.RABBIT, EntityType.VILLAGER};
    /** One type of each listener, for the rules that both of them repeat. */
    private static final EntityType[] RULE_TYPES = {EntityType.CREEPER, EntityType.PIG};

    /**
     * JUnit gives each test a new empty folder and deletes it afterwards, so no config.yml is
     * carried over from one test to the next.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private StandInServer server;

    private Path configFile() {
        // This folder name has to equal the name in the plug-in's plugin.yml, because
        // PluginClassLoader places the data folder under that name.
        return plugins.getRoot().toPath().resolve("DeathBonus/config.yml");
    }

    /** Starts a server with the given settings under the Creeper and Pig sections of an existing config.yml, or with none. */
    private void start(String settings) throws Exception {
        // A null value writes no file, so the plug-in falls back to its bundled config.yml.
        if (settings != null) {
            Files.createDirectories(configFile().getParent());
            // Each settings line must bring its own two-space indent and newline; for example, "
            // Enable: false\n" becomes "Creeper:\n  Enable: false\nPig:\n  Enable: false\n".
            Files.write(configFile(), ("Creeper:\n" + settings + "Pig:\n" + settings).getBytes(StandardCharsets.UTF_8));
        }
        server = new StandInServer();
        // The folder is used directly as a class path entry, so the build must already have
        // compiled the classes and copied plugin.yml and config.yml into it.
        server.load(new File("target/classes"), plugins.getRoot());
    }

    private static Player killerWithNode(EntityType type) {
        // For example, CAVE_SPIDER gives "deathbonus.cavespider" and PIG_ZOMBIE gives
        // "deathbonus.pigzombie"; only MUSHROOM_COW is mapped by hand. The player holds that one
        // node and no other.
        return new Player("deathbonus." + (type == EntityType.MUSHROOM_COW ? "mooshroom" : type.name().replace("_", "").toLowerCase()));
    }

    private static List<ItemStack> bonus(EntityDeathEvent event) {
        // Every kill creates its own World, so this list holds only what the plug-in dropped for
        // this one death.
        return event.getEntity().getWorld().getDroppedItems();
    }

    private static void assertNoBonus(EntityDeathEvent event) {
        // kill starts every death with exactly one bone, so a size of 1 means the normal drops
        // were not cleared.
        assertEquals(1, event.getDrops().size());
        assertEquals(Collections.emptyList(), bonus(event));
    }

    @Test
    public void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        start(null);
        // The data folder's copy must match the bundled file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("target/classes/config.yml")), Files.readAllBytes(configFile()));

        // This second server reuses the same folder, with an edited file already written there.
        start("  AddDrop: bone\n");
        assertEquals("Creeper:\n  AddDrop: bone\nPig:\n  AddDrop: bone\n", new String(Files.readAllBytes(configFile()), StandardCharsets.UTF_8));
        // The lower-case name bone must come out as Material.BONE.
        assertEquals(Material.BONE, bonus(server.kill(EntityType.CREEPER, killerWithNode(EntityType.CREEPER))).get(0).getType());
    }

    @Test
    public void disablePrintsItsBanner() throws Exception {
        start(null);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured only while stop runs, and the finally block puts System.out back even
        // if stop throws.
        System.setOut(new PrintStream(printed, true));
        try {
            server.stop();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains(" Version 1.0 DeathBonus disable"));
    }

    @Test
    public void eachHostileMobKilledWithItsNodeDropsOneBonusStack() throws Exception {
        assertOneBonusStackForEach(HOSTILE);
    }

    @Test
    public void eachPassiveMobKilledWithItsNodeDropsOneBonusStack() throws Exception {
        assertOneBonusStackForEach(PASSIVE);
    }

    /** With the default config: one stack of 1..3 diamonds, the normal drops kept, smoke shown to the killer. */
    private void assertOneBonusStackForEach(EntityType[] types) throws Exception {
        // A single server handles every type, and each kill uses a new Player and World, so no
        // result carries over from one type to the next.
        start(null);
        for (EntityType type : types) {
            Player killer = killerWithNode(type);
            EntityDeathEvent event = server.kill(type, killer);
            List<ItemStack> bonus = bonus(event);
            assertEquals(type.name(), 1, bonus.size());
            assertEquals(type.name(), Material.DIAMOND, bonus.get(0).getType());
            // The amount is random, so only the range from 1 to 3 is checked.
            assertTrue(type.name(), bonus.get(0).getAmount() >= 1 && bonus.get(0).getAmount() <= 3);
            assertEquals(type.name(), 1, event.getDrops().size());
            assertEquals(type.name(), Collections.singletonList(Effect.SMOKE), killer.getPlayedEffects());
        }
    }

    @Test
    public void noKillerOrAKillerWithoutTheNodeGetsNoBonus() throws Exception {
        start(null);
        for (EntityType type : RULE_TYPES) {
            assertNoBonus(server.kill(type, null));
            // This node matches neither type.
            assertNoBonus(server.kill(type, new Player("deathbonus.other")));
        }
    }

    @Test
    public void enableFalseGivesNoBonus() throws Exception {
        start("  Enable: false\n");
        for (EntityType type : RULE_TYPES) {
            assertNoBonus(server.kill(type, killerWithNode(type)));
        }
    }

    @Test
    public void clearDefaultDropEmptiesTheNormalDropsButNotTheBonus() throws Exception {
        start("  ClearDefaultDrop: true\n");
        for (EntityType type : RULE_TYPES) {
            EntityDeathEvent event = server.kill(type, killerWithNode(type));
            assertEquals(Collections.emptyList(), event.getDrops());
            assertEquals(1, bonus(event).size());
        }
    }

    @Test
    public void particleAfterDeathFalsePlaysNothing() throws Exception {
        start("  ParticleAfterDeath: false\n");
        for (EntityType type : RULE_TYPES) {
            Player killer = killerWithNode(type);
            assertEquals(1, bonus(server.kill(type, killer)).size());
            assertEquals(Collections.emptyList(), killer.getPlayedEffects());
        }
    }

    @Test
    public void aParticleTypeThatNamesNoEffectKeepsTheNormalDropsAndGivesNoBonus() throws Exception {
        // The test expects the normal drops to stay even though ClearDefaultDrop is true. If the
        // handler throws, PluginManager prints the stack trace and kill still returns, so only the
        // event's state is checked.
        start("  ParticleType: no_such_effect\n  ClearDefaultDrop: true\n");
        for (EntityType type : RULE_TYPES) {
            assertNoBonus(server.kill(type, killerWithNode(type)));
        }
    }
}
