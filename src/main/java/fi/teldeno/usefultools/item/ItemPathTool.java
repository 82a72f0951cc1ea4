/*
 * Shovel whose main-hand use replaces the ground under the player with Blocks.field_185774_da
 * through replaceDirtBlockWith, while it reports no block as harvestable. func_77659_a forwards to
 * flattenGround, and func_195939_a always passes, so clicking a block does nothing.
 */
package fi.teldeno.usefultools.item;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.ShovelItem;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

/**
 * Shovel that turns the ground the player stands on
 * into a path.
 */
public class ItemPathTool extends ShovelItem implements IItemBaseTool {
    public ItemPathTool(ModTierItem tierIn, Item.Properties builder) {
        // Unlike the pickaxe, the tier value from func_200929_c is passed without an int cast.
        super(tierIn, tierIn.func_200929_c(), tierIn.getAttackSpeed(), builder);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        if (Screen.func_231173_s_()) {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.path_tool.tooltip")));
        } else {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public boolean canHarvestBlock(ItemStack stack, BlockState blockIn) {
        return false;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        return flattenGround(worldIn, playerIn, handIn);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    private ActionResult<ItemStack> flattenGround(World worldIn, PlayerEntity playerIn, Hand handIn) {
        if (playerIn.func_233570_aj_() && handIn.equals(Hand.MAIN_HAND)) {
            // The standing position is passed as it is, without the func_177984_a shift the crop
            // tools use, together with the target block and the sound field_187771_eN.
            // replaceDirtBlockWith decides what changes, and its result is returned unchanged.
            BlockPos pos = getBlockPosPlayerIsStandingOn(playerIn, worldIn);
            return replaceDirtBlockWith(pos, Blocks.field_185774_da, SoundEvents.field_187771_eN, playerIn, worldIn);
        }

        // A failed func_233570_aj_ check or off-hand use returns PASS with the held stack.
        return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));
    }
}
