// Stand-in for Minecraft 1.20.1 (not the game): the client side's handler of game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleSetTitleText(ClientboundSetTitleTextPacket packet);

    void handleSetSubtitleText(ClientboundSetSubtitleTextPacket packet);

    void handleSetTitlesAnimation(ClientboundSetTitlesAnimationPacket packet);

    void handleBlockUpdate(ClientboundBlockUpdatePacket packet);
}
