// Stand-in for the Bukkit server API, written for this project from what its code calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();
}
