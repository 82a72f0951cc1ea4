/*
 * Helpers that list a chunk together with the chunks around it and scan a chunk's columns for any
 * block from a given list. hasBlocksInChunk checks each position it reads through
 * blockIsInBlockArray, while getAdjacentChunks stands alone and returns its chunks in a fixed
 * order.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public interface IItemBaseLocator
{
    /**
     * Returns nine chunks: the given one first, then the eight whose two position coordinates
     * (field_77276_a, field_77275_b) each differ from it by at most one, with the four straight
     * offsets listed before the four diagonals.
     */
    default List<Chunk> getAdjacentChunks(Chunk chunk, World world) {
        List<Chunk> chunks = new ArrayList<>();
        chunks.add(chunk);
        chunks.add(world.func_212866_a_(chunk.func_76632_l().field_77276_a, chunk.func_76632_l().field_77275_b + 1));
        chunks.add(world.func_212866_a_(chunk.func_76632_l().field_77276_a + 1, chunk.func_76632_l().field_77275_b));
        chunks.add(world.func_212866_a_(chunk.func_76632_l().field_77276_a, chunk.func_76632_l().field_77275_b - 1));
        chunks.add(world.func_212866_a_(chunk.func_76632_l().field_77276_a - 1, chunk.func_76632_l().field_77275_b));
        chunks.add(world.func_212866_a_(chunk.func_76632_l().field_77276_a - 1, chunk.func_76632_l().field_77275_b + 1));
        chunks.add(world.func_212866_a_(chunk.func_76632_l().field_77276_a + 1, chunk.func_76632_l().field_77275_b + 1));
        chunks.add(world.func_212866_a_(chunk.func_76632_l().field_77276_a - 1, chunk.func_76632_l().field_77275_b - 1));
        chunks.add(world.func_212866_a_(chunk.func_76632_l().field_77276_a + 1, chunk.func_76632_l().field_77275_b - 1));
        return chunks;
    }

    /**
     * Linear scan using equals; an empty list always gives false.
     */
    default boolean blockIsInBlockArray(Block block, List<Block> blocks) {
        for(Block value : blocks) {
            if(block.equals(value)) {
                return true;
            }
        }
        return false;
    }

    default boolean hasBlocksInChunk(Chunk chunk, World world, List<Block> blocks) {
        // x and z run inclusively between the chunk position's lower and upper bounds, which is
        // why each upper limit gets + 1.
        for(int x = chunk.func_76632_l().func_180334_c(); x < chunk.func_76632_l().func_180332_e() + 1; x++)
        {
            for(int z = chunk.func_76632_l().func_180333_d(); z < chunk.func_76632_l().func_180330_f() + 1; z++)
            {
                // y starts at 1 and stops below func_217301_I, so layer 0 is never tested.
                for(int y = 1; y < chunk.func_217301_I(); y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    Block block = world.func_180495_p(pos).func_177230_c();
                    if(blockIsInBlockArray(block, blocks)) {
                        return true;
                    }
                    else if(world.func_226660_f_(pos)) {
                        break;
                    }
                }
            }
        }
        return false;
    }

}
