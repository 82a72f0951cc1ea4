/*
 * A hoe-based tool whose effect is triggered from func_77659_a, while func_195939_a always passes.
 * tillBlockUnderPlayer checks func_233570_aj_ and the main hand and takes a position from
 * getBlockPosPlayerIsStandingOn. It passes that position to replaceDirtBlockWith with
 * Blocks.field_150458_ak and a fixed sound and returns that result. It differs from the extended
 * till tool only in calling the single-block helper instead of the area one.
 */
package fi.teldeno.usefultools.item;

import java.util.List;

import net.minecraft.block.Blocks;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.HoeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class ItemTillTool extends HoeItem implements IItemBaseTool {

    public ItemTillTool (ModTierItem tier, Item.Properties properties) {
        // The tier's func_200929_c value is cast to int for this constructor, so a fractional
        // value such as 3.9 becomes 3.
        super(tier, (int) tier.func_200929_c(), tier.getAttackSpeed(), properties);
    }

    @Override
    public void func_77624_a (ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {

        // One line, chosen by Screen.func_231173_s_(), is added before the superclass contributes
        // its own lines.
        if (Screen.func_231173_s_()) tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.till_tool.tooltip")));
        else tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));

        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a (World worldIn, PlayerEntity playerIn, Hand handIn) {

        return tillBlockUnderPlayer(worldIn, playerIn, handIn);
    }

    /**
     * Always PASS, so using the item against a block does nothing here.
     */
    @Override
    public ActionResultType func_195939_a (ItemUseContext context) { return ActionResultType.PASS; }

    private ActionResult<ItemStack> tillBlockUnderPlayer (World worldIn, PlayerEntity playerIn, Hand handIn) {

        // Requires standing on the ground and the main hand; otherwise passes with the used hand's
        // stack so nothing happens.
        if (playerIn.func_233570_aj_() && handIn.equals(Hand.MAIN_HAND)) {

            BlockPos pos = getBlockPosPlayerIsStandingOn(playerIn, worldIn);

            // The result of replaceDirtBlockWith, including its ActionResultType, becomes the
            // result of the use.
            return replaceDirtBlockWith(pos, Blocks.field_150458_ak, SoundEvents.field_187693_cj, playerIn, worldIn);
        }

        return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));
    }

}
