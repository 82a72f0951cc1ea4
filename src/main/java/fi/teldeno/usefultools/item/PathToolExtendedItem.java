/*
 * A shovel variant that, when used while the player stands on the ground, replaces an area of
 * ground starting from the block under the player's feet with dirt path. It does this through the
 * shared IBaseToolItem area helper, with the shovel flatten sound and farmland passed as the
 * excluded block.
 */
package fi.teldeno.usefultools.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class PathToolExtendedItem extends ShovelItem implements IBaseToolItem {
    /**
     * Handed to the area helper as its excluded block.
     */
    private static final Block blackListedBlock = Blocks.FARMLAND;

    public PathToolExtendedItem(ModTierItem tier, Properties builder) {
        super(tier.toToolMaterial(), tier.getAttackDamage(), tier.getAttackSpeed(), builder);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.path_tool_extended.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        return flattenGroundInArea(worldIn, playerIn, handIn);
    }

    /**
     * Passing on a block click leaves the vanilla shovel path-making unused; the vanilla
     * interaction flow then goes on to use, where this tool does its work.
     */
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    private InteractionResult flattenGroundInArea(Level worldIn, Player playerIn, InteractionHand handIn) {
        // In mid-air there is no block underfoot, so the use passes without any change.
        if (playerIn.onGround()) {
            BlockPos pos = getBlockPosEntityIsStandingOn(playerIn, worldIn);
            // The helper's result is returned as it is, so success or failure of the area
            // replacement decides the use result.
            return replaceDirtBlockInAreaWith(pos, Blocks.DIRT_PATH, SoundEvents.SHOVEL_FLATTEN, playerIn, worldIn, blackListedBlock, handIn);
        }
        return InteractionResult.PASS;
    }
}
