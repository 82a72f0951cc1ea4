// Stand-in for Minecraft 1.21.3's net.minecraft.core.registries.BuiltInRegistries (Mojang names); not the real game.
package net.minecraft.core.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();

    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = Map.of(
            Registries.ITEM, ITEM, Registries.BLOCK, BLOCK, Registries.CREATIVE_MODE_TAB, CREATIVE_MODE_TAB);

    private BuiltInRegistries() {
    }

    /** The stand-in's own lookup: the registry that a Registries key names. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> registryKey) {
        return (Registry<T>) BY_KEY.get(registryKey);
    }
}
