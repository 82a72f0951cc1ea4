// Stand-in for Minecraft 1.21.3's net.minecraft.world.entity.EquipmentSlot (Mojang names); not the real game.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND
}
