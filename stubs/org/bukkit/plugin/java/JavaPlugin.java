// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** A plugin's main class; it takes its name and commands from the plugin.yml that its loader read. */
public abstract class JavaPlugin implements Plugin {

    private final String name;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private YamlConfiguration config;

    public JavaPlugin() {
        Map<String, Object> description = ((PluginClassLoader) getClass().getClassLoader()).description;
        name = (String) description.get("name");
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Object command : ((Map<?, ?>) declared).keySet()) {
                commands.put((String) command, new PluginCommand());
            }
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    /** plugins/<name>/config.yml, read the first time it is asked for. */
    public FileConfiguration getConfig() {
        if (config == null) {
            // No defaults from the plugin's own config.yml are applied, unlike Bukkit.
            config = YamlConfiguration.loadConfiguration(configFile());
        }
        return config;
    }

    public void saveConfig() {
        try {
            ((YamlConfiguration) getConfig()).save(configFile());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /** The command that plugin.yml declares under that name, null for any other. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    private File configFile() {
        return new File("plugins/" + name, "config.yml");
    }
}
