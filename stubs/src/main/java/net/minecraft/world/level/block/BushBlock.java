// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.block.BushBlock (Mojang names); not the real game.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;

public class BushBlock extends Block {
    @SafeVarargs
    public BushBlock(String name, TagKey<Block>... tags) {
        super(name, 0.0F, true, tags);
    }
}
