/*
 * Bucket-style checks that decide whether the player clicked a water block, optionally removing
 * that block as the source, plus the use method that implementing items must provide.
 * clickedOnWaterBlock returns true only when the Forge bucket event leaves the use alone and the
 * ray trace hit a block equal to the water constant.
 */
package fi.teldeno.usefultools.item;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public interface IItemBaseWateringCan
{
    default boolean clickedOnWaterBlock(World worldIn, PlayerEntity playerIn, Hand handIn, RayTraceResult raytraceresult, boolean pickupSource) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        // Any non-null result from the Forge bucket-use event makes this method give false, before
        // the ray trace is even examined.
        ActionResult<ItemStack> ret = ForgeEventFactory.onBucketUse(playerIn, worldIn, itemstack, raytraceresult);
        if (ret != null) { return false; }

        if (raytraceresult.func_216346_c() == RayTraceResult.Type.MISS) {
            return false;
        }
        else if (raytraceresult.func_216346_c() != RayTraceResult.Type.BLOCK) {
            return false;
        } else {
            BlockRayTraceResult blockRayTraceResult = (BlockRayTraceResult) raytraceresult;
            BlockPos blockpos = blockRayTraceResult.func_216350_a();
            Block block = worldIn.func_180495_p(blockpos).func_177230_c();
            if(block.equals(Blocks.field_150355_j)) {
                // With pickupSource set, the water block is replaced by the air constant's default
                // state, so false leaves the world untouched.
                if(pickupSource) {
                    worldIn.func_175656_a(blockpos, Blocks.field_150350_a.func_176223_P());
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Left to each implementing item; the interface supplies no default.
     */
    ActionResult<ItemStack> useWateringCan(World worldIn, PlayerEntity playerIn, Hand handIn);

}
