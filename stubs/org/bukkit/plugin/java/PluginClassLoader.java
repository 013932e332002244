// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plugin from its folder or jar. Its own classes come from there even where the host
 * has them too, so each load starts with fresh static fields; the server API comes from the host.
 */
public class PluginClassLoader extends URLClassLoader {

    /** The plugin's plugin.yml. */
    final Map<String, Object> description;

    public PluginClassLoader(File file) throws IOException {
        super(new URL[] {file.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
        // A missing plugin.yml throws NullPointerException here; Bukkit reports
        // InvalidDescriptionException.
        try (InputStream in = findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
    }

    /** Creates the plugin's main class. */
    public Plugin createPlugin() throws ReflectiveOperationException {
        return (Plugin) loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null && !name.startsWith("org.bukkit.")) {
                try {
                    loaded = findClass(name);
                } catch (ClassNotFoundException notThePlugins) {
                    // the host's class: asked of the parent below
                }
            }
            return loaded != null ? loaded : super.loadClass(name, resolve);
        }
    }
}
