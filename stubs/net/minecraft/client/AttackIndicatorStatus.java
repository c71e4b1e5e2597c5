// Stand-in for Minecraft 1.20.1 (not the game): where the attack cooldown indicator is shown.
package net.minecraft.client;

public enum AttackIndicatorStatus {
    OFF,
    CROSSHAIR
}
