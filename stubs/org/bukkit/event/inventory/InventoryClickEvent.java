// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final int slot;
    private final InventoryAction action;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int slot, InventoryAction action) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
        this.action = action;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The item in the clicked slot, null for an empty one. */
    public ItemStack getCurrentItem() {
        // Reads this inventory's slot; Bukkit reads the view's raw slot.
        return inventory.getItem(slot);
    }

    public InventoryAction getAction() {
        return action;
    }
}
