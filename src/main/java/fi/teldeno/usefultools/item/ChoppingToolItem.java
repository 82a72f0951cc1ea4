/*
 * Axe that fells all connected logs of one block type and can report how many logs a tree has. A
 * right-click on a log, on the client, counts the connected logs of the same block and shows the
 * count. On the server, onBlockStartBreak collects the same-type logs linked to the broken one,
 * sorts them bottom-up and stores them as a per-player task in a static map. Tasks only advance
 * when tickTreeBreakTasks is called for a ServerLevel, which breaks their logs in small batches.
 * IGNORE_BREAK_CALLBACK is shared by those two methods so that breaks made by a task are not taken
 * as new fells.
 */
package fi.teldeno.usefultools.item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.NotNull;

public class ChoppingToolItem extends AxeItem {
    /**
     * Holds one pending fell per player UUID, and put replaces any task that player already had.
     * The map is static, so tasks from every level share it, and each task is filtered by its
     * stored dimension id.
     */
    private static final Map<UUID, TreeBreakTask> TREE_BREAK_TASKS = new HashMap<>();
    /**
     * Holds the UUIDs of players whose block breaks are currently being done by
     * tickTreeBreakTasks; onBlockStartBreak returns false at once for them.
     */
    private static final Set<UUID> IGNORE_BREAK_CALLBACK = new HashSet<>();
    /**
     * Sets the ticks skipped between batches. With 1, the countdown goes from 1 to 0 on one tick
     * and the batch breaks on the next, so a batch falls every second tick.
     */
    private static final int BLOCK_BREAK_DELAY_TICKS = 1;
    /**
     * A tree counts as big above this many logs, the clicked one included. Big trees break
     * BLOCKS_PER_TICK_BIG_TREE logs per batch and others break one. For example, 11 connected logs
     * give a size of 12, so 4 logs break per batch.
     */
    private static final int DOUBLE_BREAK_TREE_SIZE = 10;
    private static final int BLOCKS_PER_TICK_BIG_TREE = 4;

    public ChoppingToolItem(ModTierItem tier, Properties builder) {
        super(
                tier.toToolMaterial(),
                tier.getAttackDamage(),
                tier.getAttackSpeed(),
                builder
        );
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.chopping_tool.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        return tellPlayerConnectedLogsCount(context);
    }

    /**
     * Runs only on the client, since the server side returns PASS at once. It counts with no cap
     * (-1) and adds one for the clicked log. It then plays a sound, shows the count on the action
     * bar and puts the item on a 20-tick cooldown, returning PASS in every case.
     */
    private InteractionResult tellPlayerConnectedLogsCount(UseOnContext context) {
        Level worldIn = context.getLevel();
        if (!worldIn.isClientSide) {
            return InteractionResult.PASS;
        }
        BlockPos blockpos = context.getClickedPos();
        BlockState blockstate = worldIn.getBlockState(blockpos);
        Player playerentity = context.getPlayer();

        if (playerentity == null) {
            return InteractionResult.PASS;
        }

        if (IsWoodLog(blockstate)) {
            ArrayList<BlockPos> connectedBlocks = getConnectedBlocks(worldIn, blockpos, blockstate.getBlock(), -1);
            worldIn.playSound(playerentity, playerentity.blockPosition(),
                    SoundEvents.PLAYER_ATTACK_NODAMAGE, SoundSource.PLAYERS, 1.0F, 1.0F);
            playerentity.displayClientMessage(Component.translatable(
                    "item.usefultools.chopping_tool.analyzeinfo", connectedBlocks.size() + 1
            ), true);
            playerentity.getCooldowns().addCooldown(context.getItemInHand(), 20);
        }
        return InteractionResult.PASS;
    }

    private boolean IsWoodLog(BlockState blockstate) {
        // True when any tag on the state equals the LOGS tag.
        return blockstate.getTags().anyMatch(tag -> tag.equals(BlockTags.LOGS));
    }

    @Override
    public boolean mineBlock(ItemStack stack, @NotNull Level worldIn, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity entityLiving) {
        // Only the server side spends durability, and only on blocks with non-zero hardness, so
        // instantly broken blocks cost nothing. The result is always true.
        if (!worldIn.isClientSide && state.getDestroySpeed(worldIn, pos) != 0F) {
            stack.hurtAndBreak(1, entityLiving, entityLiving.getEquipmentSlotForItem(stack));
        }
        return true;
    }

