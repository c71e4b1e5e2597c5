/*
 * Carries no payload: the decoder and encoder are empty, and on receipt the client opens
 * ReturningPlayerScreen.
 */
package com.example.examplemod.event;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ReturningPlayerPacket {

    public ReturningPlayerPacket() {}
    public ReturningPlayerPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}

    public static void handle(ReturningPlayerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The screen is opened inside enqueueWork so it runs on the client's main thread, and only
        // when mc.f_91074_ is non-null.
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                mc.m_91152_(new ReturningPlayerScreen());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
