// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.block.CropBlock (Mojang names); not the real game:
// ages 0..7; bone meal adds 2 to 5 ages, up to the last.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Age is a plain number in BlockState, not a block-state property.
 */
public class CropBlock extends BushBlock implements BonemealableBlock {
    public static final int MAX_AGE = 7;

    public CropBlock(String name) {
        super(name);
    }

    public int getMaxAge() { return MAX_AGE; }

    public int getAge(BlockState state) { return state.getAge(); }

    public BlockState getStateForAge(int age) {
        return age == 0 ? defaultBlockState() : new BlockState(this, age);
    }

    public boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }

    public void growCrops(Level level, BlockPos pos, BlockState state) {
        int age = Math.min(getMaxAge(), getAge(state) + level.random.nextIntBetweenInclusive(2, 5));
        // Updates neighbours too, unlike the game's growCrops, which uses setBlock flag 2.
        level.setBlockAndUpdate(pos, getStateForAge(age));
    }

    @Override
    public boolean isValidBonemealTarget(Level level, BlockPos pos, BlockState state) {
        return !isMaxAge(state);
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        growCrops(level, pos, state);
    }
}
