/*
 * Helpers for locator items: they gather the 3 by 3 chunks around a chunk, test whether a chunk
 * holds any block from a list, and spawn particles at a block. hasBlocksInChunk calls
 * blockIsInBlockArray for each position it visits.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

public interface IBaseLocatorItem {
    /**
     * Returns 9 chunks: the given one first, then the four edge neighbours (z+1, x+1, z-1, x-1),
     * then the four corners.
     */
    default List<LevelChunk> getAdjacentChunks(LevelChunk chunk, Level world) {
        List<LevelChunk> chunks = new ArrayList<LevelChunk>();
        chunks.add(chunk);
        chunks.add(world.getChunk(chunk.getPos().x, chunk.getPos().z + 1));
        chunks.add(world.getChunk(chunk.getPos().x + 1, chunk.getPos().z));
        chunks.add(world.getChunk(chunk.getPos().x, chunk.getPos().z - 1));
        chunks.add(world.getChunk(chunk.getPos().x - 1, chunk.getPos().z));
        chunks.add(world.getChunk(chunk.getPos().x - 1, chunk.getPos().z + 1));
        chunks.add(world.getChunk(chunk.getPos().x + 1, chunk.getPos().z + 1));
        chunks.add(world.getChunk(chunk.getPos().x - 1, chunk.getPos().z - 1));
        chunks.add(world.getChunk(chunk.getPos().x + 1, chunk.getPos().z - 1));
        return chunks;
    }

    /**
     * Runs a linear search by equals, which gives false for an empty list.
     */
    default boolean blockIsInBlockArray(Block block, List<Block> blocks) {
        for (Block value : blocks) {
            if (block.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans each column of the chunk from y=1 upward and stops that column at the first position
     * that can see the sky, so blocks above that point are never checked. Returns true at the
     * first match, and false if no column has one.
     */
    default boolean hasBlocksInChunk(LevelChunk chunk, Level world, List<Block> blocks) {
        for (int x = chunk.getPos().getMinBlockX(); x < chunk.getPos().getMaxBlockX() + 1; x++) {
            for (int z = chunk.getPos().getMinBlockZ(); z < chunk.getPos().getMaxBlockZ() + 1; z++) {
                for (int y = 1; y < world.getMaxY(); y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    Block block = world.getBlockState(pos).getBlock();
                    if (blockIsInBlockArray(block, blocks)) {
                        return true;
                    }
                    if (world.canSeeSky(pos)) {
                        break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Spawns amount particles at the block's centre, each with x, y and z speeds drawn from -1 up
     * to 1. An amount of zero or less spawns none.
     */
    default void addParticlesToBlockPos(int amount, BlockPos blockPos, Level world, ParticleOptions particleOptions) {
        for (int i = 0; i < amount; i++) {
            Vec3 particlePos = new Vec3(blockPos.getX() + 0.5f, blockPos.getY() + 0.5f, blockPos.getZ() + 0.5f);
            Random rand = new Random();
            double xSpeed = rand.nextFloat(-1.0f, 1.0f);
            double ySpeed = rand.nextFloat(-1.0f, 1.0f);
            double zSpeed = rand.nextFloat(-1.0f, 1.0f);
            world.addParticle(particleOptions, particlePos.x(), particlePos.y(), particlePos.z(), xSpeed, ySpeed, zSpeed);
        }
    }

}
