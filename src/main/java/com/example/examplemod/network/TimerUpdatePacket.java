/*
 * Sends a remaining-tick count from server to client as a single int, and hands it to the timer
 * overlay through enqueueWork.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.WatcherTimerOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * S→C: updates the countdown timer overlay with the remaining ticks.
 */
public class TimerUpdatePacket {

    private final int ticksRemaining;

    public TimerUpdatePacket(int ticksRemaining) {
        this.ticksRemaining = ticksRemaining;
    }

    public TimerUpdatePacket(FriendlyByteBuf buf) {
        this.ticksRemaining = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(ticksRemaining);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The overlay is updated inside the queued task rather than directly on the thread that
        // calls handle.
        ctx.get().enqueueWork(() -> WatcherTimerOverlay.setTicksRemaining(ticksRemaining));
        ctx.get().setPacketHandled(true);
    }
}
