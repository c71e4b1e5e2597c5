// Stand-in for Forge 47 (not Forge): the order in which listeners receive an event (HIGHEST first).
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST,
    NORMAL
}
