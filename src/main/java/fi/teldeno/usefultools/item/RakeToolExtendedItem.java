/*
 * A shovel variant that, when used on the ground, replaces an area starting from the block under
 * the player with plain dirt and excludes no block. After a successful replacement it lifts a
 * player whose height is not a whole number onto the top of the new full block, so they are not
 * left sunk into it.
 */
package fi.teldeno.usefultools.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * To make a rake have larger than 1 breadth
 */
public class RakeToolExtendedItem extends ShovelItem implements IBaseToolItem {
    public RakeToolExtendedItem(ModTierItem tier, Properties properties) {
        super(tier.toToolMaterial(), tier.getAttackDamage(), tier.getAttackSpeed(), properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.rake_tool_extended.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    /**
     * The use handler is the only way in; block clicks pass below.
     */
    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        return turnGroundToDirtInArea(worldIn, playerIn, handIn);
    }

    /**
     * Passing on a block click leaves the vanilla shovel path-making unused, so the rake acts only
     * through use.
     */
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    private InteractionResult turnGroundToDirtInArea(Level worldIn, Player playerIn, InteractionHand handIn) {
        if(playerIn.onGround()){
            BlockPos pos = getBlockPosEntityIsStandingOn(playerIn, worldIn);
            // No excluded block is given here, unlike the path tools.
            InteractionResult result = replaceDirtBlockInAreaWith(pos, Blocks.DIRT, SoundEvents.SHOVEL_FLATTEN, playerIn, worldIn,null,handIn);
            // The lift only follows a successful replacement; a failed or passed use leaves the
            // player where they stand.
            if(result.equals(InteractionResult.SUCCESS)){
                //Lift the player onto the top of the new full block if not standing at a whole block height
                if(playerIn.position().y!=(int)playerIn.position().y) {
                    // Floor rounds down for negative heights as well, e.g. y = -0.5 gives -1 + 0.5
                    // + 1 = 0.5.
                    double offset = Math.floor(playerIn.position().y) - playerIn.position().y + 1;
                    playerIn.move(MoverType.PLAYER, new Vec3(0, offset, 0));
                }
            }
            return result;
        }
        return InteractionResult.PASS;
    }
}
