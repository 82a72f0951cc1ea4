/*
 * Default helpers shared by tool items: block and item classification, fixed neighbourhoods of
 * block positions, a breadth-first search for connected blocks, dirt conversion that spends
 * durability, and reading the hit face from a ray hit. The neighbourhood helpers return mutable
 * lists that the search and conversion methods extend or walk. getBlockFaceHitted feeds
 * getBlockPositionsAroundBlockFace, so the face must be read before the ring around it is built.
 * No state is kept, and every call reads the world afresh.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.Vec3;

public interface IBaseToolItem 
{
	/**
	 * Matches by block identity, so every state of these seven blocks counts as dirt, such as
	 * farmland of any moisture.
	 */
	default boolean isDirtBlock(Block block){
		return block.equals(Blocks.DIRT) || block.equals(Blocks.GRASS_BLOCK) || block.equals(Blocks.COARSE_DIRT) || block.equals(Blocks.PODZOL) || block.equals(Blocks.DIRT_PATH) || block.equals(Blocks.FARMLAND) || block.equals(Blocks.MYCELIUM);
	}
	
	default boolean isTallGrassBlock(Block block){
		return block.equals(Blocks.SHORT_GRASS) || block.equals(Blocks.TALL_GRASS) || block.equals(Blocks.FERN) || block.equals(Blocks.LARGE_FERN);
	}

	default boolean isAirOrBushBlock(BlockPos pos, Level world) 
	{
		// Besides air, any block whose class is BushBlock or extends it counts, so small plants
		// are treated as open space.
		return world.getBlockState(pos).getBlock().equals(Blocks.AIR) || (BushBlock.class.isAssignableFrom(world.getBlockState(pos).getBlock().getClass()));
	}
	
	default boolean isAirBlock(BlockPos pos, Level world) 
	{
		// Only Blocks.AIR matches; other air blocks such as cave air do not.
		return world.getBlockState(pos).getBlock().equals(Blocks.AIR);
	}

	/**
	 * Returns the 26 positions of the 3x3x3 cube around pos, without pos: the eight on its own
	 * layer, then the block above and its eight, then the block below and its eight. The list from
	 * getAdjacentBlockPositions is extended in place, so that helper must keep returning a mutable
	 * list.
	 */
	static List<BlockPos> getBlockPositionsAround(BlockPos pos)
	{
		List<BlockPos> positions = getAdjacentBlockPositions(pos);
		positions.add(pos.above());
		positions.addAll(getAdjacentBlockPositions(pos.above()));
		positions.add(pos.below());
		positions.addAll(getAdjacentBlockPositions(pos.below()));
		return positions;
	}

	/**
	 * Neighbours on the same level, the four cardinal ones first and then the four diagonals; pos
	 * itself is excluded.
	 */
	static List<BlockPos> getAdjacentBlockPositions(BlockPos pos)
	{
		List<BlockPos> positions = new ArrayList<BlockPos>();
		positions.add(pos.north());
		positions.add(pos.east());
		positions.add(pos.west());
		positions.add(pos.south());
		positions.add(pos.north().east());
		positions.add(pos.north().west());
		positions.add(pos.south().east());
		positions.add(pos.south().west());
		return positions;
	}

	default List<BlockPos> getConnectedBlocksOfSameType(BlockPos pos, Level world, Block block, int maxConnectedBlocks)
	{
		return findConnectedBlocksOfSameType(new ArrayList<BlockPos>(), pos, world, block, maxConnectedBlocks);
	}

	/**
	 * Breadth-first flood fill through the 26-neighbourhood, keeping positions whose block equals
	 * block, whatever its state. The start is marked visited but never added, so it is absent from
	 * the result. The cap counts the whole list, including entries passed in; with a cap of 3 and
	 * four matching neighbours, the first three in neighbour order are kept and the search ends.
	 */
	static List<BlockPos> findConnectedBlocksOfSameType(List<BlockPos> connectedBlockPositions, BlockPos pos, Level world, Block block, int maxConnectedBlocks) 
	{
		if(maxConnectedBlocks <= 0)
		{
			return connectedBlockPositions;
		}
	
		Set<BlockPos> visited = new HashSet<>();
		LinkedList<BlockPos> queue = new LinkedList<>();
	
		visited.add(pos);
		queue.add(pos);

		// Breadth-first search over the surrounding positions
		while (!queue.isEmpty() && connectedBlockPositions.size() < maxConnectedBlocks) 
		{
			BlockPos currentPos = queue.removeFirst();

			List<BlockPos> aroundBlockPositions = getBlockPositionsAround(currentPos);

			for (int i = 0; i < aroundBlockPositions.size() && connectedBlockPositions.size() < maxConnectedBlocks; i++)
			{
				BlockPos newPos = aroundBlockPositions.get(i);

				// Non-matching positions are marked visited too, so no position is read twice.
				if(!visited.contains(newPos)){
					visited.add(newPos);
					if(world.getBlockState(newPos).getBlock().equals(block)){
						connectedBlockPositions.add(newPos);
						queue.addLast(newPos);
					}
				}
			}
		}
		return connectedBlockPositions;
	}

	default InteractionResult replaceDirtBlockWith(BlockPos blockPos, Block replacerBlock, SoundEvent sound, Player playerIn, Level worldIn, Block blackListedBlock, InteractionHand handIn)
	{
		// Without a blacklist, the replacer is the only refused block, so the later comparison
		// needs no null test.
		if(blackListedBlock == null){
			blackListedBlock = replacerBlock;
		}
		Block block = worldIn.getBlockState(blockPos).getBlock();
		ItemStack itemInHand = playerIn.getItemInHand(handIn);
		// Needs dirt with plain air directly above; this single-block check lets damage equal the
		// maximum, while the area version needs it below the maximum.
		if (isDirtBlock(block) && isAirBlock(blockPos.above(), worldIn) && itemInHand.getDamageValue() <= itemInHand.getMaxDamage())
		{
			// An already converted or blacklisted block passes without spending durability.
			if(block.equals(replacerBlock) || block.equals(blackListedBlock))
			{
				return InteractionResult.PASS;
			}
			else 
			{
				worldIn.setBlockAndUpdate(blockPos, replacerBlock.defaultBlockState());
                worldIn.playSound(playerIn, blockPos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
				itemInHand.hurtAndBreak(1, playerIn, playerIn.getEquipmentSlotForItem(playerIn.getItemInHand(handIn)));
				return InteractionResult.SUCCESS;
			}
		}
		else 
			return InteractionResult.PASS;
	}

	/**
	 * Converts a flat 3x3 area centred on blockPos, each eligible block costing one durability, so
	 * nine eligible blocks cost nine points. Ineligible blocks are skipped, and SUCCESS is
	 * returned if at least one block changed.
	 */
	default InteractionResult replaceDirtBlockInAreaWith(BlockPos blockPos, Block replacerBlock, SoundEvent sound, Player playerIn, Level worldIn, Block blackListedBlock, InteractionHand handIn)
	{
		if(blackListedBlock == null){
			blackListedBlock = replacerBlock;
		}

		ItemStack itemInHand = playerIn.getItemInHand(handIn);

		List<BlockPos> blockPosses = new ArrayList<BlockPos>();
		blockPosses.add(blockPos);
		blockPosses.addAll(getAdjacentBlockPositions(blockPos));
		
		boolean usedItem = false;
		for (BlockPos pos : blockPosses)
		{
			Block block = worldIn.getBlockState(pos).getBlock();
			// The durability check runs on every block, so the loop stops once the item breaks
			// partway through.
			if (isDirtBlock(block) && isAirBlock(pos.above(), worldIn) && itemInHand.getDamageValue() < itemInHand.getMaxDamage())
			{
				if(!block.equals(replacerBlock) && !block.equals(blackListedBlock))
				{
					usedItem = true;
					worldIn.playSound(playerIn, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
					worldIn.setBlockAndUpdate(pos, replacerBlock.defaultBlockState());
					itemInHand.hurtAndBreak(1, playerIn, playerIn.getEquipmentSlotForItem(playerIn.getItemInHand(handIn)));
				}
			}
		}

		if(usedItem)
		{
			return InteractionResult.SUCCESS;
		}
		else 
		{
			return InteractionResult.PASS;
		}
	}

	/**
	 * An entity's block position is the block its feet are in; when that is air or a bush block,
	 * the block below is taken. Only one step is taken, so an entity in mid-air can get an air
	 * position back.
	 */
	default BlockPos getBlockPosEntityIsStandingOn(LivingEntity playerIn, Level worldIn)
	{
		BlockPos pos = playerIn.blockPosition();

		if(isAirOrBushBlock(pos, worldIn))
		{
			pos = pos.below();
		}

		return pos;
	}

	default boolean itemHasBlockVariant(Item item) 
	{
        return BlockItem.class.isAssignableFrom(item.getClass());
	} 

	default boolean isBushBlock(Block block)
	{
		return BushBlock.class.isAssignableFrom(block.getClass());
	}

	/**
	 * The item checks here cast to BlockItem only after itemHasBlockVariant, and any item that
	 * places no block gives false.
	 */
	default boolean isBushItem(Item item)
	{
		if(itemHasBlockVariant(item))
		{
			BlockItem blItem = (BlockItem)item;
			return isBushBlock(blItem.getBlock());
		}
		return false;
	}

	default boolean isBoneMealableBlock(Block block)
	{
		return BonemealableBlock.class.isAssignableFrom(block.getClass());
	}

	default boolean isPlantableBlock(Block block)
	{
		return block instanceof CropBlock || block instanceof BushBlock;
	}

	default boolean isPlantableItem(Item item)
	{
		if(itemHasBlockVariant(item))
		{
			BlockItem blItem = (BlockItem)item;
			return isPlantableBlock(blItem.getBlock());
		}
		return false;
	}

	default boolean isFarmland(Block block)
	{
		return block.equals(Blocks.FARMLAND);
	}

	default boolean isCropBlock(Block block)
	{
		return CropBlock.class.isAssignableFrom(block.getClass());
	}

	default boolean isCropItem(Item item)
	{
		if(itemHasBlockVariant(item))
		{
			BlockItem blItem = (BlockItem)item;
			return isCropBlock(blItem.getBlock());
		}
		return false;
	}

	// Derives the hit face from which coordinate of the hit point lies on a block boundary
	default Direction getBlockFaceHitted(Vec3 hit, BlockPos pos)
	{
		// Y is tested first, so an edge or corner hit reports UP or DOWN; an integral y that is
		// neither the bottom nor the top of pos gives null without checking x or z. Example: pos
		// (10,64,5) and hit (11.0,64.5,5.2) have a fractional y and an integral x above 10, so the
		// result is EAST.
		if(hit.y % 1 == 0)
		{
			if(hit.y == pos.getY())
			{
				return Direction.DOWN;
			}
			else if(hit.y == pos.getY() + 1)
			{
				return Direction.UP;
			}
		}
		else 
		{
			if(hit.x % 1 == 0)
			{
				if(hit.x > pos.getX())
				{
					return Direction.EAST;
				}
				else 
				{
					return Direction.WEST;
				}
			}
			else if(hit.z % 1 == 0)
			{
				if(hit.z > pos.getZ())
				{
					return Direction.SOUTH;
				}
				else 
				{
					return Direction.NORTH;
				}
			}
		}

		// When no coordinate is integral the result is null, which
		// getBlockPositionsAroundBlockFace turns into an empty list.
		return null;
	}

	/**
	 * Returns the eight blocks ringing pos in the plane of the face, excluding pos itself: X-Z for
	 * up or down, X-Y for north or south, Y-Z for east or west.
	 */
	default List<BlockPos> getBlockPositionsAroundBlockFace(Direction face, BlockPos pos, int radius) 
	{
		List<BlockPos> blockPosses = new ArrayList<BlockPos>();

		if (face == Direction.UP || face == Direction.DOWN)
		{
			blockPosses.add(new BlockPos(pos.getX() - 1, pos.getY(), pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX() + 1, pos.getY(), pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY(), pos.getZ() - 1));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY(), pos.getZ() + 1));
			blockPosses.add(new BlockPos(pos.getX() - 1, pos.getY(), pos.getZ() - 1));
			blockPosses.add(new BlockPos(pos.getX() - 1, pos.getY(), pos.getZ() + 1));
			blockPosses.add(new BlockPos(pos.getX() + 1, pos.getY(), pos.getZ() - 1));
			blockPosses.add(new BlockPos(pos.getX() + 1, pos.getY(), pos.getZ() + 1));
		}
		else if (face == Direction.NORTH || face == Direction.SOUTH)
		{
			blockPosses.add(new BlockPos(pos.getX(), pos.getY() + 1, pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX() + 1, pos.getY(), pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX() - 1, pos.getY(), pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX() - 1, pos.getY() + 1, pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX() + 1, pos.getY() + 1, pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX() - 1, pos.getY() - 1, pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX() + 1, pos.getY() - 1, pos.getZ()));
		}
		else if (face == Direction.EAST || face == Direction.WEST)
		{
			blockPosses.add(new BlockPos(pos.getX(), pos.getY() + 1, pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ()));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY(), pos.getZ() + 1));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY(), pos.getZ() - 1));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY() + 1, pos.getZ() - 1));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY() + 1, pos.getZ() + 1));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ() - 1));
			blockPosses.add(new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ() + 1));
		}
		return blockPosses;
	}

	/**
	 * Each particle starts at the block centre with x, y and z velocities drawn independently from
	 * -1 up to 1; a non-positive amount spawns none.
	 */
	default void addParticlesToBlockPos(int amount, BlockPos blockPos, Level world, ParticleOptions particleOptions) 
	{
		for (int i = 0; i < amount; i++) {
			Vec3 particlePos = new Vec3(blockPos.getX() + 0.5f, blockPos.getY() + 0.5f, blockPos.getZ() + 0.5f);
			Random rand = new Random();
			double xSpeed = rand.nextFloat(-1f, 1f);
			double ySpeed = rand.nextFloat(-1f, 1f);
			double zSpeed = rand.nextFloat(-1f, 1f);
			world.addParticle(particleOptions, particlePos.x(), particlePos.y(), particlePos.z(), xSpeed, ySpeed, zSpeed);
		}
	}
}
