package fi.teldeno.usefultools;

import fi.teldeno.usefultools.quilt.UsefulToolsModQuilt;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

import org.quiltmc.loader.api.ModContainer;

/**
 * The tests' one helper: the mod's start as Quilt's loader runs it (once per JVM: the common start and
 * the command's registration callback), then a server
 * with an Overworld and one survival player standing on the ground at (0.5, 64, 0.5).
 */
public final class TestWorld {
    /**
     * The start registers into static state, so it runs once for every TestWorld and the client
     * tests together.
     */
    private static boolean modStarted;

    /**
     * Each instance gets its own server, level and player, so blocks and drops never carry over
     * between instances.
     */
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level;
    public final ServerPlayer player;

    public TestWorld() {
        startMod();
        level = server.createLevel(Level.OVERWORLD, 12345L);
        player = new ServerPlayer(server, level, "tester");
        server.getPlayerList().addPlayer(player);
        player.setPos(0.5, 64, 0.5);
        player.setOnGround(true);
    }

    public static synchronized void startMod() {
        if (!modStarted) {
            new UsefulToolsModQuilt().onInitialize(ModContainer.of(UsefulTools.MODID));
            modStarted = true;
        }
    }

    /** Fills the box between the two corners, both included. */
    public void fill(Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        // Min and max let the corners come in either order; equal corners fill one block.
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                    level.setBlockAndUpdate(new net.minecraft.core.BlockPos(x, y, z), block.defaultBlockState());
                }
            }
        }
    }

    /** Puts a new stack of the item in the selected hotbar slot and returns it. */
    public ItemStack hold(ItemLike item) {
        ItemStack stack = new ItemStack(item);
        // Tests read durability off the returned stack, so they rely on the slot holding this very
        // instance.
        player.getInventory().setItem(player.getInventory().selected, stack);
        return stack;
    }

    /** A right-click of the stack in the main hand, as the server's game mode handles it. */
    public InteractionResult use(ItemStack stack) {
        return player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Deferred work such as felling and the shears only advances as these ticks run.
            server.tickServer();
        }
    }

    /** The stacks lying in the level within 64 blocks of the origin. */
    public List<ItemStack> drops() {
        // Drops outside this box are not counted.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-64, -64, -64, 64, 320, 64)).stream().map(ItemEntity::getItem).toList();
    }

    public String lastMessage() {
        // null when no message has been sent yet.
        return player.messages.isEmpty() ? null : player.messages.get(player.messages.size() - 1).getString();
    }
}
