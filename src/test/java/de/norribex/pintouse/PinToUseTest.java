/*
 * Tests the pin-lock plugin from end to end: before each test the plugins folder is wiped, and the
 * built plugin is loaded from target/classes and enabled. Each test then drives it with players,
 * blocks and events through the stub server and checks chat messages, the open window and the
 * chest's YAML lock file. The helpers fix the order of steps: lock points a player at a block,
 * runs lockblock and clicks the set-up pad, and click sends one PICKUP_ALL click per slot to
 * whatever window is open. Slots 12, 13, 14 and 21 act as digits 1 to 4, and 53 as Proceed.
 */
package de.norribex.pintouse;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.norribex.pintouse.models.PinModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The plugin as a server loads it from target/classes, driven through the stand-in's events. */
public class PinToUseTest {

    /**
     * Chat line expected after a pin is saved; the stranger must get it exactly twice in
     * settingPinSavesDigitsInOrderAndOwner.
     */
    private static final String SAVED = "§6[PinToUse]: Der Pin wurde gespeichert!";

    /**
     * New players for each test, so the message lists that the asserts read start empty.
     */
    private final Player owner = new Player("Owner"), stranger = new Player("Stranger");
    private final Block chest = new Block(Material.CHEST, new Location(1, 2, 3));
    /**
     * The lock file these tests expect for the chest at 1, 2, 3.
     */
    private final File chestFile = new File("plugins/PinToUse/Blocks/1.2.3.yml");
    private Plugin plugin;

