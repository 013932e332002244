// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class HumanEntity implements CommandSender {

    private final String name;
    private final UUID uniqueId;
    private final List<String> messages = new ArrayList<>();
    private Inventory openInventory;

    public HumanEntity(String name) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** All that this player was sent, in order. */
    public List<String> getMessages() {
        return messages;
    }

    /** Closes the open window first, then shows this one. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
    }

    public void closeInventory() {
        Inventory closing = openInventory;
        if (closing != null) {
            openInventory = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closing));
        }
    }

    /** The window this player has open, null when none. */
    public Inventory getOpenInventory() {
        // Null when none, unlike Bukkit, which always gives an InventoryView.
        return openInventory;
    }
}
