// Stand-in for Minecraft 1.21.3's net.minecraft.world.entity.player.Player (Mojang names); not the real game:
// inventory, game mode, cooldowns, and every message the player got, kept in order.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private GameType gameType = GameType.SURVIVAL;

    protected Player(Level level, String name) {
        super(level, 0.6F, 1.8F);
    }

    public Inventory getInventory() { return inventory; }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    public boolean isCreative() { return gameType == GameType.CREATIVE; }

    public boolean setGameMode(GameType gameType) {
        boolean changed = this.gameType != gameType;
        this.gameType = gameType;
        return changed;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setItem(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    @Override
    public float getEyeHeight() { return isCrouching() ? 1.27F : 1.62F; }

    public double blockInteractionRange() { return isCreative() ? 5.0 : 4.5; }

    /**
     * The action-bar flag is ignored and the message is only kept in messages, where the game
     * shows it in chat or on the action bar.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    /** Throws the stack from the player: an item entity just below the player's eyes, in the level. */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) {
            return null;
        }
        // throwRandomly is ignored and the dropped entity gets no motion or pickup delay, unlike
        // the game's throw.
        ItemEntity entity = new ItemEntity(level, getX(), getEyePosition().y - 0.3, getZ(), stack.copy());
        stack.setCount(0);
        level.addFreshEntity(entity);
        return entity;
    }

    public void sweepAttack() {
        level.addParticle(ParticleTypes.SWEEP_ATTACK, getX(), getY() + 0.9, getZ(), 0, 0, 0);
    }

    @Override
    public void tick() {
        cooldowns.tick();
        super.tick();
    }
}
