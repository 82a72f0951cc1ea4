/*
 * Hand tool that, when used while the player is on the ground, harvests fully grown crops in a
 * small area around where the player stands. use runs the harvest, while useOn returns PASS for
 * clicks on blocks. Each harvested crop is destroyed with its drops and costs one durability. A
 * sweep effect and sound follow only if at least one crop was harvested.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import org.jetbrains.annotations.NotNull;

public class CropHarvesterItem extends Item implements IBaseToolItem {

    public CropHarvesterItem(ModTierItem tier, Properties builder) {
        super(builder.durability(tier.getMaxUses()));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.harvester_tool.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    @Override
    public @NotNull InteractionResult use(@NotNull Level worldIn, Player playerIn, @NotNull InteractionHand handIn) {
        return breakGrownCrops(worldIn, playerIn, handIn);
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /**
     * Starts from the block found under the player and moves the scan one block up if that block
     * is neither air nor a bush. It then checks that position plus the positions from
     * getAdjacentBlockPositions.
     */
    private InteractionResult breakGrownCrops(Level worldIn, Player playerIn, InteractionHand handIn) {
        if (playerIn.onGround()) {
            BlockPos blockPos = getBlockPosEntityIsStandingOn(playerIn, worldIn);
            if (!isAirOrBushBlock(blockPos, worldIn)) {
                blockPos = blockPos.above();
            }
            List<BlockPos> blockPosses = new ArrayList<>();
            blockPosses.add(blockPos);
            blockPosses.addAll(IBaseToolItem.getAdjacentBlockPositions(blockPos));

            boolean usedItem = false;
            for (BlockPos pos : blockPosses) {
                Block block = worldIn.getBlockState(pos).getBlock();
                // Only crop blocks at maximum age are broken. The cast requires isCropBlock to
                // pass only CropBlock instances.
                if (isCropBlock(block)) {
                    CropBlock crop = (CropBlock) block;
                    if (crop.isMaxAge(worldIn.getBlockState(pos))) {
                        usedItem = true;
                        worldIn.destroyBlock(pos, true);
                        playerIn.getItemInHand(handIn).hurtAndBreak(1, playerIn,
                                playerIn.getEquipmentSlotForItem(playerIn.getItemInHand(handIn)));
                    }
                }
            }
            // Returns SUCCESS only when something was harvested; airborne use or an area with
            // nothing ripe gives PASS.
            if (usedItem) {
                playerIn.sweepAttack();
                worldIn.playSound(playerIn, playerIn.blockPosition(),
                        SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 1.0F);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }
}
