/*
 * Registers a Brigadier command tree rooted at /usefultools with kit and check subcommands, where
 * the bare root also runs check. The check subcommand reports whether the calling player is in
 * creative mode and has permission level 2. giveKit requires both of those, then gives the player
 * one stack of each item from allUsefulToolsItems. Each handler returns 1 on success and 0
 * otherwise, and that number becomes the command's result.
 */
package fi.teldeno.usefultools.command;

import com.mojang.brigadier.CommandDispatcher;

import fi.teldeno.usefultools.init.ModItems;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class UsefulToolsTestCommand {
	/**
	 * The private constructor prevents instances, since only static members are used.
	 */
	private UsefulToolsTestCommand() {
	}

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// The root literal runs check directly, so "/usefultools" and "/usefultools check" produce
		// the same output.
		dispatcher.register(Commands.literal("usefultools")
				.executes(context -> check(context.getSource()))
				.then(Commands.literal("kit")
						.executes(context -> giveKit(context.getSource())))
				.then(Commands.literal("check")
						.executes(context -> check(context.getSource()))));
	}

	private static int giveKit(CommandSourceStack source) {
		ServerPlayer player;
		// getPlayerOrException throws when the source is not a player, such as the server console,
		// so that case ends here with a failure message and result 0.
		try {
			player = source.getPlayerOrException();
		} catch (Exception ignored) {
			source.sendFailure(Component.literal("This command can only be used by a player."));
			return 0;
		}

		// Creative mode is tested before permission, so a survival-mode op sees the creative
		// message first.
		if (!player.isCreative()) {
			source.sendFailure(Component.literal("You must be in creative mode to use /usefultools kit."));
			return 0;
		}

		if (!source.hasPermission(2)) {
			source.sendFailure(Component.literal("You need command permission level 2 (cheats/op) to use /usefultools kit."));
			return 0;
		}

		int givenCount = 0;
		for (Item item : allUsefulToolsItems()) {
			ItemStack stack = new ItemStack(item);
			// When add returns false, the stack left over is dropped into the world instead, so a
			// full inventory still receives every kit item.
			boolean added = player.getInventory().add(stack);
			if (!added) {
				player.drop(stack, false);
			}
			// The counter rises for dropped items as well as added ones, so it always ends at the
			// list size, 21.
			givenCount++;
		}

		// givenCount changes inside the loop, so the lambda below needs this effectively final
		// copy.
		int totalGiven = givenCount;
		// Passing false keeps the success message from being broadcast to other operators.
		source.sendSuccess(() -> Component.literal("Added " + totalGiven + " UsefulTools items."), false);
		return 1;
	}

	private static int check(CommandSourceStack source) {
		ServerPlayer player;
		try {
			player = source.getPlayerOrException();
		} catch (Exception ignored) {
			source.sendFailure(Component.literal("Run this as a player to check creative and permission status."));
			return 0;
		}

		boolean creative = player.isCreative();
		boolean hasPermission = source.hasPermission(2);
		boolean canUseKit = creative && hasPermission;

		source.sendSuccess(
				() -> Component.literal("usefultools check -> creative="
						+ creative
						+ ", permission2="
						+ hasPermission
						+ ", canUseKit="
						+ canUseKit),
				false);

		// Returns 1 only when both conditions hold, matching the requirements that giveKit
		// enforces.
		return canUseKit ? 1 : 0;
	}

	/**
	 * Each get() reads a registry supplier, so this method works only after the items have been
	 * registered. List.of returns an immutable list.
	 */
	private static List<Item> allUsefulToolsItems() {
		return List.of(
				ModItems.GRASS_SCYTHE.get(),
				ModItems.PATH_TOOL.get(),
				ModItems.PATH_TOOL_EXTENDED.get(),
				ModItems.TILL_TOOL.get(),
				ModItems.TILL_TOOL_EXTENDED.get(),
				ModItems.RAKE_TOOL.get(),
				ModItems.RAKE_TOOL_EXTENDED.get(),
				ModItems.PLANTER_TOOL.get(),
				ModItems.WATERING_CAN_EMPTY.get(),
				ModItems.WATERING_CAN.get(),
				ModItems.HARVESTER_TOOL.get(),
				ModItems.CHOPPING_TOOL.get(),
				ModItems.MULTI_SHEARS.get(),
				ModItems.SNOW_SCOOP.get(),
				ModItems.MULTIBLOCK_STONE_PICKAXE.get(),
				ModItems.MULTIBLOCK_IRON_PICKAXE.get(),
				ModItems.MULTIBLOCK_GOLD_PICKAXE.get(),
				ModItems.MULTIBLOCK_DIAMOND_PICKAXE.get(),
				ModItems.MULTIBLOCK_NETHERITE_PICKAXE.get(),
				ModItems.SPAWNER_LOCATOR.get(),
				ModItems.SLIME_LOCATOR.get());
	}
}
