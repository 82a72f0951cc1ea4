/*
 * Breaks every tall-grass block found at and around the player when the item is used on a block
 * with the main hand, charging the stack once per block broken. Unlike the crop tools, it works
 * through func_195939_a, which receives an ItemUseContext and returns only an ActionResultType;
 * the hand-only use path is inherited unchanged. cutTallGrassBlocksAroundPlayer builds the same
 * centre-plus-adjacent list and ends with one swing and sound when anything was cut.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.TieredItem;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

/**
 * Cuts tall grass blocks like double plants and
 * normal grass blocks close to player.
 */
public class ItemGrassScythe extends TieredItem implements IItemBaseTool {
    public ItemGrassScythe(IItemTier tierIn, Item.Properties builder) {
        super(tierIn, builder);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // Same shift-dependent tooltip pattern as the other tools, with the scythe's own key.
        if (Screen.func_231173_s_()) {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.grass_scythe.tooltip")));
        } else {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        return cutTallGrassBlocksAroundPlayer(context);
    }

    private ActionResultType cutTallGrassBlocksAroundPlayer(ItemUseContext context) {
        PlayerEntity playerIn = context.func_195999_j();
        Hand handIn = context.func_221531_n();
        World worldIn = context.func_195991_k();
        // The context's player may be null, so it is checked before anything else; off-hand use
        // also passes.
        if (playerIn != null && playerIn.func_233570_aj_() && handIn.equals(Hand.MAIN_HAND)) {
            BlockPos blockPos = getBlockPosPlayerIsStandingOn(playerIn, worldIn);
            // if grass block is under player, break
            // the tall grass block one block above the player
            if (!isAirOrBushBlock(blockPos, worldIn)) {
                blockPos = blockPos.func_177984_a();
            }
            List<BlockPos> blockPosses = new ArrayList<>();
            blockPosses.add(blockPos);
            blockPosses.addAll(getAdjacentBlockPositions(blockPos));
            boolean usedItem = false;
            for (BlockPos pos: blockPosses) {
                Block block = worldIn.func_180495_p(pos).func_177230_c();
                // There is no growth check here: any block isTallGrassBlock accepts is broken, and
                // each one charges the stack once, so four grass blocks cost four.
                if (isTallGrassBlock(block)) {
                    usedItem = true;
                    worldIn.func_175655_b(pos, true);
                    playerIn.func_184586_b(handIn).func_222118_a(1, playerIn,
                            consumer -> consumer.func_213334_d(handIn));
                }
            }
            // Returns a bare SUCCESS or PASS rather than an ActionResult carrying a stack,
            // matching the context-based entry.
            if (usedItem) {
                playerIn.func_184810_cG();
                worldIn.func_184133_a(playerIn, playerIn.func_233580_cy_(), SoundEvents.field_187730_dW,
                        SoundCategory.PLAYERS, 1.0F, 1.0F);
                return ActionResultType.SUCCESS;
            }
        }

        return ActionResultType.PASS;
    }
}
