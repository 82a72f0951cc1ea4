/*
 * A shovel variant that, when used while the player stands on the ground, turns the single block
 * under the player's feet into dirt path. It does this through the shared IBaseToolItem helper,
 * with the shovel flatten sound and farmland passed as the excluded block.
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

public class PathToolItem extends ShovelItem implements IBaseToolItem {
    /**
     * Handed to the single-block helper as its excluded block.
     */
    private static final Block blackListedBlock = Blocks.FARMLAND;

    public PathToolItem(ModTierItem tier, Properties builder) {
        super(tier.toToolMaterial(), tier.getAttackDamage(), tier.getAttackSpeed(), builder);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.path_tool.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        return flattenGround(worldIn, playerIn, handIn);
    }

    /**
     * Passing on a block click leaves the vanilla shovel path-making unused; the vanilla
     * interaction flow then goes on to use, where the flattening happens.
     */
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    private InteractionResult flattenGround(Level worldIn, Player playerIn, InteractionHand handIn) {
       // Only a grounded player has a block underfoot to convert; otherwise the use passes and
       // nothing changes.
       if(playerIn.onGround()){
           BlockPos pos = getBlockPosEntityIsStandingOn(playerIn, worldIn);
           // The helper's result is returned unchanged as the use result.
           return  replaceDirtBlockWith(pos, Blocks.DIRT_PATH, SoundEvents.SHOVEL_FLATTEN, playerIn, worldIn, blackListedBlock, handIn);
        }
       return InteractionResult.PASS;
    }
}
