/*
 * Lets a player set a numeric PIN on the chest they are looking at. The command finds the target
 * block within five blocks. It refuses if that block's YAML file names another owner. It records
 * the player's file path and an empty digit list in static maps keyed by UUID, creates the file
 * and opens a keypad menu. The click handler recognises the menu by title and cancels each click
 * on an item. It appends digits up to eight, and on Proceed with at least four digits it writes
 * the digits and the player's name to the file. It then clears that player's entries.
 */
package de.norribex.pintouse.commands;

import de.norribex.pintouse.PinToUse;
import de.norribex.pintouse.models.PinModel;
import de.norribex.pintouse.util.PinInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreatePin implements CommandExecutor, Listener {


    public static List<Integer> pin = new ArrayList<>();
    /**
     * Digits entered so far, per player; the command resets the entry and a successful save
     * removes it.
     */
    private static final Map<UUID, List<Integer>> pins = new HashMap<>();
    /**
     * Block file path each player is setting up; the click handler needs it when Proceed is
     * pressed.
     */
    private static final Map<UUID, String> pinFiles = new HashMap<>();
    PinInterface pi;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The console has no target block; returning false makes Bukkit show the command's usage
        // text.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;
        // A null transparent set means only air is looked through, up to five blocks away.
        Material type = player.getTargetBlock((HashSet<Byte>) null, 5).getType();
        Location loc = player.getTargetBlock((HashSet<Byte>) null, 5).getLocation();
        int blockX = loc.getBlockX(), blockY = loc.getBlockY(), blockZ = loc.getBlockZ();

        if (type == Material.CHEST) {

            File configDir = new File("plugins/PinToUse/");
            if(!configDir.exists()){
                configDir.mkdirs();
            }
                File blocksDir = new File("plugins/PinToUse/Blocks/");
                if(!blocksDir.exists()){
                    blocksDir.mkdirs();
                }
                // Named by block coordinates, e.g. a chest at 10, 64, -3 maps to "10.64.-3.yml".
                File blockFile = new File("plugins/PinToUse/Blocks", blockX + "." + blockY + "." + blockZ + ".yml");
                // A file that does not exist yet loads as an empty configuration, so the owner is
                // null and an unclaimed chest passes.
                String lockOwner = YamlConfiguration.loadConfiguration(blockFile).getString("pinmodel.name");
                // The recorded owner may run the command again to replace the PIN.
                if (lockOwner != null && !lockOwner.equals(player.getName())) {
                    player.sendMessage("§6[PinToUse]: This Chest is locked by another player!");
                    return true;
                }
                PinToUse.setUpFile = "plugins/PinToUse/Blocks/"+blockX + "." + blockY + "." + blockZ + ".yml";
                pinFiles.put(player.getUniqueId(), PinToUse.setUpFile);
                // Starts a fresh digit list, discarding any half-entered PIN from an earlier
                // setup.
                pins.put(player.getUniqueId(), new ArrayList<Integer>());

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try { blockFile.createNewFile(); } catch (IOException ex) { ex.printStackTrace(); }
                }
            });
            // The file is created on another thread, but join below waits for it, so the menu
            // opens only after creation was attempted; an IOException is only printed.
            thread.start();

            try {
                thread.join();
                Inventory iv = Bukkit.createInventory(null, 54, "§ePinToUse-SetUp");
                fillIV(iv, player);


            } catch (InterruptedException ex) {
                // If the wait is interrupted, the menu is not opened.
                ex.printStackTrace();
            }
        } else {
            player.sendMessage("§6[PinToUse]: You must look at a Chest!");
        }
        return true;
    }
    //EventHandler

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event){
       // The menu is identified only by its title, which fillIV's caller sets.
       if(event.getInventory().getName().equals("§ePinToUse-SetUp")) {

                // Clicks without a current item are neither cancelled nor handled.
                if (event.getCurrentItem() != null) {
                    // Cancelling keeps the keypad items from being taken out of the menu.
                    event.setCancelled(true);
                    UUID playerId = event.getWhoClicked().getUniqueId();
                    List<Integer> playerPin = pins.get(playerId);
                    // Gives a click a list to add to when the player has no entry, e.g. after an
                    // earlier save removed it.
                    if (playerPin == null) {
                        playerPin = new ArrayList<>();
                        pins.put(playerId, playerPin);
                    }
                    if ("§6Proceed".equals(event.getCurrentItem().getItemMeta().getDisplayName())) {
                        if (playerPin.size() >= 4) {
                            String pinPath = pinFiles.get(playerId);
                            // Without a recorded path there is nowhere to save, so the menu closes
                            // and the digits are dropped.
                            if (pinPath == null) {
                                event.getWhoClicked().closeInventory();
                                pins.remove(playerId);
                                return;
                            }
                            File pinFile = new File(pinPath);
                            YamlConfiguration config = YamlConfiguration.loadConfiguration(pinFile);
                            new PinModel(playerPin, "", Arrays.asList(""));
                            // The digits are stored as a list of integers. The name goes under
                            // pinmodel.name, the key the command reads to decide ownership.
                            config.set("pinmodel.pintouse", playerPin);
                            config.set("pinmodel.name", event.getWhoClicked().getName());
                            try {
                                config.save(pinFile);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                // On a failed save the menu stays open and the maps keep their
                                // entries, so Proceed can be pressed again.
                                return;
                            }
                            event.getWhoClicked().closeInventory();
                            event.getWhoClicked().sendMessage("§6[PinToUse]: Der Pin wurde gespeichert!");
                            pins.remove(playerId);
                            pinFiles.remove(playerId);
                            PinToUse.setUpFile = "";

                        } else {
                            event.getWhoClicked().sendMessage("§6[PinToUse]: §2Der Pin muss mindestens vier Stellig sein!");
                        }
                    } else if (String.valueOf(event.getCurrentItem().getItemMeta().getDisplayName()).matches("§6[0-9]")) {
                        // stripColor removes the "§6" prefix, so "§67" parses to 7.
                        Integer digit = Integer.parseInt(ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName()));
                        // Clicks beyond eight digits are ignored; the notice is sent once, when
                        // the eighth digit is added.
                        if (playerPin.size() < 8) {
                            playerPin.add(digit);
                            if (playerPin.size() == 8) {
                                event.getWhoClicked().sendMessage("§6[PinToUse]: §2Der Pin darf Maximal 8 Stellig sein!");
                            }
                        }
                    }
                }
            }

    }

    /**
     * Builds ten stone digit buttons and a wool Proceed button, places them, then opens the menu
     * for the player.
     */
    private void fillIV(Inventory inventory, Player player) {
        ItemStack d1 = new ItemStack(Material.STONE);
        ItemMeta d1_Meta = d1.getItemMeta();
        d1_Meta.setDisplayName("§61");
        d1.setItemMeta(d1_Meta);

        ItemStack d2 = new ItemStack(Material.STONE);
        ItemMeta d2_Meta = d2.getItemMeta();
        d2_Meta.setDisplayName("§62");
        d2.setItemMeta(d2_Meta);

        ItemStack d3 = new ItemStack(Material.STONE);
        ItemMeta d3_Meta = d3.getItemMeta();
        d3_Meta.setDisplayName("§63");
        d3.setItemMeta(d3_Meta);

        ItemStack d4 = new ItemStack(Material.STONE);
        ItemMeta d4_Meta = d4.getItemMeta();
        d4_Meta.setDisplayName("§64");
        d4.setItemMeta(d4_Meta);

        ItemStack d5 = new ItemStack(Material.STONE);
        ItemMeta d5_Meta = d5.getItemMeta();
        d5_Meta.setDisplayName("§65");
        d5.setItemMeta(d5_Meta);

        ItemStack d6 = new ItemStack(Material.STONE);
        ItemMeta d6_Meta = d6.getItemMeta();
        d6_Meta.setDisplayName("§66");
        d6.setItemMeta(d6_Meta);

        ItemStack d7 = new ItemStack(Material.STONE);
        ItemMeta d7_Meta = d7.getItemMeta();
        d7_Meta.setDisplayName("§67");
        d7.setItemMeta(d7_Meta);

        ItemStack d8 = new ItemStack(Material.STONE);
        ItemMeta d8_Meta = d8.getItemMeta();
        d8_Meta.setDisplayName("§68");
        d8.setItemMeta(d8_Meta);

        ItemStack d9 = new ItemStack(Material.STONE);
        ItemMeta d9_Meta = d9.getItemMeta();
        d9_Meta.setDisplayName("§69");
        d9.setItemMeta(d9_Meta);

        ItemStack d0 = new ItemStack(Material.STONE);
        ItemMeta d0_Meta = d0.getItemMeta();
        d0_Meta.setDisplayName("§60");
        d0.setItemMeta(d0_Meta);

        ItemStack proceed = new ItemStack(Material.WOOL, 1, (short) 5);
        ItemMeta proceed_Meta = proceed.getItemMeta();
        proceed_Meta.setDisplayName("§6Proceed");
        proceed.setItemMeta(proceed_Meta);

        // Rows are nine slots wide, so slots 12–14, 21–23 and 30–32 form a 3×3 keypad. Slot 40
        // puts 0 under 8, and Proceed takes the last slot, 53.
        inventory.setItem(12, d1);
        inventory.setItem(13, d2);
        inventory.setItem(14, d3);

        inventory.setItem(21, d4);
        inventory.setItem(22, d5);
        inventory.setItem(23, d6);

        inventory.setItem(30, d7);
        inventory.setItem(31, d8);
        inventory.setItem(32, d9);

        inventory.setItem(40, d0);

        inventory.setItem(53, proceed);

        player.openInventory(inventory);
    }

}
