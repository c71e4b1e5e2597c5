// Stand-in for Minecraft 1.20.1 (not the game): a player on the server, with its connection to the client.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public ServerGamePacketListenerImpl f_8906_;   // connection

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl();
    }

    // getServer
    @Override
    public MinecraftServer m_20194_() {
        return server;
    }
}
