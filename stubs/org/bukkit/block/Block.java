// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Block {

    private Material type;
    private final Location location;
    /** A chest's own slots, kept for the life of the block. */
    private Inventory inventory;

    public Block(Material type, Location location) {
        this.type = type;
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return location;
    }

    public BlockState getState() {
        if (type != Material.CHEST) {
            return new BlockState();
        }
        if (inventory == null) {
            inventory = new Inventory(27, "Chest");
        }
        return new Chest(inventory);
    }
}
