// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockBurnEvent extends Event {

    private final Block block;

    public BlockBurnEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
