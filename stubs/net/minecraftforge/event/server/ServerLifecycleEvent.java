// Stand-in for Forge 47 (not Forge): the base of the server lifecycle events.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerLifecycleEvent extends Event {
}
