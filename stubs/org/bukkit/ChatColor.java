// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit;

public final class ChatColor {

    private ChatColor() {
    }

    /** Drops each colour mark (§) together with the code after it. */
    public static String stripColor(String text) {
        // Strips any § pair; Bukkit strips only valid codes.
        return text == null ? null : text.replaceAll("§.", "");
    }
}