    /**
     * Queues the fell for the player on the server and returns false on every path. The broken log
     * itself is never in the queue.
     */
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
        Level worldIn = player.level();
        if (worldIn.isClientSide || IGNORE_BREAK_CALLBACK.contains(player.getUUID())) {
            return false;
        }

        BlockState state = worldIn.getBlockState(pos);
        if (!IsWoodLog(state)) {
            return false;
        }

        // A cap of -1 means no limit, which applies to creative players; otherwise the cap is the
        // remaining durability, so at most that many extra logs are queued. For example, max 250
        // with damage 245 gives 5, while a fully used tool gives 0, so no log is found and nothing
        // is queued.
        int maxBlocks = player.isCreative() ? -1 : Math.max(0, stack.getMaxDamage() - stack.getDamageValue());
        ArrayList<BlockPos> connectedBlocks = getConnectedBlocks(worldIn, pos, state.getBlock(), maxBlocks);
        if (connectedBlocks.isEmpty()) {
            return false;
        }

        // Orders the logs bottom-up: lowest Y first, with ties broken by X and then by Z.
        connectedBlocks.sort(Comparator
                .<BlockPos>comparingInt(BlockPos::getY)
                .thenComparingInt(BlockPos::getX)
                .thenComparingInt(BlockPos::getZ));
        int treeSize = connectedBlocks.size() + 1;
        int blocksPerTick = treeSize > DOUBLE_BREAK_TREE_SIZE ? BLOCKS_PER_TICK_BIG_TREE : 1;
        TREE_BREAK_TASKS.put(player.getUUID(), new TreeBreakTask(
                worldIn.dimension().location().toString(),
                connectedBlocks,
                BLOCK_BREAK_DELAY_TICKS,
                blocksPerTick
        ));

