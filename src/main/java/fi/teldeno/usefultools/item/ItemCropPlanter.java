/*
 * Plants seeds taken from the hotbar slot beside this tool onto free spots at and around the
 * player, charging the tool once and using one seed per planted spot. func_77659_a delegates to
 * plantBlocksToAdjacentBlocks, and func_195939_a always passes. The method finds the seed stack
 * and sends a translated message through func_146105_b when none is usable. It then walks the
 * centre position and its adjacent positions, placing the seed's block wherever the target is air
 * and the block below can sustain it, until the stack runs out.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockNamedItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.TieredItem;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

/**
 * Plants crops to empty farmland around
 * player. Costs one durability to planter tool
 * and pops crop item from player with plantable item.
 */
public class ItemCropPlanter extends TieredItem implements IItemBaseTool {
    public ItemCropPlanter(ModTierItem tierIn, Item.Properties builder) {
        super(tierIn, builder);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        if (Screen.func_231173_s_()) {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.planter_tool.tooltip")));
        } else {
            tooltip.add(new StringTextComponent(I18n.func_135052_a("item.usefultools.tooltip.hold_shift_to_show_more")));
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        return plantBlocksToAdjacentBlocks(worldIn, playerIn, handIn);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    private ActionResult<ItemStack> plantBlocksToAdjacentBlocks(World worldIn, PlayerEntity playerIn, Hand handIn) {
        if (playerIn.func_233570_aj_() && handIn.equals(Hand.MAIN_HAND)) {
            BlockPos blockPos = getBlockPosPlayerIsStandingOn(playerIn, worldIn);
            // Unlike the harvester, this checks only for air: a standing position that is not air
            // shifts the centre by func_177984_a.
            if (!isAirBlock(blockPos, worldIn)) {
                blockPos = blockPos.func_177984_a();
            }
            // The arithmetic keeps the index within 0..8 whenever field_70461_c is in that range:
            // index 3 gives 4, and index 8 gives 7.
            int itemSlot = playerIn.field_71071_by.field_70461_c + 1 < 9
                ? playerIn.field_71071_by.field_70461_c + 1
                : playerIn.field_71071_by.field_70461_c - 1;
            // Look for seeds in the hotbar slot right of the tool,
            // if not found there use the slot left of it.
            ItemStack itemNextToTool = playerIn.field_71071_by.func_70301_a(itemSlot);
            if (itemNextToTool.func_190926_b() || !isGrowableItem(itemNextToTool.func_77973_b())) {
                // Fallback for an empty or non-growable stack: index 3 gives 2, and index 0 gives
                // 1. At index 0 and index 8 both picks land on the same slot, so the same stack is
                // checked twice.
                itemSlot = playerIn.field_71071_by.field_70461_c > 0
                    ? playerIn.field_71071_by.field_70461_c - 1
                    : playerIn.field_71071_by.field_70461_c + 1;
                itemNextToTool = playerIn.field_71071_by.func_70301_a(itemSlot);
            }
            // The message does not end the method; the isGrowableItem check below still decides
            // whether anything is planted.
            if (itemNextToTool.func_190926_b() || !isGrowableItem(itemNextToTool.func_77973_b())) {
                playerIn.func_146105_b(
                    new TranslationTextComponent("item.usefultools.plater_tool.empty_stack_info"),
                    true
                );
            }

            if (isGrowableItem(itemNextToTool.func_77973_b())){
                // These casts rely on isGrowableItem accepting only BlockNamedItem items whose
                // block is an IPlantable; any other item would throw ClassCastException here or in
                // the loop.
                BlockNamedItem blItem = (BlockNamedItem) itemNextToTool.func_77973_b();
                Block replacerBlock = blItem.func_179223_d();
                List<BlockPos> blockPosses = new ArrayList<>();
                blockPosses.add(blockPos);
                blockPosses.addAll(getAdjacentBlockPositions(blockPos));
                boolean usedItem = false;
                for (BlockPos pos : blockPosses) {
                    Block block = worldIn.func_180495_p(pos).func_177230_c();
                    // All four checks must hold. The target must be air, and the block under it
                    // (func_177977_b) must accept the seed block through canSustainPlant facing
                    // UP. The target must not already be that block, and seeds must remain. With
                    // two seeds and five qualifying spots, only the first two in list order are
                    // planted.
                    if (
                        isAirBlock(pos, worldIn)
                        && worldIn.func_180495_p(pos.func_177977_b()).func_177230_c().canSustainPlant(worldIn.func_180495_p(pos.func_177977_b()), worldIn, pos.func_177977_b(), Direction.UP, (IPlantable) replacerBlock)
                        && !block.equals(replacerBlock)
                        && itemNextToTool.func_190916_E() > 0
                    ) {
                        usedItem = true;
                        // Each planted spot gets its own sound at pos. It costs the tool one
                        // through the same callback pattern as the other tools and takes one from
                        // the seed stack through func_190918_g(1).
                        worldIn.func_175656_a(pos, replacerBlock.func_176223_P());
                        worldIn.func_184133_a(
                            playerIn,
                            pos,
                            SoundEvents.field_219626_bz,
                            SoundCategory.BLOCKS,
                            1.0F,
                            1.0F
                        );
                        playerIn.func_184586_b(handIn).func_222118_a(1, playerIn,
                                consumer -> consumer.func_213334_d(handIn));
                        itemNextToTool.func_190918_g(1);
                    }
                }
                // A second sound at the player marks success; with nothing planted the method
                // falls through to PASS.
                if (usedItem) {
                    worldIn.func_184133_a(
                        playerIn,
                        playerIn.func_233580_cy_(),
                        SoundEvents.field_187727_dV,
                        SoundCategory.PLAYERS,
                        1.0F, 1.0F
                    );
                    return new ActionResult<>(ActionResultType.SUCCESS, playerIn.func_184614_ca());
                }
            }
        }
        return new ActionResult<>(ActionResultType.PASS, playerIn.func_184586_b(handIn));
    }
}
