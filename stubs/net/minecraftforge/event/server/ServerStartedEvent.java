// Stand-in for Forge 47 (not Forge): fired once the server has started.
package net.minecraftforge.event.server;

public class ServerStartedEvent extends ServerLifecycleEvent {
}
