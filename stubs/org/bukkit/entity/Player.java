// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class Player extends HumanEntity {

    private Block target = new Block(Material.AIR, new Location(0, 0, 0));

    public Player(String name) {
        super(name);
    }

    /** Turns the player to a block, which getTargetBlock then gives. */
    public void lookAt(Block block) {
        target = block;
    }

    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        // Both arguments are ignored, unlike Bukkit.
        return target;
    }
}
