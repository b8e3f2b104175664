// Stand-in for the Bukkit server API, written for this project from what its code calls.
package org.bukkit;

public enum Material {
    BONE,
    DIAMOND;

    /** The material of exactly that name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
