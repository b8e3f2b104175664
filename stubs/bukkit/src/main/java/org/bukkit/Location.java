// Stand-in for the Bukkit server API, written for this project from what its code calls.
package org.bukkit;

/** Where an entity died; nothing here reads coordinates, so it holds none. */
public class Location {
}
