/*
 * Defines the watering can contract: clickedOnWaterBlock tells implementations whether a ray hit
 * lands on water and can drain it, and useWateringCan is the action each implementation supplies.
 */
package fi.teldeno.usefultools.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public interface IBaseWateringCanItem {
    /**
     * Only a BLOCK hit proceeds, so misses and entity hits give false. A water block makes the
     * result true, and with pickupSource it is first replaced by air.
     */
    default boolean clickedOnWaterBlock(Level worldIn, Player playerIn, InteractionHand handIn, BlockHitResult blockRayTraceResult, boolean pickupSource) {
        if (blockRayTraceResult.getType() == HitResult.Type.MISS) {
            return false;
        } else if (blockRayTraceResult.getType() != HitResult.Type.BLOCK) {
            return false;
        } else {
            BlockPos blockpos = blockRayTraceResult.getBlockPos();
            Block block = worldIn.getBlockState(blockpos).getBlock();
            if (block.equals(Blocks.WATER)) {
                if(pickupSource)
                    worldIn.setBlockAndUpdate(blockpos, Blocks.AIR.defaultBlockState());
                return true;
            } else {
                return false;
            }
        }
    }

    public InteractionResult useWateringCan(Level worldIn, Player playerIn, InteractionHand handIn);
}
