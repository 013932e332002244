// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.block;

/** What a block holds beside its type; a chest's is a {@link Chest}. */
public class BlockState {
}
