/*
 * Turns the ground at and around the block under the player into farmland when the tool is used in
 * the air. It relies on IBaseToolItem.replaceDirtBlockInAreaWith, passing Blocks.FARMLAND, the hoe
 * till sound and dirt path as the excluded block. The tier supplies material, attack damage and
 * attack speed to HoeItem. useOn returns PASS, overriding the hoe's normal single-block tilling,
 * so the area action comes only from use.
 */
package fi.teldeno.usefultools.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class TillToolExtendedItem extends HoeItem implements IBaseToolItem {
    /**
     * Passed to the helper as the block it is given to leave out of the replacement.
     */
    private static final Block blackListedBlock = Blocks.DIRT_PATH;

    public TillToolExtendedItem(ModTierItem tier, Properties properties) {
        super(tier.toToolMaterial(), tier.getAttackDamage(), tier.getAttackSpeed(), properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.till_tool_extended.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        return tillBlocksAroundUnderPlayer(worldIn, playerIn, handIn);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    private InteractionResult tillBlocksAroundUnderPlayer(Level worldIn, Player playerIn, InteractionHand handIn) {
        // Tilling happens only while the player stands on the ground; in mid-air PASS is returned
        // and no block is touched.
        if (playerIn.onGround()) {
            BlockPos pos = getBlockPosEntityIsStandingOn(playerIn, worldIn);
            // The helper's result is returned unchanged, so its outcome, sound and any durability
            // handling decide what the player sees.
            return replaceDirtBlockInAreaWith(pos, Blocks.FARMLAND, SoundEvents.HOE_TILL, playerIn, worldIn, blackListedBlock, handIn);
        }
        return InteractionResult.PASS;
    }
}
