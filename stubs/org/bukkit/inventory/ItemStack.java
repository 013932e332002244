// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    /** The amount and the data value (a wool's colour) are not read here. */
    public ItemStack(Material type, int amount, short data) {
        this(type);
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        // The stored meta itself, not a copy as Bukkit returns.
        return meta != null ? meta : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }
}
