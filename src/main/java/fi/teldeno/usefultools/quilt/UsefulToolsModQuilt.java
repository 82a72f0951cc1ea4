/*
 * Registers the mod's startup work under the Quilt loader by running UsefulTools.init and then
 * hooking the test command into command registration.
 */
package fi.teldeno.usefultools.quilt;

import fi.teldeno.usefultools.UsefulTools;
import fi.teldeno.usefultools.command.UsefulToolsTestCommand;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.base.api.entrypoint.ModInitializer;

public final class UsefulToolsModQuilt implements ModInitializer {

	@Override
	public void onInitialize(final ModContainer mod) {
		UsefulTools.init();
		// The lambda ignores registryAccess and environment, so the command is registered for
		// every environment the callback fires in.
		CommandRegistrationCallback.EVENT.register(((dispatcher, registryAccess, environment) -> UsefulToolsTestCommand.register(dispatcher)));
	}
}
