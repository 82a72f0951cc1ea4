// Stand-in for Quilt Standard Libraries' org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer; not the real library.
package org.quiltmc.qsl.base.api.entrypoint.client;

import org.quiltmc.loader.api.ModContainer;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient(ModContainer mod);
}
