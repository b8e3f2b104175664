// Stand-in for the Bukkit server API, written for this project from what its code calls.
package org.bukkit.entity;

public interface Guardian extends LivingEntity {
}
