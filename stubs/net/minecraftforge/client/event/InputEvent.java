// Stand-in for Forge 47 (not Forge): client input events: key presses and mouse wheel scrolling.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    protected InputEvent() {
    }

    /** Fired when a key is pressed, repeated or released (GLFW key code and action). */
    public static class Key extends InputEvent {
    }

    /** Fired when the mouse wheel turns; canceling it keeps the game from acting on it. */
    @Cancelable
    public static class MouseScrollingEvent extends InputEvent {
    }
}
