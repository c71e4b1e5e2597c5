// Stand-in for Minecraft 1.20.1 (not the game): a player's connection on the server; sent packets go to the client's listener.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ServerGamePacketListenerImpl {
    // The client's packet listener, set by the host; null while no client is connected.
    public static ClientGamePacketListener client;

    // send
    @SuppressWarnings("unchecked")
    public void m_9829_(Packet<?> packet) {
        ClientGamePacketListener listener = client;
        if (listener != null) {
            ((Packet<ClientGamePacketListener>) packet).handle(listener);
        }
    }
}
