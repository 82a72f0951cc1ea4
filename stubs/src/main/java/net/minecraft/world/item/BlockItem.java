// Stand-in for Minecraft 1.21.3's net.minecraft.world.item.BlockItem (Mojang names); not the real game.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    /**
     * useOn passes here; the game's block item places its block.
     */
    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
