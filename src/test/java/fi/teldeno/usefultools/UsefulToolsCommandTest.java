/*
 * Tests the /usefultools command tree that Fabric's CommandRegistrationCallback fills, using the
 * listener that the Quilt start in TestWorld registers. Each test instance gets a new TestWorld
 * and a fresh dispatcher, which the callback fills in the constructor. run sets the player's game
 * mode, builds a source with the given permission level, executes the text, and returns the
 * integer result followed by each feedback line. check reports creative mode, permission level 2
 * and whether both hold. kit needs a player, then creative mode, then level 2, and puts overflow
 * on the ground at the player.
 */
package fi.teldeno.usefultools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;

import fi.teldeno.usefultools.init.ModItems;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

/** /usefultools check and kit, registered as UsefulToolsModQuilt registers them and typed into the dispatcher. */
class UsefulToolsCommandTest {
    private static final String CREATIVE_ONLY = "You must be in creative mode to use /usefultools kit.";
    private static final String NEEDS_OP = "You need command permission level 2 (cheats/op) to use /usefultools kit.";

    /**
     * JUnit 5 makes a new instance for each test by default, so each test starts with an empty
     * inventory and no drops.
     */
    private final TestWorld world = new TestWorld();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    UsefulToolsCommandTest() {
        // The invoker calls every registered listener, which adds the mod's nodes to this
        // dispatcher. The second argument is passed as null.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, Commands.CommandSelection.ALL);
    }

    /** Runs the command as the test player (or the console when player is null); the result, then each feedback line. */
    private List<Object> run(String command, ServerPlayer player, GameType mode, int permission) throws Exception {
        // For the console there is no player whose mode could be set, so the mode argument is
        // ignored.
        if (player != null) {
            player.setGameMode(mode);
        }
        CommandSourceStack source = new CommandSourceStack(player, permission);
        int result = dispatcher.execute(command, source);
        // The result comes first, so a success with one line of feedback compares equal to
        // List.of(1, text).
        return Stream.<Object>concat(Stream.of(result), source.feedback.stream().map(Component::getString)).toList();
    }

    @Test
    void checkReportsWhetherTheKitIsAllowed() throws Exception {
        String allowed = "usefultools check -> creative=true, permission2=true, canUseKit=true";
        assertEquals(List.of(1, allowed), run("usefultools check", world.player, GameType.CREATIVE, 2));
        // The bare root gives the same output as check.
        assertEquals(List.of(1, allowed), run("usefultools", world.player, GameType.CREATIVE, 2));
        assertEquals(List.of(0, "usefultools check -> creative=false, permission2=true, canUseKit=false"),
                run("usefultools check", world.player, GameType.SURVIVAL, 2));
        assertEquals(List.of(0, "usefultools check -> creative=true, permission2=false, canUseKit=false"),
                run("usefultools", world.player, GameType.CREATIVE, 0));
        // Even at permission level 4, the console gets result 0 because check needs a player.
        assertEquals(List.of(0, "Run this as a player to check creative and permission status."),
                run("usefultools check", null, null, 4));
    }

    @Test
    void kitGivesOneOfEachItemToACreativeOperator() throws Exception {
        assertEquals(List.of(1, "Added 21 UsefulTools items."), run("usefultools kit", world.player, GameType.CREATIVE, 2));

        Set<Item> given = new HashSet<>();
        // Every stack must hold exactly one item and no item may appear twice, so a duplicate in
        // the kit fails here.
        for (ItemStack stack : world.player.getInventory().items) {
            if (!stack.isEmpty()) {
                assertEquals(1, stack.getCount());
                assertTrue(given.add(stack.getItem()), "twice: " + stack.getHoverName().getString());
            }
        }
        Set<Item> registered = new HashSet<>();
        // The kit is compared with every item registered under the mod's namespace, so any added
        // item must also be in the kit.
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(UsefulTools.MODID))
                .forEach(id -> registered.add(BuiltInRegistries.ITEM.getValue(id)));
        assertEquals(registered, given);
        assertTrue(world.drops().isEmpty());
    }

    @Test
    void kitIsRefusedWithTheReasonAndGivesNothing() throws Exception {
        assertEquals(List.of(0, CREATIVE_ONLY), run("usefultools kit", world.player, GameType.SURVIVAL, 2));
        // Creative mode is asked about first.
        assertEquals(List.of(0, CREATIVE_ONLY), run("usefultools kit", world.player, GameType.SURVIVAL, 0));
        // Level 1 is below the required 2, so a creative player is still refused.
        assertEquals(List.of(0, NEEDS_OP), run("usefultools kit", world.player, GameType.CREATIVE, 1));
        assertEquals(List.of(0, "This command can only be used by a player."), run("usefultools kit", null, null, 4));
        assertTrue(world.player.getInventory().items.stream().allMatch(ItemStack::isEmpty));
        assertTrue(world.drops().isEmpty());
    }

    @Test
    void kitDropsWhatTheInventoryCannotHoldAtThePlayer() throws Exception {
        // Slots 0 to 34 are filled and only slot 35 stays free. The first kit item takes it and
        // the other 20 of the 21 must drop.
        for (int slot = 0; slot < 35; slot++) {
            world.player.getInventory().setItem(slot, new ItemStack(ModItems.SNOW_SCOOP.get()));
        }

        assertEquals(List.of(1, "Added 21 UsefulTools items."), run("usefultools kit", world.player, GameType.CREATIVE, 2));

        assertEquals(ModItems.GRASS_SCYTHE.get(), world.player.getInventory().getItem(35).getItem());
        // Drops are searched near the player's box, to show they land at the player and not
        // elsewhere.
        List<ItemEntity> dropped = world.level.getEntitiesOfClass(ItemEntity.class, world.player.getBoundingBox().inflate(0.5));
        assertEquals(20, dropped.size());
        assertEquals(20, world.drops().size());
        // The last drop must be the slime locator, so the test depends on kit order and drop order
        // matching.
        assertEquals(ModItems.SLIME_LOCATOR.get(), dropped.get(19).getItem().getItem());
    }
}
