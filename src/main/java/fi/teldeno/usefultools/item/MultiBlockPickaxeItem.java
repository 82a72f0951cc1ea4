/*
 * Implements a pickaxe that, when the player is not crouching, also breaks the ring of eight
 * blocks around the mined block in the plane of the face being looked at. Breaking on the server,
 * listing blocks to highlight and showing face particles each trace the player's view again,
 * derive the face through getBlockFaceHitted, take the ring from getBlockPositionsAroundBlockFace
 * and filter it with canMineBlock. canMineBlock compares each neighbour with the looked-at block,
 * so aiming at a softer block leaves harder neighbours standing.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class MultiBlockPickaxeItem extends PickaxeItem implements IBaseToolItem{
	/**
	 * Passed to getBlockPositionsAroundBlockFace on every area lookup.
	 */
	private final int radius;
	/**
	 * Both tooltip fields are handed to ToolTipHelper whenever hover text is built.
	 */
	private final String tooltip;
	private final boolean craftingRecipeEnabled;

	public MultiBlockPickaxeItem(int radius, ModTierItem tier, Item.Properties builder,  String tooltip, boolean craftingRecipeEnabled) 
	{
		super(tier.toToolMaterial(), tier.getAttackDamage(), tier.getAttackSpeed(), builder);
		this.radius = radius;
		this.tooltip = tooltip;
		this.craftingRecipeEnabled = craftingRecipeEnabled;
	}

	@Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) 
	{
		// The mod's tooltip lines are added before the superclass lines.
		ToolTipHelper.AddToolTip(tooltip, this.tooltip, this.craftingRecipeEnabled);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
	}

	/**
	 * Works only on the server and only when not crouching, so crouching mines a single block. It
	 * always returns false and never breaks the hit block itself.
	 */
	public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player)
	{
		if(!player.level().isClientSide && !player.isCrouching())
		{			
			breakBlocksAroundBlockFace(itemstack, pos, player);
		}
		return false;
	}

	private void breakBlocksAroundBlockFace(ItemStack itemstack, BlockPos pos, Player player) 
	{
		Level worldIn = player.level();
		// The view is traced again, ignoring fluids, so the face can be read from the exact hit
		// point.
		BlockHitResult blockRayTraceResult = getPlayerPOVHitResult(worldIn, player, ClipContext.Fluid.NONE);

		if(blockRayTraceResult.getType() != HitResult.Type.BLOCK)
		{
			return;
		}

		BlockPos mainBlockPos = blockRayTraceResult.getBlockPos();
		BlockState mainBlockState = worldIn.getBlockState(mainBlockPos);

		// Neighbours break only when the block being broken is the one in view. With the main
		// block compared against itself, canMineBlock refuses only bedrock, since equal destroy
		// speeds pass.
		if(isSamePosition(pos, mainBlockPos) && blockRayTraceResult.getType() == HitResult.Type.BLOCK && canMineBlock(mainBlockState, mainBlockPos, itemstack, worldIn, mainBlockState, mainBlockPos, player))
		{
			MinecraftServer server = worldIn.getServer();
			if(server == null)
				return;

			// Breaking goes through the server player's game mode, so the ServerPlayer is looked
			// up by UUID; if either lookup fails, the area is skipped without notice.
			ServerPlayer serverPlayerEntity = server.getPlayerList().getPlayer(player.getUUID());
			if(serverPlayerEntity == null)
				return;

			Vec3 hit = blockRayTraceResult.getLocation();
			// A null face gives an empty ring, so nothing extra breaks.
			Direction face = getBlockFaceHitted(hit, pos);
			List<BlockPos> blockPosses = getBlockPositionsAroundBlockFace(face, pos, radius);

			for (BlockPos blockPos : blockPosses)
			{
				BlockState blockState = worldIn.getBlockState(blockPos);
				// The other block's destroy speed is read at its own position, as for the outline.
				if(canMineBlock(mainBlockState, mainBlockPos, itemstack, worldIn, blockState, blockPos, player))
				{
					serverPlayerEntity.gameMode.destroyBlock(blockPos);
				}
			}
		}
	}


	/**
	 * Computes the same filtered ring without breaking anything. Every failed condition returns an
	 * empty list, and air positions are dropped so only real blocks are listed.
	 */
	public List<BlockPos> getBlocksToHighlight(ItemStack stack, Player player)
	{
		Level world = player.level();

		if(player.isCrouching())
		{
			return List.of();
		}

		BlockHitResult blockRayTraceResult = getPlayerPOVHitResult(world, player, ClipContext.Fluid.NONE);

		if(blockRayTraceResult.getType() != HitResult.Type.BLOCK)
		{
			return List.of();
		}

		Vec3 hit = blockRayTraceResult.getLocation();
		BlockPos mainBlockPos = blockRayTraceResult.getBlockPos();
		BlockState mainBlockState = world.getBlockState(mainBlockPos);

		if(!canMineBlock(mainBlockState, mainBlockPos, stack, world, mainBlockState, mainBlockPos, player))
		{
			return List.of();
		}

		Direction face = getBlockFaceHitted(hit, mainBlockPos);

		if(face == null)
		{
			return List.of();
		}

		List<BlockPos> blockPosses = getBlockPositionsAroundBlockFace(face, mainBlockPos, radius);
		List<BlockPos> result = new ArrayList<BlockPos>();
		
		for (BlockPos blockPos : blockPosses) 
		{
			BlockState blockState = world.getBlockState(blockPos);
			if(blockState.isAir() || !canMineBlock(mainBlockState, mainBlockPos, stack, world, blockState, blockPos, player))
			{
				continue;
			}
			
			result.add(blockPos);
		}

		return result;
	}

	/**
	 * The entity must be a Player, otherwise the cast throws ClassCastException. Unlike the other
	 * paths, this one does not check crouching.
	 */
	public void addParticlesToBlockFaces(ItemStack stack, LivingEntity entity)
	{
		Level world = entity.level();
		Player player = (Player)entity;

		BlockHitResult blockRayTraceResult = getPlayerPOVHitResult(world, player, ClipContext.Fluid.NONE);
		Vec3 hit = blockRayTraceResult.getLocation();

		if(blockRayTraceResult.getType() != HitResult.Type.BLOCK){return;}
		BlockPos mainBlockpos = blockRayTraceResult.getBlockPos();
		BlockState mainBlockState = world.getBlockState(mainBlockpos);
		if(canMineBlock(mainBlockState, mainBlockpos, stack, world, world.getBlockState(mainBlockpos), mainBlockpos, player))
		{
			Direction face = getBlockFaceHitted(hit, mainBlockpos);
			List<BlockPos> blockPosses = getBlockPositionsAroundBlockFace(face, mainBlockpos, radius);
	
			for (BlockPos blockPos : blockPosses)
			{
				BlockState blockState = world.getBlockState(blockPos);
				if(canMineBlock(mainBlockState, mainBlockpos, stack, world, blockState, blockPos, player))
				{
					addParticleToBlockFace(blockPos, world, face);
				}
			}
		}
	}

    private void addParticleToBlockFace(BlockPos blockPos, Level world, Direction face) 
    {
		// Particles start 0.6 from the centre toward the face, which is 0.1 outside the surface,
		// and move outward at 0.1. For block (10,64,5) and face UP, the particle spawns at
		// (10.5,65.1,5.5) moving up. A null face leaves it at the centre with no motion.
		Vec3 particlePos = new Vec3(blockPos.getX() + 0.5f, blockPos.getY() + 0.5f, blockPos.getZ() + 0.5f);
		double xSpeed = 0;
		double ySpeed = 0;
		double zSpeed = 0;

		if (face == Direction.DOWN)
		{
			particlePos = particlePos.add(0,-0.6f,0);
			ySpeed = -0.1;
		}
		else if (face == Direction.UP)
		{
			particlePos = particlePos.add(0,0.6f,0);
			ySpeed = 0.1;
		}
		else if(face == Direction.NORTH)
		{
			particlePos = particlePos.add(0,0,-0.6f);
			zSpeed = -0.1;
		}
		else if(face == Direction.SOUTH)
		{
			particlePos = particlePos.add(0,0,0.6f);
			zSpeed = 0.1;
		}
		else if(face == Direction.WEST)
		{
			particlePos = particlePos.add(-0.6f,0,0);
			xSpeed = -0.1;
		}
		else if(face == Direction.EAST)
		{
			particlePos = particlePos.add(0.6f,0,0);
			xSpeed = 0.1;
		}
		world.addParticle(new BlockParticleOption(ParticleTypes.BLOCK, world.getBlockState(blockPos)), particlePos.x(), particlePos.y(), particlePos.z(), xSpeed, ySpeed, zSpeed);
	}

	/**
	 * The order of the checks matters. Bedrock is refused first because its destroy speed is
	 * negative and would pass the comparison. Two dirt-type blocks then always match. Otherwise
	 * the neighbour must be no harder than the main block: a main speed of 1.5 against a neighbour
	 * of 50 gives false, and against 0.5 gives true.
	 */
	private boolean canMineBlock(BlockState mainBlockState, BlockPos mainBlockPos, ItemStack stack, Level world, BlockState blockState, BlockPos pos, Player player)
	{
		if(blockState.getBlock().equals(Blocks.BEDROCK))
		{
			return false;
		}
		else if(isDirtBlock(mainBlockState.getBlock()) && isDirtBlock(blockState.getBlock()))
		{
			return true;
		}
		else
		{			
			float mainBlockDestroySpeed = mainBlockState.getDestroySpeed(world, mainBlockPos);
			float otherBlockDestroySpeed = blockState.getDestroySpeed(world, pos);
			
			return mainBlockDestroySpeed >= otherBlockDestroySpeed;
		}
	}

	private boolean isSamePosition(BlockPos firstPos, BlockPos secondPos)
	{
		return firstPos.getX() == secondPos.getX() && firstPos.getY() == secondPos.getY() && firstPos.getZ() == secondPos.getZ();
	}
}
