// Stand-in for Forge 47 (not Forge): an event bus: listeners are registered, events are posted to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones; a target counts once. */
    void register(Object target);

    /** Adds a listener for the event type that the consumer takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Sends the event to its listeners in priority order; returns true if it ended up canceled. */
    boolean post(Event event);
}
