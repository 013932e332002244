/*
 * Guards chests that have a YAML file named after their block coordinates. Right-clicking such a
 * chest opens a 54-slot keypad menu instead of the chest; the digits clicked are collected and
 * compared with the list stored under pinmodel.pintouse, and a match opens the real chest
 * inventory captured at click time. Break, explosion and burn handlers spare a guarded chest
 * unless its breakable flag is set, and delete the file when it is destroyed. The owner's settings
 * menu flips four boolean flags in the same file. onInteract fills the per-player maps that every
 * later click handler reads, so it must run before any menu click.
 */
package de.norribex.pintouse.listener;

import de.norribex.pintouse.PinToUse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One listener instance holds the per-player state below, keyed by UUID, so every handler must be
 * registered on the same object for the maps to be shared.
 */
public class PinListener implements Listener {

    /**
     * A single static list for all players, used only by the SetUp menu branch, where digits are
     * appended up to eight; onClose clears it whenever any keypad menu closes.
     */
    public static List<Integer> pin = new ArrayList<Integer>();

    /**
     * Digits each player has entered on the keypad, created on demand by entry() and dropped in
     * onClose, so each opening of the keypad starts from an empty list.
     */
    private final Map<UUID, List<Integer>> entries = new HashMap<UUID, List<Integer>>();
    /**
     * Path of the config file for the chest each player last right-clicked; it is written before
     * the file's existence is checked, so clicking an unguarded chest also replaces it.
     */
    private final Map<UUID, String> chestFiles = new HashMap<UUID, String>();
    /**
     * Real inventory of the guarded chest behind each player's keypad, opened once the entered
     * digits match the stored list.
     */
    private final Map<UUID, Inventory> chests = new HashMap<UUID, Inventory>();

    PinToUse pintouse;

    public PinListener(PinToUse pinToUse) {

        this.pintouse = pinToUse;
    }

    /**
     * Acts only on a right-click on a chest block; clicks on air, other blocks or left-clicks pass
     * through untouched.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {

        if (e.getClickedBlock() != null) {
            if (e.getClickedBlock().getType() == Material.CHEST) {
                if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {

                    Location loc = e.getClickedBlock().getLocation();
                    int x = loc.getBlockX();
                    int y = loc.getBlockY();
                    int z = loc.getBlockZ();
                    // The file name is built from the block coordinates, so a chest at 10, 64, -3
                    // maps to "10.64.-3.yml". onBreak, onExplode and onBurn build the same name and
                    // must stay in step with this one.
                    File file = new File("plugins/PinToUse/Blocks/", x + "." + y + "." + z + ".yml");
                    // remembers the config file of the last clicked chest for the inventory handlers
                    PinToUse.lastChestFile = "plugins/PinToUse/Blocks/" + x + "." + y + "." + z + ".yml";
                    chestFiles.put(e.getPlayer().getUniqueId(), PinToUse.lastChestFile);

                    if (file.exists()) {
                        // Cancelling stops the normal chest view from opening; the player sees the
                        // keypad instead, or nothing at all when onlyown rejects them.
                        e.setCancelled(true);
                        YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
                        if (c.getBoolean("pinmodel.settings.onlyown")) {

                            // The owner is matched by player name string, not UUID, so a renamed
                            // owner no longer matches.
                            if (c.getString("pinmodel.name").equals(e.getPlayer().getName())) {

                                String player = c.getString("pinmodel.name");
                                // The title is the only thing onClose and onInventoryClick use to
                                // recognise this menu, so it must stay identical to their string
                                // literals.
                                Inventory i = Bukkit.createInventory(null, 54, "§ePinToUse-Chest");
                                // The cast holds because the block type was checked to be CHEST
                                // above; the captured inventory is the one opened when the pin is
                                // accepted.
                                Chest cr = (Chest) e.getClickedBlock().getState();
                                Inventory cri = cr.getInventory();
                                PinToUse.lastChestInventory = cri;
                                chests.put(e.getPlayer().getUniqueId(), cri);
                                // Inside this branch the name was just matched, so the owner flag
                                // is always true and the settings button is shown.
                                fillIV(i, e.getPlayer(), e.getPlayer().getName().equals(player));

                            } else {
                                // Players other than the owner get neither the keypad nor the
                                // chest, because the event is already cancelled.
                                e.setCancelled(true);
                            }

                        } else {

                            // With onlyown off any player gets the keypad, and only the named
                            // owner gets the settings button.
                            String player = c.getString("pinmodel.name");
                            Inventory i = Bukkit.createInventory(null, 54, "§ePinToUse-Chest");
                            Chest cr = (Chest) e.getClickedBlock().getState();
                            Inventory cri = cr.getInventory();
                            PinToUse.lastChestInventory = cri;
                            chests.put(e.getPlayer().getUniqueId(), cri);
                            fillIV(i, e.getPlayer(), e.getPlayer().getName().equals(player));

                        }
                    }
                }
            }
        }
    }

    /**
     * A chest without a config file breaks normally; only guarded chests are checked here.
     */
    @EventHandler
    public void onBreak(BlockBreakEvent e) {

        if (e.getBlock() != null) {
            if (e.getBlock().getType() == Material.CHEST) {

                Location loc = e.getBlock().getLocation();
                int x = loc.getBlockX();
                int y = loc.getBlockY();
                int z = loc.getBlockZ();

                File file = new File("plugins/PinToUse/Blocks/", x + "." + y + "." + z + ".yml");
                if (file.exists()) {
                    YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
                    // Anyone may break a breakable chest. Otherwise only the named player may break
                    // it. Either break also deletes its config file, so the spot is no longer
                    // guarded afterwards.
                    if (!c.getBoolean("pinmodel.settings.breakable")) {
                        if (!(e.getPlayer().getName().equals(c.getString("pinmodel.name")))) {
                            e.setCancelled(true);
                        } else {
                            // Deleting before the break goes ahead means a later chest placed on
                            // the same coordinates starts unguarded.
                            file.delete();
                            e.setCancelled(false);
                        }
                    } else {
                        file.delete();
                    }
                }

            }
        }
    }

