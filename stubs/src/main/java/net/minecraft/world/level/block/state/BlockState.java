// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.block.state.BlockState (Mojang names); not the real game:
// a block with one number for its state (a crop's age; 0 for every other block).
package net.minecraft.world.level.block.state;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockState {
    private final Block block;
    private final int age;

    public BlockState(Block block, int age) {
        this.block = block;
        this.age = age;
    }

    public Block getBlock() { return block; }

    /** The stand-in's one state value: a crop's age. */
    public int getAge() { return age; }

    public boolean is(Block other) { return block == other; }

    public boolean is(TagKey<Block> tag) { return block.getTags().contains(tag); }

    public Stream<TagKey<Block>> getTags() { return block.getTags().stream(); }

    /**
     * Only plain air counts here; Minecraft also counts cave and void air.
     */
    public boolean isAir() { return block == Blocks.AIR; }

    public float getDestroySpeed(Level level, BlockPos pos) { return block.defaultDestroyTime(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.age == age;
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + age;
    }

    @Override
    public String toString() {
        return "Block{" + block + "}" + (age == 0 ? "" : "[age=" + age + "]");
    }
}
