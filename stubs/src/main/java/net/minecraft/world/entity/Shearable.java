// Stand-in for Minecraft 1.21.3's net.minecraft.world.entity.Shearable (Mojang names); not the real game.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public interface Shearable {
    void shear(ServerLevel level, SoundSource source, ItemStack shears);

    boolean readyForShearing();
}
