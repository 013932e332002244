// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final CommandSender console = System.out::println;
    private static final PluginManager pluginManager = new PluginManager();

    private Bukkit() {
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Owner is ignored in this stub, unlike Bukkit, where the inventory keeps it as its holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new Inventory(type.size, title);
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        return pluginManager.dispatchCommand(sender, line);
    }
}
