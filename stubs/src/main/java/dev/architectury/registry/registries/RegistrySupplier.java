// Stand-in for Architectury API's dev.architectury.registry.registries.RegistrySupplier; not the real library.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public interface RegistrySupplier<T> extends Supplier<T> {
    ResourceLocation getId();

    /** The registered object; throws NullPointerException naming the id while it is not registered yet. */
    @Override
    T get();
}
