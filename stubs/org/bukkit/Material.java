// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit;

public enum Material {
    AIR, CHEST, STONE, WOOL, TNT, SKULL_ITEM, RED_ROSE, BLAZE_POWDER, DIODE, REDSTONE_BLOCK, NAME_TAG
}
