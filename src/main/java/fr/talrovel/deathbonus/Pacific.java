/*
 * Adds a configurable bonus drop when a player kills one of eleven mob types. Each mob type has
 * its own config section that sets whether the bonus is on, which permission the killer needs, the
 * item, the largest stack size, an optional particle effect and whether the normal loot is
 * removed. Each death event runs the same steps in order: check the section and the killer, look
 * up the item and effect, clear the normal loot if asked, show the effect, then drop a stack of a
 * random size at the body's location.
 */
package fr.talrovel.deathbonus;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Registered as a listener, it keeps no state between deaths apart from the plugin reference, so
 * each death is handled on its own.
 */
public class Pacific implements Listener {
	/**
	 * Gives access to the plugin's configuration. Settings are read from it on every death rather
	 * than kept in this class.
	 */
	private Main plugin;

	public Pacific(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Handles each entity death. Entity types with no case here fall to the default branch and are
	 * left alone.
	 */
	@EventHandler
	public void onEntityDead(EntityDeathEvent e) {
		// Holds the config section name, which is joined to each key, as in "Pig.Enable". It is
		// set in every case before it is used.
		String mob = null;
		// The eleven cases are the same except for the section name and the cast type. A change to
		// one usually needs to be made in all of them.
		switch (e.getEntityType()) {
		case PIG:
			mob = "Pig";
			// The cast is safe because the case has already matched the entity type. Only the
			// body's location and world are read from it.
			Pig pig = (Pig) e.getEntity();
			// The bonus runs only if the section's Enable is true and the death was caused by a
			// player. A null killer fails the instanceof test, so deaths from the environment or
			// other mobs are skipped.
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				// The permission node comes from the section, so each mob type can be limited to a
				// different group of players.
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					// Chance is used as the largest stack size, not as a probability. It must be
					// at least 1, because nextInt rejects a bound of zero or less.
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					// The name is upper-cased so it can be written in lower case in the config.
					// Material.getMaterial returns null for a name it does not know.
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					// The effect is looked up even when ParticleAfterDeath is false, so
					// ParticleType must still name a valid Effect constant. Otherwise Enum.valueOf
					// throws IllegalArgumentException.
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					// This only empties the vanilla drop list of the event; it runs before the
					// bonus is spawned, and not when AddDrop names no material, so such a name
					// leaves the normal loot in place.
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						// Player.playEffect shows the effect only to the killer, at the place
						// where the mob died.
						p.playEffect(pig.getLocation(), effect, null);
					}
					// A new generator is made on each death, and nothing else depends on it.
					Random rand = new Random();

					// With Chance 3, nextInt(3) gives 0, 1 or 2, so the stack holds 1 to 3 items.
					// The +1 means the bonus is never empty.
					int randomNumber = rand.nextInt(maxAmount) + 1;

					// The bonus is spawned as its own item entity in the world rather than added
					// to the event's drop list. The earlier clear cannot remove it.
					pig.getWorld().dropItem(pig.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		case SHEEP:
			// The section name is the same as the type's display name here, so the keys are read
			// as "Sheep.Enable", "Sheep.Chance" and so on.
			mob = "Sheep";
			Sheep sheep = (Sheep) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(sheep.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					// The stack is dropped at the sheep's location, after the particle step, using
					// the size picked just above.
					sheep.getWorld().dropItem(sheep.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		case COW:
			// The keys are read from the "Cow" section. A missing section gives false for Enable,
			// so nothing happens.
			mob = "Cow";
			Cow cow = (Cow) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(cow.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					cow.getWorld().dropItem(cow.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		case CHICKEN:
			// This case reads from the "Chicken" section and follows the same order of steps.
			mob = "Chicken";
			Chicken chicken = (Chicken) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(chicken.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					chicken.getWorld().dropItem(chicken.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		case SQUID:
			mob = "Squid";
			// Squid deaths are handled in the same way. The item is dropped wherever the squid
			// died, including in water.
			Squid squid = (Squid) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(squid.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					squid.getWorld().dropItem(squid.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		case WOLF:
			// Wolves use the "Wolf" section. The only check on the killer is the Player test, so
			// tamed and wild wolves are treated alike.
			mob = "Wolf";
			Wolf wolf = (Wolf) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(wolf.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					wolf.getWorld().dropItem(wolf.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		case MUSHROOM_COW:
			// The section is named "Mooshroom" even though the enum constant is MUSHROOM_COW. The
			// config must use this spelling.
			mob = "Mooshroom";
			MushroomCow mooshroom = (MushroomCow) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(mooshroom.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					mooshroom.getWorld().dropItem(mooshroom.getLocation(),
							new ItemStack(material, randomNumber));
				}
			}
			break;
		case OCELOT:
			// This case reads from the "Ocelot" section and follows the same order of steps.
			mob = "Ocelot";
			Ocelot ocelot = (Ocelot) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(ocelot.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					ocelot.getWorld().dropItem(ocelot.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		case HORSE:
			// Horse deaths read from the "Horse" section. The local variable name has no effect on
			// the lookup.
			mob = "Horse";
			Horse cheval = (Horse) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(cheval.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					cheval.getWorld().dropItem(cheval.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		case RABBIT:
			// This case reads from the "Rabbit" section, with the same Chance rule: 1 to Chance
			// items.
			mob = "Rabbit";
			Rabbit rabbit = (Rabbit) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(rabbit.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					rabbit.getWorld().dropItem(rabbit.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		case VILLAGER:
			// Villager deaths read from the "Villager" section and use the same steps as the other
			// cases.
			mob = "Villager";
			Villager vil = (Villager) e.getEntity();
			if (plugin.getConfig().getBoolean(mob + ".Enable") == true && e.getEntity().getKiller() instanceof Player) {
				Player p = e.getEntity().getKiller();
				if (p.hasPermission(plugin.getConfig().getString(mob + ".Permission"))) {
					Integer maxAmount = plugin.getConfig().getInt(mob + ".Chance");
					Material material = Material
							.getMaterial(plugin.getConfig().getString(mob + ".AddDrop").toUpperCase());
					Effect effect = Effect.valueOf(plugin.getConfig().getString(mob + ".ParticleType").toUpperCase());
					if (plugin.getConfig().getBoolean(mob + ".ClearDefaultDrop") == true && material != null) {
						e.getDrops().clear();
					}
					if (plugin.getConfig().getBoolean(mob + ".ParticleAfterDeath") == true) {
						p.playEffect(vil.getLocation(), effect, null);
					}
					Random rand = new Random();

					int randomNumber = rand.nextInt(maxAmount) + 1;

					vil.getWorld().dropItem(vil.getLocation(), new ItemStack(material, randomNumber));
				}
			}
			break;
		// All other entity types, including hostile mobs and players, get no bonus, no effect and
		// no change to their loot.
		default:
			break;
		}
	}
}
