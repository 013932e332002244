package example;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * The server's part, played through the stand-in in stubs/: loads the built plugin from
 * target/classes, plays one session of two players at a chest and prints what each gets.
 */
public class ServerSession {

    private static final Player alice = new Player("Alice"), bob = new Player("Bob");
    /**
     * Messages of each player already printed, so each report shows only the ones that came after.
     */
    private static int aliceSeen, bobSeen;

    public static void main(String[] args) throws Exception {
        PluginManager server = Bukkit.getPluginManager();
        Plugin plugin = server.loadPlugin(new File("target/classes"));
        server.enablePlugin(plugin);
        Block chest = new Block(Material.CHEST, new Location(10, 64, -3));

        alice.lookAt(chest);
        Bukkit.dispatchCommand(alice, "lockblock");
        report("Alice looks at the chest and runs lockblock");
        // Slots 12, 13, 14 and 21 are the digits 1 to 4, and slot 53 is Proceed, as the report
        // lines say.
        click(alice, 12, 13, 14, 21, 53);
        report("Alice clicks 1 2 3 4 and Proceed");

        PlayerInteractEvent rightClick = new PlayerInteractEvent(bob, Action.RIGHT_CLICK_BLOCK, chest);
        server.callEvent(rightClick);
        // The chest opens only when no handler cancelled the click, which is how a guarded chest
        // stays shut.
        if (!rightClick.isCancelled()) {
            bob.openInventory(((Chest) chest.getState()).getInventory());
        }
        report("Bob right-clicks the chest");
        click(bob, 21, 14, 13, 12, 53);
        report("Bob clicks 4 3 2 1 and Proceed");
        click(bob, 12, 13, 14, 21, 53);
        report("Bob clicks 1 2 3 4 and Proceed");

        BlockBreakEvent breaking = new BlockBreakEvent(chest, bob);
        server.callEvent(breaking);
        // Likewise, the block turns to air only if no handler kept it.
        if (!breaking.isCancelled()) {
            chest.setType(Material.AIR);
        }
        report("Bob breaks the chest; the block is now " + chest.getType());

        server.disablePlugin(plugin);
    }

    /** Clicks the slots of the player's open window, one after another, as a server hands them on. */
    private static void click(Player player, int... slots) {
        for (int slot : slots) {
            Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), slot, InventoryAction.PICKUP_ALL));
        }
    }

    private static void report(String step) {
        System.out.println("> " + step);
        aliceSeen = show(alice, aliceSeen);
        bobSeen = show(bob, bobSeen);
    }

    /** Prints the messages the player got since the last step and the window the player has open. */
    private static int show(Player player, int seen) {
        List<String> messages = player.getMessages();
        // Starts at the count seen last time; equal bounds give an empty list, so nothing is
        // printed twice.
        for (String message : messages.subList(seen, messages.size())) {
            System.out.println("  " + player.getName() + " gets: " + message);
        }
        Inventory open = player.getOpenInventory();
        System.out.println("  " + player.getName() + "'s window: " + (open == null ? "none" : open.getName()));
        // The next step starts after everything printed here.
        return messages.size();
    }
}
