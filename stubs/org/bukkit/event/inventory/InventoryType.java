// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27);

    public final int size;

    InventoryType(int size) {
        this.size = size;
    }
}
