// Stand-in for the Bukkit server API, written for this project from what its code calls.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** YAML settings read by dotted paths such as "Creeper.Enable"; a missing path falls back to the defaults. */
public class FileConfiguration {
    private final Map<?, ?> values;
    private final FileConfiguration defaults;

    private FileConfiguration(Map<?, ?> values, FileConfiguration defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /** Reads the YAML at source, or nothing where source is null. */
    public static FileConfiguration load(URL source, FileConfiguration defaults) throws IOException {
        Map<?, ?> values = null;
        if (source != null) {
            try (InputStream in = source.openStream()) {
                values = new Yaml().load(in);
            }
        }
        return new FileConfiguration(values == null ? Collections.emptyMap() : values, defaults);
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public FileConfiguration options() {
        return this;
    }

    /** Nothing here writes the settings back, so there is nothing to copy the defaults into. */
    public FileConfiguration copyDefaults(boolean value) {
        return this;
    }
}
