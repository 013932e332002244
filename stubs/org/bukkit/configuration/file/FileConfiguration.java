// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values under dotted paths ("a.b.c"), kept as nested sections. */
public abstract class FileConfiguration {

    final Map<String, Object> root = new LinkedHashMap<>();
    final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    /**
     * Ignores added defaults, unlike Bukkit, where get falls back to them.
     */
    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        section.put(keys[keys.length - 1], value);
    }

    /** A value that saving writes in, where the path is unset and copyDefaults is on. */
    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public Options options() {
        return options;
    }

    public static class Options {

        boolean copyDefaults;

        /** The text above the values; none is set here. */
        public String header() {
            return null;
        }

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
