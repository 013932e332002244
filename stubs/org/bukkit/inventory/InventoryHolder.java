// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.inventory;

/** What owns an inventory; the plugin passes none. */
public interface InventoryHolder {
}