        return false;
    }

    /**
     * Advances every task whose dimension matches the given level. Tasks whose player is offline
     * or that have nothing left are dropped.
     */
    public static void tickTreeBreakTasks(ServerLevel level) {
        Iterator<Map.Entry<UUID, TreeBreakTask>> iterator = TREE_BREAK_TASKS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, TreeBreakTask> entry = iterator.next();
            TreeBreakTask task = entry.getValue();

            if (!level.dimension().location().toString().equals(task.dimensionId)) {
                continue;
            }

            ServerPlayer player = level.getServer().getPlayerList().getPlayer(entry.getKey());
            if (player == null || task.pendingBlocks.isEmpty()) {
                iterator.remove();
                continue;
            }

            // This countdown only moves on calls for the task's own level.
            if (task.ticksUntilNextBreak > 0) {
                task.ticksUntilNextBreak--;
                continue;
            }

            boolean removeTask = false;
            // Takes up to blocksPerTick positions per batch. A position skipped below still uses
            // up one of these slots.
            for (int i = 0; i < task.blocksPerTick && !task.pendingBlocks.isEmpty(); i++) {
                BlockPos blockPos = task.pendingBlocks.removeFirst();
                BlockState blockState = level.getBlockState(blockPos);
                // Skips logs that are gone or were replaced since the scan.
                if (blockState.isAir() || !blockState.is(BlockTags.LOGS)) {
                    continue;
                }

                // For creative players, the block's resources are dropped and the block is set to
                // air directly, with no tool checks and no durability cost.
                if (player.isCreative()) {
                    Block.dropResources(blockState, level, blockPos, level.getBlockEntity(blockPos),
                            player, player.getMainHandItem());
                    level.setBlockAndUpdate(blockPos, Blocks.AIR.defaultBlockState());
                    continue;
                }

                ItemStack mainHand = player.getMainHandItem();
                // Stops the whole task if the player has switched tools, has left the tree's level
                // or the tool has no durability left.
                if (!(mainHand.getItem() instanceof ChoppingToolItem) || player.level() != level || mainHand.getDamageValue() >= mainHand.getMaxDamage()) {
                    removeTask = true;
                    break;
                }

                // Marks the player while the game mode breaks the block, so if that break reaches
                // onBlockStartBreak it does not queue a new task. The finally block clears the
                // mark even if destroyBlock throws.
                IGNORE_BREAK_CALLBACK.add(player.getUUID());
                try {
                    player.gameMode.destroyBlock(blockPos);
                } finally {
                    IGNORE_BREAK_CALLBACK.remove(player.getUUID());
                }
            }

            // A stopped task is dropped. Otherwise the delay restarts, and a task that has just
            // emptied is removed now rather than on a later tick.
            if (removeTask) {
                iterator.remove();
            } else {
                task.ticksUntilNextBreak = BLOCK_BREAK_DELAY_TICKS;
                if (task.pendingBlocks.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Holds one player's fell state: the level's dimension id, the remaining positions in breaking
     * order, the batch size and the ticks left before the next batch.
     */
    private static class TreeBreakTask {
        private final String dimensionId;
        private final LinkedList<BlockPos> pendingBlocks;
        private final int blocksPerTick;
        private int ticksUntilNextBreak;

        private TreeBreakTask(String dimensionId, List<BlockPos> pendingBlocks, int ticksUntilNextBreak, int blocksPerTick) {
            this.dimensionId = dimensionId;
            // Copies the positions into a LinkedList so that removeFirst from the front is cheap.
            this.pendingBlocks = new LinkedList<>(pendingBlocks);
            this.ticksUntilNextBreak = ticksUntilNextBreak;
            this.blocksPerTick = blocksPerTick;
        }
    }

    /**
     * Returns the same-block positions reachable from pos, excluding pos itself. The list is
     * seeded with pos so the search counts it and never adds it again. With a cap of n, at most n
     * positions are returned.
     */
    private @NotNull ArrayList<BlockPos> getConnectedBlocks(Level worldIn, BlockPos pos, Block block, int maxBlocksToBreak) {
        ArrayList<BlockPos> similarBlocks = new ArrayList<>();
        similarBlocks.add(pos);
        similarBlocks = getAdjacentBlocks(worldIn, pos, block, similarBlocks, maxBlocksToBreak);
        similarBlocks.remove(pos); // clear current pos from the array, so it won't get broken
        return similarBlocks;
    }

    /**
     * Runs a depth-first search over 17 neighbours: the 8 around pos on its own level and the 9 on
     * the level above. It never looks below, so logs under the start are not reached. Only the
     * exact same Block matches.
     */
    private @NotNull ArrayList<BlockPos> getAdjacentBlocks(Level worldIn, BlockPos pos, Block block, ArrayList<BlockPos> similarBlocks, int maxBlocksToBreak) {
        ArrayList<BlockPos> neighbours = new ArrayList<>();
        neighbours.add(pos.north());
        neighbours.add(pos.east());
        neighbours.add(pos.west());
        neighbours.add(pos.south());

        neighbours.add(pos.north().east());
        neighbours.add(pos.north().west());
        neighbours.add(pos.south().east());
        neighbours.add(pos.south().west());

        neighbours.add(pos.above());
        neighbours.add(pos.above().north());
        neighbours.add(pos.above().east());
        neighbours.add(pos.above().west());
        neighbours.add(pos.above().south());

        neighbours.add(pos.above().north().east());
        neighbours.add(pos.above().north().west());
        neighbours.add(pos.above().south().east());
        neighbours.add(pos.above().south().west());

        for (BlockPos neighbour : neighbours) {
            // The cap counts the seed too, so with a cap of 10, adding stops once the list holds
            // 11 (the seed plus 10). The early return ends only this frame; the callers' loops
            // then fail the size check, so nothing more is added.
            if (worldIn.getBlockState(neighbour).getBlock().equals(block) && !similarBlocks.contains(neighbour)
                    && (maxBlocksToBreak == -1 || similarBlocks.size() <= maxBlocksToBreak)) {
                similarBlocks.add(neighbour);
                if (maxBlocksToBreak != -1 && similarBlocks.size() > maxBlocksToBreak) {
                    return similarBlocks;
                }
                similarBlocks = getAdjacentBlocks(worldIn, neighbour, block, similarBlocks, maxBlocksToBreak);
            }
        }

        return similarBlocks;
    }
}
