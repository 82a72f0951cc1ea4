// Stand-in for Quilt Standard Libraries' org.quiltmc.qsl.base.api.entrypoint.ModInitializer; not the real library.
package org.quiltmc.qsl.base.api.entrypoint;

import org.quiltmc.loader.api.ModContainer;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize(ModContainer mod);
}