    @Before
    public void enable() throws Exception {
        File plugins = new File("plugins");
        if (plugins.exists()) {
            try (Stream<Path> paths = Files.walk(plugins.toPath())) {
                // Reverse order puts children before their folders, so each folder is already
                // empty when File.delete reaches it; files left by an earlier test would otherwise
                // leak into this one.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // Loaded anew for each test; disable() in @After matches this call.
        plugin = Bukkit.getPluginManager().loadPlugin(new File("target/classes"));
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    @After
    public void disable() {
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    /**
     * Returns the same event, so a test can read isCancelled or a changed block list after the
     * handlers ran.
     */
    private <E extends Event> E call(E event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Each slot is clicked in the window open at that moment, so a click that opens another window
     * sends the remaining slots there.
     */
    private void click(Player player, int... slots) {
        for (int slot : slots) {
            call(new InventoryClickEvent(player, player.getOpenInventory(), slot, InventoryAction.PICKUP_ALL));
        }
    }

    /** The player clicks an item of their own, shown in a free slot of the open pad; gives what the handlers printed. */
    private String clickOwnItem(Player player, String displayName) {
        ItemStack item = new ItemStack(Material.STONE);
        if (displayName != null) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(displayName);
            item.setItemMeta(meta);
        }
        // Slot 50 is a free slot of the pad, so the click hits an item that is not a button.
        player.getOpenInventory().setItem(50, item);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Catches what the handlers print to stderr during the click; the finally block restores
        // stderr even when a handler throws.
        System.setErr(new PrintStream(printed));
        try {
            click(player, 50);
        } finally {
            System.setErr(err);
        }
        return printed.toString();
    }

    /** The player runs lockblock at the block and clicks the given slots of the set-up pad. */
    private void lock(Player player, Block block, int... slots) {
        // The stub returns this block from getTargetBlock, the block that lockblock acts on.
        player.lookAt(block);
        Bukkit.dispatchCommand(player, "lockblock");
        click(player, slots);
    }

    private PlayerInteractEvent rightClick(Player player, Block block) {
        return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
    }

    private YamlConfiguration chestConfig() {
        // Reads the file anew on each call, so it sees the latest save; a missing file gives an
        // empty configuration.
        return YamlConfiguration.loadConfiguration(chestFile);
    }

    private Inventory chestInventory() {
        return ((Chest) chest.getState()).getInventory();
    }

    private static String name(Inventory inventory, int slot) {
        // Null for an empty slot, so asserts can check that a button is absent.
        return inventory.getItem(slot) == null ? null : inventory.getItem(slot).getItemMeta().getDisplayName();
    }

    private static String lastMessage(Player player) {
        // Throws when the player got no message.
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    @Test
    public void startWritesConfigAndBindsLockblock() {
        assertTrue(YamlConfiguration.loadConfiguration(new File("plugins/PinToUse/config.yml")).getBoolean("main.speedUnlock.enabled"));

        // The owner still looks at the stub's default target, an AIR block, so lockblock refuses
        // and creates no Blocks folder.
        Bukkit.dispatchCommand(owner, "lockblock");
        assertEquals(Collections.singletonList("§6[PinToUse]: You must look at a Chest!"), owner.getMessages());
        assertFalse(new File("plugins/PinToUse/Blocks").exists());
    }

    @Test
    public void lockblockAtChestCreatesFileAndOpensSetUpPad() {
        lock(owner, chest);
        assertTrue(chestFile.exists());
        assertEquals("§ePinToUse-SetUp", owner.getOpenInventory().getName());
        assertEquals("§6Proceed", name(owner.getOpenInventory(), 53));
    }

    @Test
    public void settingPinSavesDigitsInOrderAndOwner() {
        // Slots 21, 12, 40 and 32 type 4, 1, 0 and 9, so the saved list keeps the click order;
        // Proceed at 53 saves the pin and closes the window.
        lock(owner, chest, 21, 12, 40, 32, 53);
        assertEquals(asList(4, 1, 0, 9), chestConfig().get("pinmodel.pintouse"));
        assertEquals("Owner", chestConfig().getString("pinmodel.name"));
        assertNull(owner.getOpenInventory());

        // set-ups start from no digits, also after another player clicked a chest that has the typed pin
        rightClick(owner, chest);
        // The owner's open pin pad must not lend digits to the stranger's set-ups; both of them
        // save, which gives exactly two SAVED lines.
        lock(stranger, new Block(Material.CHEST, new Location(5, 5, 5)), 21, 12, 40, 32, 53);
        lock(stranger, new Block(Material.CHEST, new Location(6, 6, 6)), 12, 13, 14, 21, 53);
        assertEquals(asList(SAVED, SAVED), stranger.getMessages());

        // another player cannot set up a locked chest again
        stranger.lookAt(chest);
        // A non-owner's lockblock at a locked chest opens nothing and keeps the pin.
        Bukkit.dispatchCommand(stranger, "lockblock");
        assertNull(stranger.getOpenInventory());
        assertEquals(asList(4, 1, 0, 9), chestConfig().get("pinmodel.pintouse"));
    }

    @Test
    public void setUpKeepsFourToEightDigits() {
        // Three digits and then Proceed: nothing is saved, and the pad stays open for more clicks.
        lock(owner, chest, 12, 13, 14, 53);
        // Neither an unnamed stone nor one named Sword may make a handler print to stderr.
        assertEquals("", clickOwnItem(owner, null) + clickOwnItem(owner, "Sword"));
        assertFalse(chestConfig().isSet("pinmodel"));
        assertTrue(lastMessage(owner).contains("mindestens vier"));

        // The pad still holds 1, 2, 3, and these slots add 4 to 9, nine digits in all, so Proceed
        // warns about the limit of 8 and saves only 1 to 8.
        click(owner, 21, 22, 23, 30, 31, 32, 53);
        assertTrue(owner.getMessages().contains("§6[PinToUse]: §2Der Pin darf Maximal 8 Stellig sein!"));
        assertEquals(asList(1, 2, 3, 4, 5, 6, 7, 8), chestConfig().get("pinmodel.pintouse"));
    }

    @Test
    public void rightClickOnGuardedChestOpensPinPad() {
        lock(owner, chest, 12, 13, 14, 21, 53);

        // Cancelled, so the chest's own inventory stays shut; the stranger's pad has no Settings
        // button at slot 45, while the owner's has one.
        assertTrue(rightClick(stranger, chest).isCancelled());
        assertEquals("§ePinToUse-Chest", stranger.getOpenInventory().getName());
        assertNull(name(stranger.getOpenInventory(), 45));

        rightClick(owner, chest);
        assertEquals("§6Settings", name(owner.getOpenInventory(), 45));

        // A chest with no lock is left alone.
        assertFalse(rightClick(stranger, new Block(Material.CHEST, new Location(5, 5, 5))).isCancelled());
    }

    @Test
    public void rightPinOpensChest() {
        lock(owner, chest, 12, 13, 14, 21, 53);
        rightClick(stranger, chest);
        click(stranger, 12, 13, 14, 21);
        // Slot 0 echoes the typed digits as a list.
        assertEquals("§6Current Pin: [1, 2, 3, 4]", name(stranger.getOpenInventory(), 0));

        click(stranger, 53);
        // Must be the chest block's own inventory, not a copy.
        assertSame(chestInventory(), stranger.getOpenInventory());
    }

    @Test
    public void pinPadRefusesWrongAndShortPinsAndClears() {
        lock(owner, chest, 12, 13, 14, 21, 53);
        rightClick(stranger, chest);
        assertEquals("", clickOwnItem(stranger, "Sword"));

        click(stranger, 21, 14, 13, 12, 53);
        // The wrong digits are echoed, and the typed digits are then cleared, as the slot 0 check
        // shows.
        assertEquals("§6[PinToUse]: §2Wrong Pin! §6[4, 3, 2, 1]", lastMessage(stranger));
        assertEquals("§6Current Pin: ", name(stranger.getOpenInventory(), 0));

        click(stranger, 53);
        assertEquals("§6[PinToUse]: §2The pin must be minimal 4 digit", lastMessage(stranger));

        // Slot 41 must drop the single 1, as 1, 1, 2, 3, 4 would not match.
        click(stranger, 12, 41, 12, 13, 14, 21, 53);
        assertSame(chestInventory(), stranger.getOpenInventory());
    }

    @Test
    public void closingPinPadDropsTypedDigits() {
        lock(owner, chest, 12, 13, 14, 21, 53);
        rightClick(stranger, chest);
        click(stranger, 12, 13);
        // Closing fires InventoryCloseEvent, which must drop the 1 and 2, so 3 and 4 alone are too
        // short and the pad stays open.
        stranger.closeInventory();

        rightClick(stranger, chest);
        click(stranger, 14, 21, 53);
        assertEquals("§ePinToUse-Chest", stranger.getOpenInventory().getName());
        assertEquals("§6[PinToUse]: §2The pin must be minimal 4 digit", lastMessage(stranger));
    }

    @Test
    public void settingsWriteDefaultsFlipFlagsAndRuleTheChest() {
        lock(owner, chest, 12, 13, 14, 21, 53);
        rightClick(owner, chest);
        // Opening the settings writes the four defaults into the lock file.
        click(owner, 45);
        YamlConfiguration config = chestConfig();
        assertEquals(asList(true, false, true, false), asList(config.get("pinmodel.settings.effects"),
                config.get("pinmodel.settings.onlyown"), config.get("pinmodel.settings.speedunlock"),
                config.get("pinmodel.settings.breakable")));
        Inventory menu = owner.getOpenInventory();
        assertEquals("§ePinToUse-Settings", menu.getName());
        // Slots 19, 21, 23 and 25 show effects, onlyown, speedunlock and breakable in that order,
        // named Enabled or empty.
        assertEquals(asList("§6Enabled", null, "§6Enabled", null), asList(name(menu, 19), name(menu, 21), name(menu, 23), name(menu, 25)));
        // A shift-click inside the menu is cancelled.
        assertTrue(call(new InventoryClickEvent(owner, menu, 10, InventoryAction.MOVE_TO_OTHER_INVENTORY)).isCancelled());

        // speedunlock: the chest opens as soon as the digits match
        rightClick(stranger, chest);
        // With speedunlock on, the chest opens on the fourth matching digit, with no Proceed.
        click(stranger, 12, 13, 14, 21);
        assertSame(chestInventory(), stranger.getOpenInventory());
        stranger.closeInventory();

        // onlyown: a stranger gets no window at all
        click(owner, 12);
        assertTrue(chestConfig().getBoolean("pinmodel.settings.onlyown"));
        assertEquals("§6Enabled", name(owner.getOpenInventory(), 21));
        assertTrue(rightClick(stranger, chest).isCancelled());
        assertNull(stranger.getOpenInventory());
    }

    @Test
    public void guardedChestResistsOthersBlastsAndFire() {
        lock(owner, chest, 12, 13, 14, 21, 53);
        assertTrue(call(new BlockBreakEvent(chest, stranger)).isCancelled());
        assertTrue(call(new BlockBurnEvent(chest)).isCancelled());
        Block stone = new Block(Material.STONE, new Location(1, 2, 4));
        List<Block> blast = new ArrayList<>(asList(chest, stone));
        // The handler must remove only the locked chest from the blast list.
        call(new EntityExplodeEvent(blast));
        assertEquals(Collections.singletonList(stone), blast);

        assertFalse(call(new BlockBreakEvent(chest, owner)).isCancelled());
        // The owner's break also deletes the lock file.
        assertFalse(chestFile.exists());
    }

    @Test
    public void breakableChestGetsNoProtectionAndLeavesNoLock() {
        lock(owner, chest, 12, 13, 14, 21, 53);
        rightClick(owner, chest);
        // 45 opens the settings and 16 flips breakable.
        click(owner, 45, 16);
        assertTrue(chestConfig().getBoolean("pinmodel.settings.breakable"));

        assertFalse(call(new BlockBreakEvent(chest, stranger)).isCancelled());
        assertFalse(chestFile.exists());

        // The lock file was deleted, so lockblock sets the chest up anew.
        lock(owner, chest, 12, 13, 14, 21, 53);
        rightClick(owner, chest);
        click(owner, 45, 16);
        List<Block> blast = new ArrayList<>(asList(chest));
        call(new EntityExplodeEvent(blast));
        // A breakable chest stays in the blast list and loses its lock file.
        assertEquals(asList(chest), blast);
        assertFalse(chestFile.exists());
    }

    @Test
    public void checkPinMatchesDigitsInOrderOnly() {
        PinModel model = new PinModel(asList(1, 2, 3, 4), "", new ArrayList<String>());
        assertTrue(model.CheckPin(asList(1, 2, 3, 4)));
        // The same digits in another order fail.
        assertFalse(model.CheckPin(asList(4, 3, 2, 1)));
    }
}
