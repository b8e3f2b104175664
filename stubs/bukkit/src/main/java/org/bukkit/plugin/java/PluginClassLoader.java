// Stand-in for the Bukkit server API, written for this project from what its code calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.configuration.file.FileConfiguration;

/** Loads one plug-in from its jar, or a folder of classes and resources, and knows its data folder. */
public class PluginClassLoader extends URLClassLoader {
    private final FileConfiguration description;
    final File dataFolder;

    public PluginClassLoader(File source, File pluginsFolder) throws IOException {
        super(new URL[] {source.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        description = FileConfiguration.load(findResource("plugin.yml"), null);
        dataFolder = new File(pluginsFolder, description.getString("name"));
    }

    public JavaPlugin createPlugin() throws ReflectiveOperationException {
        return loadClass(description.getString("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
    }

    /** The plug-in's own classes come from its source first, even where the parent's class path holds them too. */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            try {
                return findClass(name);
            } catch (ClassNotFoundException e) {
                return super.loadClass(name, resolve);
            }
        }
    }
}
