// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

/** Loads plugins, keeps their listeners in the order registered and hands each event to them. */
public class PluginManager {

    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
    private final List<Plugin> enabled = new ArrayList<>();

    /** Loads the plugin in a folder or jar that holds plugin.yml and its classes. */
    public Plugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        return new PluginClassLoader(file).createPlugin();
    }

    public void enablePlugin(Plugin plugin) {
        enabled.add(plugin);
        plugin.onEnable();
    }

    /** Calls onDisable, then drops the plugin's listeners and commands. */
    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        enabled.remove(plugin);
        listeners.values().removeIf(plugin::equals);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    /** Calls each @EventHandler method that takes the event; one that throws is printed and the rest still run. */
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners.keySet())) {
            // Event priority is ignored; Bukkit orders handlers by priority.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException ex) {
                        System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /** Runs a command line ("lockblock ...") through the enabled plugin that declares its first word. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        for (Plugin plugin : enabled) {
            // Aliases and letter case are not matched here, unlike Bukkit's command map.
            PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        return false;
    }
}
