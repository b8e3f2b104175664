/*
 * Gives players a configurable extra item when they kill certain hostile or cave mobs, reading
 * every setting from the plugin's configuration at kill time. A single death handler switches on
 * the dead entity's type and picks the matching config section name. For that section it runs the
 * same sequence: check the section is enabled, check the killer is a player holding the configured
 * permission, resolve the item and effect names, optionally clear the vanilla loot, optionally
 * play an effect to the killer, and spawn a randomly sized stack of the bonus item where the mob
 * died. The only state kept is the plugin reference used to reach the configuration.
 */
package fr.talrovel.deathbonus;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit listener whose handler is found through the EventHandler annotation once an instance is
 * registered. It keeps no per-player or per-mob data, so one instance serves every death.
 */
public class Hostile implements Listener
{
    /**
     * Source of the configuration. Every setting is looked up through plugin.getConfig() on each
     * death rather than cached here, so the handler uses whatever configuration the plugin holds
     * at that moment.
     */
    private Main plugin;

    /**
     * The plugin must be supplied before any event arrives, since the handler dereferences this
     * field on every listed mob's death.
     */
    public Hostile(Main plugin)
    {
        this.plugin = plugin;
    }

    // Adds the configured bonus drop when a player kills one of the listed mobs
    @EventHandler
    public void onEntityDead(EntityDeathEvent e)
    {
        // Section name used as the prefix of every key. For a creeper the handler reads
        // Creeper.Enable, Creeper.Permission, Creeper.Chance, Creeper.AddDrop,
        // Creeper.ParticleType, Creeper.ClearDefaultDrop and Creeper.ParticleAfterDeath. The paths
        // are case-sensitive and must match the config sections exactly.
        String mob = null;

        // Each listed entity type maps to one config section and runs an identical block. Any
        // other entity type reaches default and the event is left untouched, so its normal drops
        // stay as they are.
        switch(e.getEntityType())
        {
            // Creeper deaths use the Creeper section. This block is the pattern every other case
            // repeats, changing only the section name and the entity cast.
            case CREEPER:
                mob = "Creeper";
                // The cast matches the switch label, so it cannot fail here. The typed variable is
                // only used for its location and world, when playing the effect and spawning the
                // bonus.
                Creeper entity = (Creeper)e.getEntity();
                // A false or absent Enable key skips the whole bonus. The vanilla drops then stay
                // untouched even if ClearDefaultDrop is true, because the clearing step sits
                // inside this check.
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    // getKiller() gives no player for deaths from fire, falls, other mobs and
                    // similar causes, and instanceof is false for null, so only player kills get
                    // past this point.
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        // The permission node itself comes from the config, so each mob can be
                        // gated by a different node or share one. A player lacking it gets only
                        // the ordinary drops.
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            // Despite the key name, Chance is not a probability: it is the largest
                            // stack size of the bonus, and a bonus is dropped on every kill that
                            // reaches this point. It has to be at least 1, because Random.nextInt
                            // throws IllegalArgumentException for a bound of zero or below.
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            // AddDrop is uppercased before lookup, so a config value such as
                            // diamond resolves to the DIAMOND constant. Material.getMaterial
                            // returns null for a name it does not know, and the clearing check
                            // below tests for that.
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            // ParticleType is resolved here even when ParticleAfterDeath is false.
                            // Effect.valueOf throws IllegalArgumentException for an unknown name,
                            // so the key needs a valid Effect constant for the handler to reach
                            // the drop at all.
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            // Clearing has to happen inside this event, while the drop list can
                            // still be changed, for the mob's normal loot to be suppressed.
                            // An AddDrop that names no material leaves the normal loot in place.
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            // Player.playEffect sends the effect to the killer alone, at the mob's
                            // death location, so other nearby players do not see it.
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity.getLocation(), effect, null);
                            }
                            // A fresh Random is created for each kill, and its output only chooses
                            // the stack size.
                            Random rand = new Random();
                            // nextInt(maxAmount) gives 0 to maxAmount - 1, and the + 1 shifts that
                            // to 1 to maxAmount. With Chance set to 3, a kill drops 1, 2 or 3
                            // items, each equally likely.
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            // The bonus is spawned as its own item entity in the world rather than
                            // added to e.getDrops(). The clear above therefore never removes it,
                            // and it appears whether or not the vanilla loot is kept.
                            entity.getWorld().dropItem(entity.getLocation(),new ItemStack(material, randomNumber));
                        }
                    }
                }
                // Without this break, control would fall into the Skeleton case, whose cast to
                // Skeleton would fail on a creeper.
                break;

            // Skeleton section: the same sequence as the creeper case, reading Skeleton.Enable,
            // Skeleton.Chance and the other Skeleton keys.
            case SKELETON:
                mob = "Skeleton";
                Skeleton entity1 = (Skeleton)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity1.getLocation(), effect, null);
                            }
                            Random rand = new Random();
                            // With Skeleton.Chance set to 1, nextInt(1) can only return 0, so
                            // exactly one item drops on every qualifying kill.
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity1.getWorld().dropItem(entity1.getLocation(),new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // Spider section. Cave spiders carry their own entity type, handled by the CAVE_SPIDER
            // case below, so a cave spider death never reads these Spider keys.
            case SPIDER:
                mob = "Spider";
                Spider entity2 = (Spider)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity2.getLocation(), effect, null);
                            }
                            Random rand = new Random();
                            // With Spider.Chance set to 64, the roll gives a stack anywhere from 1
                            // to 64 items.
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity2.getWorld().dropItem(entity2.getLocation(),new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // Zombie section. The switch works on EntityType, so this label matches only ZOMBIE
            // entities, and zombie pigmen go to the PIG_ZOMBIE case with its own section.
            case ZOMBIE:
                mob = "Zombie";
                Zombie entity3 = (Zombie)e.getEntity();
                // getBoolean treats a key absent from the config and its defaults as false, so an
                // unconfigured Zombie section does nothing.
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity3.getLocation(), effect, null);
                            }
                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity3.getWorld().dropItem(entity3.getLocation(),new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // Slime section. Each slime that dies fires its own death event, so when a large slime
            // splits, every smaller one a player kills passes through this case and can drop
            // another bonus.
            case SLIME:
                mob = "Slime";
                Slime entity4 = (Slime)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity4.getLocation(), effect, null);
                            }
                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity4.getWorld().dropItem(entity4.getLocation(),new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // Ghast section. The bonus is spawned at the ghast's location, which can be in
            // mid-air, and from there the item entity falls like any other dropped item.
            case GHAST:
                mob = "Ghast";
                Ghast entity5 = (Ghast)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity5.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            // dropItem is called on the ghast's own world, so the bonus appears in
                            // the world where the ghast died.
                            entity5.getWorld().dropItem(entity5.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // PigZombie section, matched by the PIG_ZOMBIE entity type. The config key is written
            // without an underscore: PigZombie.Enable and so on.
            case PIG_ZOMBIE:
                mob = "PigZombie";
                PigZombie entity6 = (PigZombie)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity6.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity6.getWorld().dropItem(entity6.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // Enderman section. The Enable, killer and permission checks are nested, so a failed
            // check stops the handler before any later key of the section is read.
            case ENDERMAN:
                mob = "Enderman";
                Enderman entity7 = (Enderman)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity7.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity7.getWorld().dropItem(entity7.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // CaveSpider section, written as one word, so its paths are CaveSpider.Enable,
            // CaveSpider.Chance and so on.
            case CAVE_SPIDER:
                mob = "CaveSpider";
                CaveSpider entity8 = (CaveSpider)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity8.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity8.getWorld().dropItem(entity8.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // SilverFish section, spelled with a capital F. The config must use that exact
            // spelling, because a section spelled Silverfish would not be read by this case.
            case SILVERFISH:
                mob = "SilverFish";
                Silverfish entity9 = (Silverfish)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity9.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity9.getWorld().dropItem(entity9.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // Blaze section. The clear empties only this event's item list; dropped experience is
            // held separately by the event and this handler leaves it as it is.
            case BLAZE:
                mob = "Blaze";
                Blaze entity10 = (Blaze)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity10.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity10.getWorld().dropItem(entity10.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // MagmaCube section. As with slimes, each smaller cube left after a split dies through
            // its own event and is handled on its own.
            case MAGMA_CUBE:
                mob = "MagmaCube";
                MagmaCube entity11 = (MagmaCube)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity11.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity11.getWorld().dropItem(entity11.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // Bat section. Whether a mob gets a bonus depends only on the switch labels, not on
            // whether the mob attacks players.
            case BAT:
                mob = "Bat";
                Bat entity12 = (Bat)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity12.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity12.getWorld().dropItem(entity12.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            case WITCH:
                mob = "Witch";
                Witch entity13 = (Witch)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            // The witch's normal loot list is emptied only when ClearDefaultDrop
                            // is true and Witch.AddDrop resolves to a material.
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity13.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity13.getWorld().dropItem(entity13.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // Endermite section, read from Endermite.Enable and the matching Endermite keys.
            case ENDERMITE:
                mob = "Endermite";
                Endermite entity14 = (Endermite)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity14.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            // With Endermite.Chance set to 2, nextInt(2) returns 0 or 1, so one or
                            // two items drop.
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity14.getWorld().dropItem(entity14.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }
                break;

            // Guardian section, the last listed type. Adding another mob means a new case with its
            // own section name, cast and block, since nothing is shared between cases beyond the
            // plugin field.
            case GUARDIAN:
                mob = "Guardian";
                Guardian entity15 = (Guardian)e.getEntity();
                if(plugin.getConfig().getBoolean(mob + ".Enable") == true)
                {
                    if (e.getEntity().getKiller() instanceof Player)
                    {
                        Player p = e.getEntity().getKiller();
                        if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission")))
                        {
                            Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
                            Material material = Material.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
                            Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
                            if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null)
                            {
                                e.getDrops().clear();
                            }
                            if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true)
                            {
                                p.playEffect(entity15.getLocation(), effect, null);
                            }

                            Random rand = new Random();
                            int randomNumber = rand.nextInt(maxAmount) + 1;
                            entity15.getWorld().dropItem(entity15.getLocation(), new ItemStack(material, randomNumber));
                        }
                    }
                }

                // Ends the last listed case. The default branch below does nothing.
                break;

            // Every other entity type, including players and any unlisted mobs, passes through
            // with no config reads and no change to its drops.
            default:
                break;

        }
    }
}