    /**
     * Removing a block from the explosion's block list spares it from destruction, which is how
     * guarded chests survive.
     */
    @EventHandler
    public void onExplode(EntityExplodeEvent e) {

        if (e.blockList() != null) {

            // The blocks are iterated over a copy because removing from e.blockList() while
            // looping over it directly would throw a ConcurrentModificationException.
            List<Block> blocks = new ArrayList<>();
            blocks.addAll(e.blockList());

            for (Block block : blocks) {
                if (block.getType() == Material.CHEST) {

                    Location loc = block.getLocation();
                    int x = loc.getBlockX();
                    int y = loc.getBlockY();
                    int z = loc.getBlockZ();

                    File file = new File("plugins/PinToUse/Blocks/", x + "." + y + "." + z + ".yml");
                    if (file.exists()) {
                        YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
                        if (!c.getBoolean("pinmodel.settings.breakable")) {
                            e.blockList().remove(block);
                        } else {
                            // A breakable chest stays in the list and is destroyed, so its file is
                            // removed with it.
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rule as explosions: a guarded chest that is not breakable never burns, and a breakable
     * one loses its file when it does.
     */
    @EventHandler
    public void onBurn(BlockBurnEvent e) {

        if (e.getBlock().getType() == Material.CHEST) {
            Location loc = e.getBlock().getLocation();
            int x = loc.getBlockX();
            int y = loc.getBlockY();
            int z = loc.getBlockZ();

            File file = new File("plugins/PinToUse/Blocks/", x + "." + y + "." + z + ".yml");
            if (file.exists()) {
                YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
                if (!c.getBoolean("pinmodel.settings.breakable")) {
                    e.setCancelled(true);
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * Only the keypad menu resets state on close; closing the SetUp or Settings menus leaves the
     * entered digits as they are.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent e) {

        if (e.getInventory().getName().equals("§ePinToUse-Chest")) {

            // This is the shared static list, so closing any player's keypad also empties SetUp
            // input of every other player.
            pin.clear();
            entries.remove(e.getPlayer().getUniqueId());
        }

    }

    /**
     * Menu logic runs only for PICKUP_ALL, a plain pick-up of a whole stack; every other click
     * action on the three menus is cancelled at the end of this method.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        if (e.getAction() == InventoryAction.PICKUP_ALL) {

            if (e.getInventory().getName().equals("§ePinToUse-SetUp")) {

                if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {

                    // Cancelling keeps the clicked button in the menu instead of letting the
                    // player pick it up.
                    e.setCancelled(true);

                    if (e.getCurrentItem().getItemMeta().getDisplayName().matches("§6[0-9]")) {

                        // The digit comes from the item name with its colour code stripped, so
                        // "§67" gives 7. Named items that are neither a digit nor Proceed, such as
                        // the player's own, are ignored.
                        Integer digit = Integer.parseInt(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));

                        // Digits beyond the eighth are dropped silently; the message is sent once,
                        // when the eighth is added.
                        if (pin.size() < 8) {
                            pin.add(digit);

                            if (pin.size() == 8) {
                                e.getWhoClicked().sendMessage("§6[PinToUse]: §2Der Pin darf Maximal 8 Stellig sein!");
                            }
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Proceed")) {

                        // Fewer than four digits never reaches the comparison; the player is told
                        // the minimum instead.
                        if (pin.size() >= 4) {

                            // This is the file of the chest this player last clicked.
                            File file = new File(chestFiles.getOrDefault(e.getWhoClicked().getUniqueId(), ""));
                            YamlConfiguration c = YamlConfiguration.loadConfiguration(file);

                            // List.equals compares element by element and in order, so entered 1,
                            // 2, 3, 4 matches only a stored list 1, 2, 3, 4; a missing key yields
                            // null and never matches.
                            List<Integer> pintouse = (List<Integer>) c.get("pinmodel.pintouse");

                            // A match just closes the menu; a mismatch discards the digits and
                            // resets PinToUse.lastChestFile to an empty string.
                            if (pin.equals(pintouse)) {
                                e.getWhoClicked().closeInventory();
                            } else {
                                pin.clear();
                                PinToUse.lastChestFile = "";
                            }

                        } else {
                            e.getWhoClicked().sendMessage("§6[PinToUse]: §2Der Pin muss mindestens vier Stellig sein! ");
                        }

                    }

                }

            } else if (e.getInventory().getName().equals("§ePinToUse-Chest")) {

                // This local list shadows the static pin field and is the clicking player's own
                // keypad input.
                List<Integer> pin = entry(e.getWhoClicked());
                // Both values come from onInteract; without a prior chest click the path is an
                // empty string and the chest is null.
                String chestFile = chestFiles.getOrDefault(e.getWhoClicked().getUniqueId(), "");
                Inventory chest = chests.get(e.getWhoClicked().getUniqueId());

                // Every click in the keypad is cancelled up front, so no button can be taken out
                // whichever branch runs.
                e.setCancelled(true);
                if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Settings")) {

                        // A CHEST-type inventory has 27 slots, which fits fillSettings' three-row
                        // layout; fillSettings also opens it.
                        Inventory i = Bukkit.createInventory(null, InventoryType.CHEST, "§ePinToUse-Settings");
                        File file = new File(chestFile);
                        YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
                        if (c.isSet("pinmodel.settings")) {
                            fillSettings(i, (Player) e.getWhoClicked(), c.getBoolean("pinmodel.settings.effects"), c.getBoolean("pinmodel.settings.onlyown"), c.getBoolean("pinmodel.settings.speedunlock"), c.getBoolean("pinmodel.settings.breakable"));
                        } else {
                            // With no settings section yet, defaults are shown and saved: effects
                            // and speedunlock on, onlyown and breakable off.
                            fillSettings(i, (Player) e.getWhoClicked(), true, false, true, false);

                            c.set("pinmodel.settings.effects", true);
                            c.set("pinmodel.settings.onlyown", false);
                            c.set("pinmodel.settings.speedunlock", true);
                            c.set("pinmodel.settings.breakable", false);
                            try {
                                c.save(file);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }

                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Clear")) {

                        // The list instance is emptied rather than replaced, so the map entry
                        // stays valid; slot 0 gets an unlabelled name tag again.
                        pin.clear();
                        ItemStack item5 = new ItemStack(Material.NAME_TAG);
                        ItemMeta im5 = item5.getItemMeta();
                        im5.setDisplayName("§6Current Pin: ");
                        item5.setItemMeta(im5);
                        e.getInventory().setItem(0, item5);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§6Current")) {

                        e.setCancelled(true);

                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().matches("§6[0-9]")) {

                        // The digit is added only while the list is not yet correct; once it
                        // equals the stored pin, a further digit click just reopens the chest when
                        // speedunlock is on.
                        Integer digit = Integer.parseInt(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));

                        File file = new File(chestFile);
                        YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
                        List<Integer> pintouse = (List<Integer>) c.get("pinmodel.pintouse");
                        if (pin != null) {
                            if (pin.equals(pintouse)) {

                                if (c.getBoolean("pinmodel.settings.speedunlock")) {
                                    e.getWhoClicked().openInventory(chest);
                                }

                            } else {

                                if (pin.size() < 8) {
                                    pin.add(digit);
                                    ItemStack item5 = new ItemStack(Material.NAME_TAG);
                                    ItemMeta im5 = item5.getItemMeta();
                                    // The label shows the list's toString, so after pressing 1
                                    // then 2 it reads "Current Pin: [1, 2]".
                                    im5.setDisplayName("§6Current Pin: " + pin);
                                    item5.setItemMeta(im5);
                                    e.getInventory().setItem(0, item5);

                                    // With speedunlock on, the chest opens as soon as the last
                                    // correct digit is added, without pressing Proceed.
                                    if (pin.equals(pintouse)) {

                                        if (c.getBoolean("pinmodel.settings.speedunlock")) {
                                            e.getWhoClicked().openInventory(chest);

                                        }

                                    } else if (pin.size() == 8) {

                                        // This message is sent only when the list has reached
                                        // eight digits and still does not match.
                                        e.getWhoClicked().sendMessage("§6[PinToUse]: §2The Pin must be maximal 8 digit");
                                    }
                                }
                            }
                        }

                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Proceed")) {

                        // Proceed opens the chest on a match whatever speedunlock says; on a
                        // mismatch it shows the digits tried, then clears both the list and the
                        // label.
                        if (pin.size() >= 4) {
                            File file = new File(chestFile);
                            YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
                            List<Integer> pintouse = (List<Integer>) c.get("pinmodel.pintouse");
                            if (pin.equals(pintouse)) {

                                e.getWhoClicked().openInventory(chest);

                            } else {

                                e.getWhoClicked().sendMessage("§6[PinToUse]: §2Wrong Pin! §6" + pin);
                                pin.clear();
                                ItemStack item5 = new ItemStack(Material.NAME_TAG);
                                ItemMeta im5 = item5.getItemMeta();
                                im5.setDisplayName("§6Current Pin: ");
                                item5.setItemMeta(im5);
                                e.getInventory().setItem(0, item5);
                            }
                        } else {

                            e.getWhoClicked().sendMessage("§6[PinToUse]: §2The pin must be minimal 4 digit");
                        }
                    }
                }

            } else if (e.getInventory().getName().equals("§ePinToUse-Settings")) {

                // Settings are read from the file of this player's last clicked chest, so the
                // flags changed are those of that chest.
                File file = new File(chestFiles.getOrDefault(e.getWhoClicked().getUniqueId(), ""));
                YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
                if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
                    // Each of the four buttons flips one boolean; a missing key reads as false, so
                    // the first click sets it to true.
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Effects")) {

                        if (c.getBoolean("pinmodel.settings.effects")) {

                            c.set("pinmodel.settings.effects", false);
                        } else {
                            c.set("pinmodel.settings.effects", true);
                        }

                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Only you can open the Chest")) {

                        if (c.getBoolean("pinmodel.settings.onlyown")) {

                            c.set("pinmodel.settings.onlyown", false);
                        } else {
                            c.set("pinmodel.settings.onlyown", true);
                        }

                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6SpeedUnlock")) {

                        if (c.getBoolean("pinmodel.settings.speedunlock")) {
                            c.set("pinmodel.settings.speedunlock", false);

                        } else {
                            c.set("pinmodel.settings.speedunlock", true);
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Breakable")) {

                        if (c.getBoolean("pinmodel.settings.breakable")) {

                            c.set("pinmodel.settings.breakable", false);
                        } else {
                            c.set("pinmodel.settings.breakable", true);
                        }
                    }

                    // After any click on a named item the file is saved and the menu rebuilt from
                    // the new values; if saving fails, the stack trace is printed and the menu is
                    // not reopened.
                    try {
                        c.save(file);

                        Inventory i = Bukkit.createInventory(null, InventoryType.CHEST, "§ePinToUse-Settings");

                        fillSettings(i, (Player) e.getWhoClicked(), c.getBoolean("pinmodel.settings.effects"), c.getBoolean("pinmodel.settings.onlyown"), c.getBoolean("pinmodel.settings.speedunlock"), c.getBoolean("pinmodel.settings.breakable"));

                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // Clicks in the settings menu are cancelled whether or not they hit a button.
                e.setCancelled(true);
            }
        } else {

            // Shift-clicks, number-key swaps and other non-PICKUP_ALL actions are cancelled in all
            // three menus, so items cannot leave them by those routes.
            if (e.getInventory().getName().equals("§ePinToUse-SetUp") || e.getInventory().getName().equals("§ePinToUse-Chest") || e.getInventory().getName().equals("§ePinToUse-Settings")) {

                e.setCancelled(true);
            }

        }
    }

    /**
     * Returns the same list instance on every call until onClose removes it, so digits appended by
     * one click are still there on the next.
     */
    private List<Integer> entry(HumanEntity p) {
        List<Integer> list = entries.get(p.getUniqueId());
        if (list == null) {
            list = new ArrayList<Integer>();
            entries.put(p.getUniqueId(), list);
        }
        return list;
    }

    /**
     * Buttons sit in the second row at slots 10, 12, 14 and 16; nine slots further on, directly
     * below each, wool with data value 5 marks a true flag: effects 10 and 19, onlyown 12 and 21,
     * speedunlock 14 and 23, breakable 16 and 25. A false flag leaves that lower slot empty, and
     * the display names must match the strings compared in onInventoryClick.
     */
    private void fillSettings(Inventory in, Player p, boolean effects, boolean onlyown, boolean speedunlock, boolean breakable) {

        ItemStack item = new ItemStack(Material.TNT);
        ItemMeta im = item.getItemMeta();
        im.setDisplayName("§6Breakable");
        item.setItemMeta(im);

        ItemStack item2 = new ItemStack(Material.SKULL_ITEM);
        ItemMeta im2 = item2.getItemMeta();
        im2.setDisplayName("§6Only you can open the Chest");
        item2.setItemMeta(im2);

        ItemStack item3 = new ItemStack(Material.RED_ROSE, 1, (short) 0);
        ItemMeta im3 = item3.getItemMeta();
        im3.setDisplayName("§6SpeedUnlock");
        item3.setItemMeta(im3);

        ItemStack item4 = new ItemStack(Material.BLAZE_POWDER);
        ItemMeta im4 = item4.getItemMeta();
        im4.setDisplayName("§6Effects");
        item4.setItemMeta(im4);

        ItemStack enabled = new ItemStack(Material.WOOL, 1, (short) 5);
        ItemMeta enabled_i = enabled.getItemMeta();
        enabled_i.setDisplayName("§6Enabled");
        enabled.setItemMeta(enabled_i);

        if (effects) {
            in.setItem(19, enabled);
        }

        if (onlyown) {
            in.setItem(21, enabled);
        }

        if (speedunlock) {
            in.setItem(23, enabled);
        }

        if (breakable) {
            in.setItem(25, enabled);
        }

        in.setItem(10, item4);
        in.setItem(12, item2);
        in.setItem(14, item3);
        in.setItem(16, item);

        p.openInventory(in);
    }

    /**
     * Slots run nine to a row, so slot equals row times nine plus column: digits 1 to 3 at 12 to
     * 14, 4 to 6 at 21 to 23 and 7 to 9 at 30 to 32 form a centred grid, and 0 at 40 sits under
     * the 8. The name tag is in slot 0 and Clear in 41, Settings in 45 at the start of the last
     * row, and Proceed in 53, the last slot. Digit names have the form "§6" plus one digit so the
     * click handler's pattern matches them.
     */
    private void fillIV(Inventory i, Player p, boolean owner) {

        ItemStack item = new ItemStack(Material.STONE);
        ItemMeta im = item.getItemMeta();
        im.setDisplayName("§61");
        item.setItemMeta(im);

        ItemStack item2 = new ItemStack(Material.STONE);
        ItemMeta im2 = item2.getItemMeta();
        im2.setDisplayName("§62");
        item2.setItemMeta(im2);

        ItemStack item3 = new ItemStack(Material.STONE);
        ItemMeta im3 = item3.getItemMeta();
        im3.setDisplayName("§63");
        item3.setItemMeta(im3);

        ItemStack item4 = new ItemStack(Material.STONE);
        ItemMeta im4 = item4.getItemMeta();
        im4.setDisplayName("§64");
        item4.setItemMeta(im4);

        ItemStack item5 = new ItemStack(Material.STONE);
        ItemMeta im5 = item5.getItemMeta();
        im5.setDisplayName("§65");
        item5.setItemMeta(im5);

        ItemStack item6 = new ItemStack(Material.STONE);
        ItemMeta im6 = item6.getItemMeta();
        im6.setDisplayName("§66");
        item6.setItemMeta(im6);

        ItemStack item7 = new ItemStack(Material.STONE);
        ItemMeta im7 = item7.getItemMeta();
        im7.setDisplayName("§67");
        item7.setItemMeta(im7);

        ItemStack item8 = new ItemStack(Material.STONE);
        ItemMeta im8 = item8.getItemMeta();
        im8.setDisplayName("§68");
        item8.setItemMeta(im8);

        ItemStack item9 = new ItemStack(Material.STONE);
        ItemMeta im9 = item9.getItemMeta();
        im9.setDisplayName("§69");
        item9.setItemMeta(im9);

        ItemStack item0 = new ItemStack(Material.STONE);
        ItemMeta im0 = item0.getItemMeta();
        im0.setDisplayName("§60");
        item0.setItemMeta(im0);

        ItemStack item10 = new ItemStack(Material.WOOL, 1, (short) 5);
        ItemMeta im10 = item10.getItemMeta();
        im10.setDisplayName("§6Proceed");
        item10.setItemMeta(im10);

        ItemStack item11 = new ItemStack(Material.DIODE);
        ItemMeta im11 = item11.getItemMeta();
        im11.setDisplayName("§6Settings");
        item11.setItemMeta(im11);

        ItemStack item12 = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta im12 = item12.getItemMeta();
        im12.setDisplayName("§6Clear");
        item12.setItemMeta(im12);

        ItemStack item13 = new ItemStack(Material.NAME_TAG);
        ItemMeta im13 = item13.getItemMeta();
        im13.setDisplayName("§6Current Pin: ");
        item13.setItemMeta(im13);

        // only the chest owner gets the settings button
        if (owner) {

            i.setItem(45, item11);
        }

        i.setItem(0, item13);

        i.setItem(12, item);
        i.setItem(13, item2);
        i.setItem(14, item3);
        i.setItem(21, item4);
        i.setItem(22, item5);
        i.setItem(23, item6);
        i.setItem(30, item7);
        i.setItem(31, item8);
        i.setItem(32, item9);
        i.setItem(40, item0);
        i.setItem(53, item10);
        i.setItem(41, item12);

        // Opening this menu is what later lets onClose clear this player's digits when it closes.
        p.openInventory(i);

    }
}
