// Stand-in for Minecraft 1.20.1 (not the game): server-to-client packet setting the title text.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ClientboundSetTitleTextPacket implements Packet<ClientGamePacketListener> {
    private final Component text;

    public ClientboundSetTitleTextPacket(Component text) {
        this.text = text;
    }

    public Component getText() {
        return text;
    }

    @Override
    public void handle(ClientGamePacketListener listener) {
        listener.handleSetTitleText(this);
    }
}
