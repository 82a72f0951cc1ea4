/*
 * A shovel-based tool whose effect comes only from func_77659_a, which forwards to
 * flattenGroundInArea. That method checks func_233570_aj_ and the main hand, then takes a position
 * from getBlockPosPlayerIsStandingOn. It passes that position to replaceDirtBlockInAreaWith with a
 * fixed block and sound and returns that call's result. func_195939_a always passes and
 * canHarvestBlock always returns false, so the item does nothing through those paths. The tooltip
 * shows either the tool's own text or a hold-shift hint.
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

public class ItemPathToolExtended extends ShovelItem implements IItemBaseTool {

    public ItemPathToolExtended (ModTierItem tier, Item.Properties builder) {
        // Both numeric arguments come from the tier, so changing the ModTierItem changes them for
        // this tool.
        super(tier, tier.func_200929_c(), tier.getAttackSpeed(), builder);
    }

    @Override
    public void func_77624_a (ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {

        // Exactly one line is added before the superclass adds its own: the tool's text when
        // Screen.func_231173_s_() is true, otherwise the shared hold-shift hint key, translated
        // with I18n and wrapped as plain text.
        if (Screen.func_231173_s_()) tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.path_tool_extended.tooltip")));
        else tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));

        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public boolean canHarvestBlock (ItemStack stack, BlockState blockIn) { return false; }

    @Override
    public ActionResult<ItemStack> func_77659_a (World worldIn, PlayerEntity playerIn, Hand handIn) {

        return flattenGroundInArea(worldIn, playerIn, handIn);
    }

    /**
     * Always PASS, so the context-based hook does no work and all behaviour runs through
     * func_77659_a.
     */
    @Override
    public ActionResultType func_195939_a (ItemUseContext context) { return ActionResultType.PASS; }


    private ActionResult<ItemStack> flattenGroundInArea (World worldIn, PlayerEntity playerIn, Hand handIn) {

        // Acts only while the player is on the ground and holding the tool in the main hand; any
        // other case passes with the used hand's stack.
        if (playerIn.func_233570_aj_() && handIn.equals(Hand.MAIN_HAND)) {

            BlockPos pos = getBlockPosPlayerIsStandingOn(playerIn, worldIn);

            // Whatever replaceDirtBlockInAreaWith returns becomes the result of the use, including
            // its ActionResultType.
            return replaceDirtBlockInAreaWith(pos, Blocks.field_185774_da, SoundEvents.field_187771_eN, playerIn, worldIn); }

        return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));
    }
}
