/*
 * Shears that, on the server, start a chain break when a leaf, wool, cobweb, grass-like, vine or
 * tripwire block is broken. Every same-type connected block found by the shared search is queued
 * in a static per-player task map, and the queue is then emptied a batch at a time, each block
 * dropping as itself. Delays are counted in calls to tickShearsBreakTasks, which only handles
 * tasks whose dimension id matches the level passed in, so it has to be called for each level.
 * Right-clicking such a block reports the connected count. Right-clicking a shearable mob also
 * shears the ready shearable mobs around it, each shear costing one durability.
 */
package fi.teldeno.usefultools.item;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class MultiShearsItem extends ShearsItem implements IBaseToolItem {
    /**
     * Cap handed to the connected-block search. It is also the total, counting the clicked block,
     * at or above which the count message uses its "or more" wording.
     */
    private static final int maxConnectedBlocks = 64;
    /**
     * Unfinished chain breaks keyed by player UUID. Each player has at most one task, so a new
     * chain by the same player replaces any queue still pending. Entries leave the map when
     * drained, when the player is offline, or when the held shears can no longer be used.
     */
    private static final Map<UUID, ShearsBreakTask> SHEARS_BREAK_TASKS = new HashMap<>();
    /**
     * Calls skipped before each batch; with 1, a task's batches run on every second call for its
     * level.
     */
    private static final int BLOCK_BREAK_DELAY_TICKS = 1;
    /**
     * Compared against the total including the clicked block, so 16 or more blocks switch to the
     * fast batch size.
     */
    private static final int FAST_BREAK_THRESHOLD = 15;
    private static final int FAST_BLOCKS_PER_TICK = 4;

    public MultiShearsItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        ToolTipHelper.AddToolTip(tooltip, "item.usefultools.multi_shears.tooltip", true);
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        if(player==null){
            return super.useOn(context);
        }
        // The 5-tick cooldown is set before the side check, so both client and server apply it,
        // whatever block was clicked.
        player.getCooldowns().addCooldown(context.getItemInHand(), 5);
        if(context.getLevel().isClientSide()){
            return super.useOn(context);
        }
        // Only the server computes the count, and only for blocks in the shear set; the normal
        // shears behaviour still runs through super afterwards.
        if(isBlockReturnedWhenMined(context.getLevel().getBlockState(context.getClickedPos()))){
            tellPlayerConnectedBlocksCount(context);
        }

        return super.useOn(context);
    }


    @Override
    public boolean mineBlock(ItemStack stack, Level world, BlockState blockState, BlockPos pos, LivingEntity player) {
        return super.mineBlock(stack, world, blockState, pos, player);
    }

    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
        // On the client this returns at once; the chain and its drops are decided on the server
        // only.
        if (player.level().isClientSide) return false;
        BlockState sourceState = player.level().getBlockState(pos);
        if (isBlockReturnedWhenMined(sourceState)) {
            List<BlockPos> connectedBlocksOfSameType = getConnectedBlocksOfSameType(pos, player.level(), sourceState.getBlock(), maxConnectedBlocks);
            if (!connectedBlocksOfSameType.isEmpty()) {
                // Nearest blocks come first by squared distance, then lower y, x and z break ties
                // so the order is fixed; e.g. offsets (1,0,0) and (0,1,0) both score 1, and
                // (1,0,0) goes first because its y is lower.
                connectedBlocksOfSameType.sort(Comparator
                        .comparingInt((BlockPos blockPos) -> distanceToSourceSquared(pos, blockPos))
                        .thenComparingInt(blockPos -> blockPos.getY())
                        .thenComparingInt(blockPos -> blockPos.getX())
                        .thenComparingInt(blockPos -> blockPos.getZ()));
                int totalBlocks = connectedBlocksOfSameType.size() + 1;
                // Example: 20 queued blocks plus the clicked one give 21 > 15, so 4 blocks per
                // batch over 5 batches; 10 plus one give 11, so 1 block per batch.
                int blocksPerTick = totalBlocks > FAST_BREAK_THRESHOLD ? FAST_BLOCKS_PER_TICK : 1;
                // The dimension id lets the tick loop skip this task in other levels; the task
                // copies the list.
                SHEARS_BREAK_TASKS.put(player.getUUID(),
                        new ShearsBreakTask(player.level().dimension().location().toString(),
                                connectedBlocksOfSameType, BLOCK_BREAK_DELAY_TICKS, blocksPerTick));
            }
            // The clicked block yields one item of its own type, dropped from the player rather
            // than at the block.
            player.drop(new ItemStack(sourceState.getBlock(), 1), false);
        }
        return false;
    }

    /**
     * For each task in the given level, tasks for offline players or with empty queues are dropped
     * first, then the delay is counted down, then one batch is broken.
     */
    public static void tickShearsBreakTasks(ServerLevel level) {
        Iterator<Map.Entry<UUID, ShearsBreakTask>> iterator = SHEARS_BREAK_TASKS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, ShearsBreakTask> entry = iterator.next();
            ShearsBreakTask task = entry.getValue();
            if (!level.dimension().location().toString().equals(task.dimensionId)) {
                continue;
            }
            ServerPlayer player = level.getServer().getPlayerList().getPlayer(entry.getKey());
            // The player is looked up by UUID in the server list, so leaving the server ends the
            // task on the next call.
            if (player == null || task.pendingBlocks.isEmpty()) {
                iterator.remove();
                continue;
            }
            // Wait for the next break cycle
            if (task.ticksUntilNextBreak > 0) {
                task.ticksUntilNextBreak--;
                continue;
            }
            // Break up to blocksPerTick blocks this tick
            boolean removeTask = false;
            // Each pass uses up one queued position even if that block has changed since queuing,
            // so a skipped block still takes a slot in the batch.
            for (int i = 0; i < task.blocksPerTick && !task.pendingBlocks.isEmpty(); ++i) {
                ItemStack mainHand = player.getMainHandItem();
                // The whole task, with its remaining queue, is dropped if the main hand no longer
                // holds these shears.
                if (!(mainHand.getItem() instanceof MultiShearsItem)) {
                    removeTask = true;
                    break;
                }
                // Outside creative, the task also ends once the held stack's damage has reached
                // its maximum.
                if (!player.isCreative() && mainHand.getDamageValue() >= mainHand.getMaxDamage()) {
                    removeTask = true;
                    break;
                }
                BlockPos blockPos = task.pendingBlocks.removeFirst();
                BlockState blockState = level.getBlockState(blockPos);
                // The state is read again because the world may have changed since queuing; air
                // and blocks outside the shear set are skipped at no durability cost.
                if (!blockState.isAir() && isBlockReturnedWhenMinedStatic(blockState)) {
                    level.setBlockAndUpdate(blockPos, Blocks.AIR.defaultBlockState());
                    // The item appears at the block's own position, one per block.
                    Block.popResource(level, blockPos, new ItemStack(blockState.getBlock(), 1));
                    if (!player.isCreative()) {
                        // Durability is charged to whatever main-hand stack is held at this
                        // moment, one point per removed block.
                        mainHand.hurtAndBreak(1, player, player.getEquipmentSlotForItem(mainHand));
                    }
                }
            }
            if (removeTask) {
                iterator.remove();
                continue;
            }
            // After this batch, wait again
            task.ticksUntilNextBreak = BLOCK_BREAK_DELAY_TICKS;
            if (task.pendingBlocks.isEmpty()) {
                iterator.remove();
            }
        }
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
        playerIn.getCooldowns().addCooldown(stack, 5);
        Level world = entity.level();
        if(world.isClientSide)  return super.interactLivingEntity(stack,playerIn,entity,hand);
        // Nearby shearing only starts when the clicked mob itself is shearable; the clicked mob is
        // left out of that pass and only goes to super.
        if(isShearableEntity(entity)){
           shearNearbyEntities(stack,playerIn,entity,hand,world);
        }
        return super.interactLivingEntity(stack, playerIn, entity, hand);
    }

    private void tellPlayerConnectedBlocksCount(UseOnContext context){
        Block block = context.getLevel().getBlockState(context.getClickedPos()).getBlock();
        List<BlockPos> connectedBlocks = getConnectedBlocksOfSameType(context.getClickedPos(), context.getLevel(), block,maxConnectedBlocks);
        MutableComponent text;
        // The count includes the clicked block. Example: 63 found plus one gives 64, which meets
        // the cap and picks the "or more" text; 62 plus one gives the exact-count text.
        if(connectedBlocks.size() + 1>=MultiShearsItem.maxConnectedBlocks){
            text = Component.translatable("item.usefultools.multi_shears.analyzeinfo_or_more",connectedBlocks.size() + 1);
        }else{
            text = Component.translatable("item.usefultools.multi_shears.analyzeinfo",connectedBlocks.size() + 1);
        }
        // The true flag shows the text above the hotbar rather than in chat.
        if(context.getPlayer()!=null)
        context.getPlayer().displayClientMessage(text,true);
    }

    /**
     * Immediate form of the chain break. It removes connected blocks in list order at one
     * durability each, stops once the stack reaches maximum damage, then gives one combined stack.
     * Example: 10 connected blocks all removed give a stack of 11, counting the clicked block.
     */
    private void breakConnectedBlocks(ItemStack stack, BlockPos pos, LivingEntity entity){
        Player player = (Player) entity;
        Level level = player.level();
        // Read before any removal, so the drop type and the shear-set check refer to the original
        // block.
        BlockState blockState = level.getBlockState(pos);
        Block block = blockState.getBlock();
        List<BlockPos> connectedBlocksOfSameType = getConnectedBlocksOfSameType(pos, player.level(), block,maxConnectedBlocks);
        int amountBrokenBlocks = 0;
        for (BlockPos blockPos:connectedBlocksOfSameType) {
            if(stack.getDamageValue()<stack.getMaxDamage()){//If not broken
                level.setBlockAndUpdate(blockPos, Blocks.AIR.defaultBlockState());
                stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
                ++amountBrokenBlocks;
            }else{
                break;
            }
        }
        if (isBlockReturnedWhenMined(blockState)) {
            player.drop(new ItemStack(block, amountBrokenBlocks + 1), false);
        }
    }

    /**
     * The squared distance stays in integers and orders blocks the same way as true distance; e.g.
     * offset (1,2,2) gives 1+4+4 = 9.
     */
    private int distanceToSourceSquared(BlockPos source, BlockPos pos) {
        int dx = pos.getX() - source.getX();
        int dy = pos.getY() - source.getY();
        int dz = pos.getZ() - source.getZ();
        return dx * dx + dy * dy + dz * dz;
    }

    private void shearNearbyEntities(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand, Level world){
        // Mobs whose boxes touch the clicked mob's box, grown by half a block on each side, are
        // candidates.
        AABB axisalignedbb = entity.getBoundingBox().inflate(0.5D, 0.5D, 0.5D);
        List<LivingEntity> entities = world.getEntitiesOfClass(LivingEntity.class, axisalignedbb,(shearableEntity) -> shearableEntity != entity);
        entities.remove(entity);
        if(entities.size()>1){
            // At most indices 0 to 32, i.e. 33 mobs, are tried, and the loop ends as soon as the
            // stack reaches maximum damage.
            for (int i=0;i<entities.size();++i) {
                if(i>32){
                    break;
                }
                if(stack.getDamageValue()<stack.getMaxDamage()){//If not broken
                    LivingEntity livingEntity = entities.get(i);
                    shearEntity(livingEntity, stack, playerIn, hand);
                }else{
                    break;
                }
            }
        }
    }

    private void shearEntity(LivingEntity entity, ItemStack stack, Player playerIn, InteractionHand hand){
        // Mobs that are not shearable or not ready cost no durability; only an actual shear is
        // charged.
        if(entity instanceof Shearable shearable&&shearable.readyForShearing()){
            if (!entity.level().isClientSide()) {
                shearable.shear((ServerLevel) entity.level(), SoundSource.PLAYERS, stack);
            }
            stack.hurtAndBreak(1, playerIn, playerIn.getEquipmentSlotForItem(stack));
        }
    }

    private boolean isShearableEntity(LivingEntity entity){
        return entity instanceof Shearable;
    }

    /**
     * The shear set is leaves and wool by tag, plus cobweb, short and tall grass, fern, dead bush,
     * vine and tripwire. The static copy below is used by the tick loop, so both lists must stay
     * equal for chain starts and batches to agree.
     */
    private boolean isBlockReturnedWhenMined(BlockState blockState){
        return blockState.is(BlockTags.LEAVES)||blockState.is(Blocks.COBWEB)||blockState.is(Blocks.SHORT_GRASS)||blockState.is(Blocks.TALL_GRASS)||blockState.is(Blocks.FERN)||blockState.is(Blocks.DEAD_BUSH)||blockState.is(Blocks.VINE)||blockState.is(Blocks.TRIPWIRE)||blockState.is(BlockTags.WOOL);
    }

    private static boolean isBlockReturnedWhenMinedStatic(BlockState blockState){
        return blockState.is(BlockTags.LEAVES)||blockState.is(Blocks.COBWEB)||blockState.is(Blocks.SHORT_GRASS)||blockState.is(Blocks.TALL_GRASS)||blockState.is(Blocks.FERN)||blockState.is(Blocks.DEAD_BUSH)||blockState.is(Blocks.VINE)||blockState.is(Blocks.TRIPWIRE)||blockState.is(BlockTags.WOOL);
    }

    /**
     * State for one player's chain: its level's dimension id, the sorted positions still to break,
     * the fixed batch size, and a countdown that the tick loop decrements and resets.
     */
    private static class ShearsBreakTask {
        private final String dimensionId;
        private final LinkedList<BlockPos> pendingBlocks;
        private final int blocksPerTick;
        private int ticksUntilNextBreak;
        private ShearsBreakTask(String dimensionId, List<BlockPos> pendingBlocks, int ticksUntilNextBreak, int blocksPerTick) {
            this.dimensionId = dimensionId;
            // Copying into a LinkedList makes removeFirst cheap and keeps the queue apart from the
            // caller's list.
            this.pendingBlocks = new LinkedList<>(pendingBlocks);
            this.ticksUntilNextBreak = ticksUntilNextBreak;
            this.blocksPerTick = blocksPerTick;
        }
    }
}
