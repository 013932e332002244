// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.plugin;

public interface Plugin {

    void onEnable();

    void onDisable();
}
