/*
 * Hand tool that plants seeds, taken from a hotbar slot next to it, onto empty farmland around the
 * player. use picks the seed slot, then places the seed's block on each air spot over farmland in
 * the area, taking one seed and one durability per spot. Nothing is planted while the player is
 * airborne or when neither neighbouring slot holds a crop item.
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
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.jetbrains.annotations.NotNull;

public class CropPlanterItem extends Item implements IBaseToolItem {

    public CropPlanterItem(ModTierItem tier, Properties builder) {
        super(builder.durability(tier.getMaxUses()));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.planter_tool.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    @Override
    public @NotNull InteractionResult use(@NotNull Level worldIn, Player playerIn, @NotNull InteractionHand handIn) {
        return plantBlocksToAdjacentBlocks(worldIn, playerIn, handIn);
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /**
     * The base position is the block found under the player, moved one up unless it is air; the
     * area is that position plus the positions from getAdjacentBlockPositions.
     */
    private InteractionResult plantBlocksToAdjacentBlocks(Level worldIn, Player playerIn, InteractionHand handIn) {
        if (playerIn.onGround()) {
            BlockPos blockPos = getBlockPosEntityIsStandingOn(playerIn, worldIn);
            if (!isAirBlock(blockPos, worldIn)) {
                blockPos = blockPos.above();
            }

            // this tool requires a seeds item beside the planter
            // at selectedSlot + 1 < 9 item will be taken from right, else from left
            int itemSlot = playerIn.getInventory().selected + 1 < 9 ? playerIn.getInventory().selected + 1 : playerIn.getInventory().selected - 1;
            // Worked slots: with slot 3 selected, slot 4 is tried first; with slot 8 selected, the
            // last hotbar slot, slot 7 is tried.
            ItemStack itemNextToTool = playerIn.getInventory().getItem(itemSlot);
            // The fallback is the left slot, or slot 1 when the tool is in slot 0, which is the
            // same slot as the first try. For example, with slot 3 selected the fallback is slot
            // 2.
            if (itemNextToTool.isEmpty() || !isCropItem(itemNextToTool.getItem())) {
                // try other side
                itemSlot = playerIn.getInventory().selected > 0 ? playerIn.getInventory().selected - 1 : playerIn.getInventory().selected + 1;
                itemNextToTool = playerIn.getInventory().getItem(itemSlot);
            }
            // The message is shown when neither neighbour holds seeds; the isCropItem check below
            // then skips planting and PASS is returned.
            if (itemNextToTool.isEmpty() || !isCropItem(itemNextToTool.getItem())) {
                // cannot plant with no items
                playerIn.displayClientMessage(Component.translatable("item.usefultools.planter_tool.empty_stack_info"), true);
            }

            if (isCropItem(itemNextToTool.getItem())) {
                // The cast requires isCropItem to accept only BlockItem items. Each planted spot
                // gets the block's default state.
                BlockItem blItem = (BlockItem) itemNextToTool.getItem();
                Block replacerBlock = blItem.getBlock();
                List<BlockPos> blockPosses = new ArrayList<>();
                blockPosses.add(blockPos);
                blockPosses.addAll(IBaseToolItem.getAdjacentBlockPositions(blockPos));
                boolean usedItem = false;
                for (BlockPos pos : blockPosses) {
                    Block block = worldIn.getBlockState(pos).getBlock();
                    // A spot is planted only if it is air, sits on farmland and seeds remain. The
                    // count check stops planting mid-loop once the stack runs out, so 3 seeds
                    // plant at most 3 spots.
                    if (isAirBlock(pos, worldIn)
                            && worldIn.getBlockState(pos.below()).is(Blocks.FARMLAND)
                            && !block.equals(replacerBlock)
                            && itemNextToTool.getCount() > 0) {
                        usedItem = true;
                        worldIn.setBlockAndUpdate(pos, replacerBlock.defaultBlockState());
                        worldIn.playSound(playerIn, pos, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1.0F, 1.0F);
                        playerIn.getItemInHand(handIn).hurtAndBreak(1, playerIn,
                                playerIn.getEquipmentSlotForItem(playerIn.getItemInHand(handIn)));
                        // Seeds are taken from the neighbouring stack itself, so the inventory
                        // count drops with each spot.
                        itemNextToTool.shrink(1);
                    }
                }
                // Plays one extra sound and returns SUCCESS when anything was planted; otherwise
                // PASS is returned.
                if (usedItem) {
                    worldIn.playSound(playerIn, playerIn.blockPosition(), SoundEvents.PLAYER_ATTACK_STRONG, SoundSource.PLAYERS, 1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }
}
