// Stand-in for Forge 47 (not Forge): fired when the server begins to stop.
package net.minecraftforge.event.server;

public class ServerStoppingEvent extends ServerLifecycleEvent {
}
