/*
 * Shared behaviour for tools that turn the ground into another block, either at one position or
 * across a 3x3 patch, and that work out which face of a block was hit and which eight positions
 * surround it on that face. The two replace methods share the rule that a position holding the air
 * constant is swapped for the one below it before testing. Each replacement sets the block, plays
 * the sound and calls func_222118_a with 1 on the main-hand stack. Both replace methods return
 * PASS when nothing changes, so the caller's usual handling can go on.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.BushBlock;
import net.minecraft.block.CropsBlock;
import net.minecraft.block.IGrowable;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BlockNamedItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public interface IItemBaseTool
{
    /**
     * True only for the seven Blocks constants listed here, compared by equals.
     */
    default boolean isDirtBlock(Block block) {
        return block.equals(Blocks.field_150346_d) || block.equals(Blocks.field_196658_i) || block.equals(Blocks.field_196660_k) || block.equals(Blocks.field_196661_l) || block.equals(Blocks.field_185774_da) || block.equals(Blocks.field_150458_ak) || block.equals(Blocks.field_150391_bh);
    }

    /**
     * True only for the four listed Blocks constants.
     */
    default boolean isTallGrassBlock(Block block) {
        return block.equals(Blocks.field_150349_c) || block.equals(Blocks.field_196804_gh) || block.equals(Blocks.field_196554_aH) || block.equals(Blocks.field_196805_gi);
    }

    /**
     * Reads the block state twice: once to compare with the air constant, once to test whether the
     * block's class is BushBlock or a subclass of it.
     */
    default boolean isAirOrBushBlock(BlockPos pos, World world) {
        return world.func_180495_p(pos).func_177230_c().equals(Blocks.field_150350_a) || BushBlock.class.isAssignableFrom(world.func_180495_p(pos).func_177230_c().getClass());
    }

    default boolean isAirBlock(BlockPos pos, World world) {
        return world.func_180495_p(pos).func_177230_c().equals(Blocks.field_150350_a);
    }

    /**
     * Eight positions in pos's own layer: four single offsets, then the four pairings of them; pos
     * itself is not included.
     */
    default List<BlockPos> getAdjacentBlockPositions(BlockPos pos) {
        List<BlockPos> adjacentBlocks = new ArrayList<>();
        adjacentBlocks.add(pos.func_177978_c());
        adjacentBlocks.add(pos.func_177974_f());
        adjacentBlocks.add(pos.func_177976_e());
        adjacentBlocks.add(pos.func_177968_d());
        adjacentBlocks.add(pos.func_177978_c().func_177974_f());
        adjacentBlocks.add(pos.func_177978_c().func_177976_e());
        adjacentBlocks.add(pos.func_177968_d().func_177974_f());
        adjacentBlocks.add(pos.func_177968_d().func_177976_e());
        return adjacentBlocks;
    }

    /**
     * Turns one position into replacerBlock's default state when it is one of the isDirtBlock
     * blocks with air at func_177984_a above it. A target already equal to replacerBlock gives
     * PASS without damaging the tool.
     */
    default ActionResult<ItemStack> replaceDirtBlockWith(BlockPos blockPos, Block replacerBlock, SoundEvent sound, PlayerEntity playerIn, World worldIn) {
        Block block = worldIn.func_180495_p(blockPos).func_177230_c();
        // If the clicked position is air, the block one func_177977_b step away is used instead;
        // only one such step is taken.
        if(block.equals(Blocks.field_150350_a)) {
            blockPos = blockPos.func_177977_b();
            block = worldIn.func_180495_p(blockPos).func_177230_c();
        }
        // The held stack's func_77952_i may equal func_77958_k and still pass this check.
        if(isDirtBlock(block) && isAirBlock(blockPos.func_177984_a(), worldIn) && playerIn.func_184614_ca().func_77952_i() <= playerIn.func_184614_ca().func_77958_k()) {
            if(block.equals(replacerBlock)) {
                return new ActionResult<>(ActionResultType.PASS, playerIn.func_184614_ca());
            }
            worldIn.func_175656_a(blockPos, replacerBlock.func_176223_P());
            worldIn.func_184133_a(playerIn, blockPos, sound, SoundCategory.BLOCKS, 1.0F, 1.0F);
            playerIn.func_184614_ca().func_222118_a(1, playerIn, (player) -> player.func_213361_c(EquipmentSlotType.MAINHAND));
            return new ActionResult<>(ActionResultType.SUCCESS, playerIn.func_184614_ca());
        }
        return new ActionResult<>(ActionResultType.PASS, playerIn.func_184614_ca());
    }

    /**
     * Applies the same rule as replaceDirtBlockWith to pos and its eight neighbours from
     * getAdjacentBlockPositions, nine positions in all. Each position that changes calls
     * func_222118_a once, so four qualifying positions make four calls.
     */
    default ActionResult<ItemStack> replaceDirtBlockInAreaWith(BlockPos blockPos, Block replacerBlock, SoundEvent sound, PlayerEntity playerIn, World worldIn) {
        List<BlockPos> blockPosses = new ArrayList<>();
        blockPosses.add(blockPos);
        blockPosses.addAll(getAdjacentBlockPositions(blockPos));
        boolean usedItem = false;
        for(BlockPos pos : blockPosses) {
            Block block = worldIn.func_180495_p(pos).func_177230_c();
            // Each air position is swapped for the one below it on its own, so the patch can
            // follow uneven ground by one layer.
            if(block.equals(Blocks.field_150350_a)) {
                pos = pos.func_177977_b();
                block = worldIn.func_180495_p(pos).func_177230_c();
            }
            // Unlike the single-block method, positions already equal to replacerBlock are skipped
            // inside the test, and func_77952_i must stay strictly below func_77958_k. That check
            // is re-read before each position, so it can stop the loop part way.
            if(isDirtBlock(block) && isAirBlock(pos.func_177984_a(), worldIn) && !block.equals(replacerBlock) && playerIn.func_184614_ca().func_77952_i() < playerIn.func_184614_ca().func_77958_k()) {
                usedItem = true;
                worldIn.func_184133_a(playerIn, pos, sound, SoundCategory.BLOCKS, 1.0F, 1.0F);
                worldIn.func_175656_a(pos, replacerBlock.func_176223_P());
                playerIn.func_184614_ca().func_222118_a(1, playerIn, (player) -> player.func_213361_c(EquipmentSlotType.MAINHAND));
            }
        }
        // SUCCESS if at least one of the nine positions was replaced, otherwise PASS.
        if(usedItem) {
            return new ActionResult<>(ActionResultType.SUCCESS, playerIn.func_184614_ca());
        }
        return new ActionResult<>(ActionResultType.PASS, playerIn.func_184614_ca());
    }

    /**
     * Starts from the entity's func_233580_cy_ position and moves one func_177977_b step only if
     * that position is air or a BushBlock.
     */
    default BlockPos getBlockPosPlayerIsStandingOn(LivingEntity playerIn, World worldIn) {
        BlockPos pos = playerIn.func_233580_cy_();
        if(isAirOrBushBlock(pos, worldIn)) {
            pos = pos.func_177977_b();
        }
        return pos;
    }

    /**
     * True only when the item is a BlockNamedItem whose func_179223_d block class implements
     * IGrowable; other items return false before the cast.
     */
    default boolean isGrowableItem(Item item) {
        if(!BlockNamedItem.class.isAssignableFrom(item.getClass())) {
            return false;
        }
        BlockNamedItem blItem = (BlockNamedItem) item;
        return IGrowable.class.isAssignableFrom(blItem.func_179223_d().getClass());
    }

    /**
     * Matches CropsBlock and any subclass of it.
     */
    default boolean isCropsBlock(Block block) {
        return CropsBlock.class.isAssignableFrom(block.getClass());
    }

    /**
     * Infers the face from which hit coordinate is a whole number, checking y first, then x, then
     * z. Example: pos y 64 and hit (10.5, 64.0, 3.2) gives DOWN, and hit y 65.0 gives UP.
     */
    default Direction getBlockFaceHitted(Vector3d hit, BlockPos pos) {
        // A whole y that is neither pos's y nor y + 1 skips the x and z checks and falls through
        // to null.
        if(hit.field_72448_b % 1 == 0) {
            if(hit.field_72448_b == pos.func_177956_o()) {
                return Direction.DOWN;
            }
            else if(hit.field_72448_b == pos.func_177956_o() + 1) {
                return Direction.UP;
            }
        }
        else if(hit.field_72450_a % 1 == 0) {
            if(hit.field_72450_a > pos.func_177958_n()) {
                return Direction.EAST;
            }
            else {
                return Direction.WEST;
            }
        }
        else if(hit.field_72449_c % 1 == 0) {
            if(hit.field_72449_c > pos.func_177952_p()) {
                return Direction.SOUTH;
            }
            else {
                return Direction.NORTH;
            }
        }
        // Reached when no coordinate is whole, or in the y case above.
        return null;
    }

    /**
     * Returns the eight positions around pos in the plane across the face's axis, excluding pos. A
     * null or unmatched face gives an empty list, and radius is not read.
     */
    default List<BlockPos> getBlockPositionsAroundBlockFace(Direction face, BlockPos pos, int radius) {
        List<BlockPos> blockPosses = new ArrayList<>();
        // Vertical faces vary x and z, NORTH/SOUTH vary x and y, and EAST/WEST vary y and z, each
        // with four straight offsets followed by four diagonals.
        if(face == Direction.UP || face == Direction.DOWN) {
            blockPosses.add(new BlockPos(pos.func_177958_n() - 1, pos.func_177956_o(), pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n() + 1, pos.func_177956_o(), pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p() - 1));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p() + 1));
            blockPosses.add(new BlockPos(pos.func_177958_n() - 1, pos.func_177956_o(), pos.func_177952_p() - 1));
            blockPosses.add(new BlockPos(pos.func_177958_n() - 1, pos.func_177956_o(), pos.func_177952_p() + 1));
            blockPosses.add(new BlockPos(pos.func_177958_n() + 1, pos.func_177956_o(), pos.func_177952_p() - 1));
            blockPosses.add(new BlockPos(pos.func_177958_n() + 1, pos.func_177956_o(), pos.func_177952_p() + 1));
        }
        else if(face == Direction.NORTH || face == Direction.SOUTH) {
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o() - 1, pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n() + 1, pos.func_177956_o(), pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n() - 1, pos.func_177956_o(), pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n() - 1, pos.func_177956_o() + 1, pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n() - 1, pos.func_177956_o() - 1, pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n() + 1, pos.func_177956_o() - 1, pos.func_177952_p()));
        }
        else if(face == Direction.EAST || face == Direction.WEST) {
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o() - 1, pos.func_177952_p()));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p() + 1));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p() - 1));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p() - 1));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p() + 1));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o() - 1, pos.func_177952_p() - 1));
            blockPosses.add(new BlockPos(pos.func_177958_n(), pos.func_177956_o() - 1, pos.func_177952_p() + 1));
        }
        return blockPosses;
    }

}
