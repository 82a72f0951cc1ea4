// Stand-in for Minecraft 1.21.3's net.minecraft.client.gui.screens.Screen (Mojang names); not the real game.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    // The stand-in keyboard: whether a Shift key is held.
    private static volatile boolean shiftDown;

    public static boolean hasShiftDown() {
        return shiftDown;
    }

    // The stand-in's own: presses or releases Shift.
    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
