/*
 * Bukkit plugin entry point: on enable it registers the click listeners, writes a default config
 * key and binds the lockblock command. Its static fields are state shared with other classes.
 */
package de.norribex.pintouse;

import de.norribex.pintouse.commands.CreatePin;
import de.norribex.pintouse.listener.PinListener;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class PinToUse extends JavaPlugin {
    /**
     * Only lastChestFile gets the empty string; setUpFile starts as null until CreatePin assigns a
     * chest file path.
     */
    public static String setUpFile, lastChestFile = "";
    public static Inventory lastChestInventory;

    @Override
    public void onEnable() {

        Bukkit.getConsoleSender().sendMessage("§b[PinToUse]: Password/Pin loaded successfuly!");
        Bukkit.getPluginManager().registerEvents(new PinListener(this), this);
        Bukkit.getPluginManager().registerEvents(new CreatePin(), this);

        //Creating Config
        getConfig().options().header();
        // With copyDefaults on, the default added below is written into config.yml by saveConfig.
        getConfig().options().copyDefaults(true);
        getConfig();
        getConfig().addDefault("main.speedUnlock.enabled", true);
        this.saveConfig();
        //Setting Command(s) Executor
        this.getCommand("lockblock").setExecutor(new CreatePin());
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§b[PinToUse]: Password/Pin unloaded successfuly!");
    }


}
