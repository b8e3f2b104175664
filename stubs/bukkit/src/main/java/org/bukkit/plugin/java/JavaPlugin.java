// Stand-in for the Bukkit server API, written for this project from what its code calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
    private final File configFile = new File(loader.dataFolder, "config.yml");
    private FileConfiguration config;

    /** The data folder's config.yml over the bundled one, loaded once. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                FileConfiguration defaults = FileConfiguration.load(loader.findResource("config.yml"), null);
                config = FileConfiguration.load(configFile.exists() ? configFile.toURI().toURL() : null, defaults);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Copies the bundled config.yml into the data folder unless a file is there. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try (InputStream in = loader.findResource("config.yml").openStream()) {
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
