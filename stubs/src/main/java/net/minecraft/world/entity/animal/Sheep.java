// Stand-in for Minecraft 1.21.3's net.minecraft.world.entity.animal.Sheep (Mojang names); not the real game:
// a shearable animal; shearing drops 1 to 3 white wool and leaves it sheared.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class Sheep extends LivingEntity implements Shearable {
    private boolean sheared;

    public Sheep(Level level) {
        super(level, 0.9F, 1.3F);
    }

    public boolean isSheared() {
        return sheared;
    }

    @Override
    public boolean readyForShearing() {
        return !sheared;
    }

    @Override
    public void shear(ServerLevel level, SoundSource source, ItemStack shears) {
        level.playSound(null, blockPosition(), SoundEvents.SHEEP_SHEAR, source, 1.0F, 1.0F);
        sheared = true;
        int count = 1 + level.random.nextInt(3);
        // This stub always drops white wool and gives the sheep no colour at all; the game's sheep
        // drops wool of its own colour.
        level.addFreshEntity(new ItemEntity(level, getX(), getY() + 1, getZ(), new ItemStack(Blocks.WHITE_WOOL, count)));
    }
}
