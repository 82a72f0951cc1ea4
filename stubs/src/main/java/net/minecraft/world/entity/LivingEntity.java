// Stand-in for Minecraft 1.21.3's net.minecraft.world.entity.LivingEntity (Mojang names); not the real game:
// hand items, the swinging flag and item use (start, one use tick per server tick, stop).
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public boolean swinging;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(Level level, float width, float height) {
        super(level, width, height);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        // Offhand only for the very stack held there; the game decides from the item.
        return stack == getItemInHand(InteractionHand.OFF_HAND) ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getUseDuration(this);
            usedHand = hand;
        }
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public InteractionHand getUsedItemHand() { return usedHand; }

    /** One tick of item use: the held item gets its use tick while it is still in the hand. */
    protected void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        if (!ItemStack.isSameItem(getItemInHand(usedHand), useItem)) {
            stopUsingItem();
            return;
        }
        useItem.onUseTick(level, this, useItemRemaining);
        // Reaching zero only stops the use here; the game also lets the item finish it.
        if (isUsingItem() && --useItemRemaining == 0) {
            stopUsingItem();
        }
    }

    public void tick() {
        updatingUsingItem();
    }
}
