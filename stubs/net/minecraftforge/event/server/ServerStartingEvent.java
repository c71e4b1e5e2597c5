// Stand-in for Forge 47 (not Forge): fired while the server starts, before the world is played.
package net.minecraftforge.event.server;

public class ServerStartingEvent extends ServerLifecycleEvent {
}
