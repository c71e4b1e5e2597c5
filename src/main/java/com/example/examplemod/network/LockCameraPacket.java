/*
 * Sends an entity id and a lock flag from server to client. The buffer constructor reads the
 * fields in the same order that encode writes them, and handle passes them to the camera handler
 * inside a task queued with enqueueWork.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.WatcherCameraHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * S→C: tells the receiving client to lock (or unlock) its camera on {@code entityId}.
 */
public class LockCameraPacket {

    private final int entityId;
    private final boolean lock;

    public LockCameraPacket(int entityId, boolean lock) {
        this.entityId = entityId;
        this.lock = lock;
    }

    /**
     * Reads the int and then the boolean, which must stay in step with encode; reordering either
     * side would misread every packet.
     */
    public LockCameraPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.lock = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(lock);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> WatcherCameraHandler.setLock(entityId, lock));
        ctx.get().setPacketHandled(true);
    }
}
