/*
 * A hoe-based tool that applies Blocks.field_150458_ak over an area rather than a single block.
 * func_77659_a forwards to tillBlocksAroundUnderPlayer, which requires func_233570_aj_ and the
 * main hand. It takes the position from getBlockPosPlayerIsStandingOn and returns whatever
 * replaceDirtBlockInAreaWith gives back. The context-based hook always passes.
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

public class ItemTillToolExtended extends HoeItem implements IItemBaseTool {

    /**
     * The tier's func_200929_c value is cast to int, truncating any fraction, while the attack
     * speed is passed unchanged.
     */
    public ItemTillToolExtended (ModTierItem tier, Item.Properties properties) { super(tier, (int) tier.func_200929_c(), tier.getAttackSpeed(), properties); }


    @Override
    public void func_77624_a (ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {

        // The extended tool's own tooltip key is shown when Screen.func_231173_s_() is true,
        // otherwise the shared hint, before the superclass adds its lines.
        if (Screen.func_231173_s_()) tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.till_tool_extended.tooltip")));
        else tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));

        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a (World worldIn, PlayerEntity playerIn, Hand handIn) {

        return tillBlocksAroundUnderPlayer(worldIn, playerIn, handIn);
    }

    /**
     * Always PASS, so block-targeted use has no effect and only func_77659_a acts.
     */
    @Override
    public ActionResultType func_195939_a (ItemUseContext context) { return ActionResultType.PASS; }


    private ActionResult<ItemStack> tillBlocksAroundUnderPlayer (World worldIn, PlayerEntity playerIn, Hand handIn) {

        // Same guard as the single-block tool: func_233570_aj_ must be true and the hand must be
        // the main hand, otherwise the used hand's stack passes unchanged.
        if (playerIn.func_233570_aj_() && handIn.equals(Hand.MAIN_HAND)) {

            BlockPos pos = getBlockPosPlayerIsStandingOn(playerIn, worldIn);

            // Uses the area helper with the same block and sound as the single-block tool and
            // returns its result.
            return replaceDirtBlockInAreaWith(pos, Blocks.field_150458_ak, SoundEvents.field_187693_cj, playerIn, worldIn);
        }

        return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));
    }
}
