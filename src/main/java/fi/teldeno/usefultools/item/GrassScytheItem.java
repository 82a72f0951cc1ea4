/*
 * Tool that, when used on a block while the player is on the ground, cuts tall grass in a small
 * area around where the player stands. Each grass block is destroyed with its drops and costs one
 * durability. A sweep effect and sound follow only when something was cut.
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
import org.jetbrains.annotations.NotNull;

public class GrassScytheItem extends Item implements IBaseToolItem {

    public GrassScytheItem(ModTierItem tier, Properties builder) {
        super(builder.durability(tier.getMaxUses()));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.grass_scythe.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        return cutTallGrassBlocksAroundPlayer(context);
    }

    private InteractionResult cutTallGrassBlocksAroundPlayer(UseOnContext context) {
        Player playerIn = context.getPlayer();
        InteractionHand handIn = context.getHand();
        Level worldIn = context.getLevel();

        // The context may carry no player, and then nothing is done.
        if (playerIn == null) {
            return InteractionResult.PASS;
        }

        if (playerIn.onGround()) {
            // Builds the area from the block under the player, moved up one unless it is air or a
            // bush, plus the positions from getAdjacentBlockPositions.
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
                // Every tall grass block in the area is cut, with no limit on count. Damage goes
                // to the item in the hand named by the context.
                if (isTallGrassBlock(block)) {
                    usedItem = true;
                    worldIn.destroyBlock(pos, true);
                    playerIn.getItemInHand(handIn).hurtAndBreak(1, playerIn,
                            playerIn.getEquipmentSlotForItem(playerIn.getItemInHand(handIn)));
                }
            }
            // Returns SUCCESS only when at least one block was cut; otherwise the method falls
            // through to PASS.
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
