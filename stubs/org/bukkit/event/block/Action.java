// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
