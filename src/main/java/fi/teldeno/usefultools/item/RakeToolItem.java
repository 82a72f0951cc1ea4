/*
 * A shovel variant that, when used on the ground, turns the single block under the player into
 * plain dirt through the shared IBaseToolItem helper, excluding no block. After a successful
 * change it lifts a player whose height is not a whole number onto the top of the new full block.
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

public class RakeToolItem extends ShovelItem implements IBaseToolItem {
    public RakeToolItem(ModTierItem tier, Properties properties) {
        super(tier.toToolMaterial(), tier.getAttackDamage(), tier.getAttackSpeed(), properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.rake_tool.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    public InteractionResult use(Level worldIn, Player playerIn, InteractionHand handIn) {
        return turnGroundToDirt(worldIn, playerIn, handIn);
    }

    /**
     * Passing on a block click leaves the vanilla shovel path-making unused, so the rake works
     * only through use.
     */
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    private InteractionResult turnGroundToDirt(Level worldIn, Player playerIn, InteractionHand handIn) {
        // A player in mid-air has no block underfoot, so the use passes.
        if(playerIn.onGround()){
            BlockPos pos = getBlockPosEntityIsStandingOn(playerIn, worldIn);
            // No excluded block is given, so unlike the path tool nothing is protected here.
            InteractionResult result = replaceDirtBlockWith(pos, Blocks.DIRT, SoundEvents.SHOVEL_FLATTEN, playerIn, worldIn,null,handIn);
            // The lift only follows success; a passed or failed replacement leaves the player in
            // place.
            if (result.equals(InteractionResult.SUCCESS)) {
                // Lift the player onto the top of the new full block
                if (playerIn.position().y != (int) playerIn.position().y) {
                    // Floor, unlike the truncating cast, rounds down for negative heights too: y =
                    // -2.25 gives -3 + 2.25 + 1 = 0.25.
                    double offset = Math.floor(playerIn.position().y) - playerIn.position().y + 1;
                    playerIn.move(MoverType.PLAYER, new Vec3(0, offset, 0));
                }
            }
            return result;
        }
        return InteractionResult.PASS;
    }
}
