// Stand-in for Minecraft 1.20.1 (not the game): the client end of the connection; applies the packets the server sends.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;

public class ClientPacketListener implements ClientGamePacketListener {
    @Override
    public void handleSetTitleText(ClientboundSetTitleTextPacket packet) {
        Minecraft.m_91087_().f_91065_.m_168714_(packet.getText());
    }

    @Override
    public void handleSetSubtitleText(ClientboundSetSubtitleTextPacket packet) {
        Minecraft.m_91087_().f_91065_.m_168711_(packet.getText());
    }

    @Override
    public void handleSetTitlesAnimation(ClientboundSetTitlesAnimationPacket packet) {
        Minecraft.m_91087_().f_91065_.m_168684_(packet.getFadeIn(), packet.getStay(), packet.getFadeOut());
    }

    /** The block shows on this client only; printed as "[block] x y z state (client only)". */
    @Override
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) {
            return;
        }
        BlockPos pos = packet.getPos();
        level.setServerVerifiedBlockState(pos, packet.getBlockState());
        System.out.println("[block] " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " "
                + packet.getBlockState() + " (client only)");
    }
}
