// Stand-in for Minecraft 1.20.1 (not the game): the server that runs inside the client for a single-player world.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer() {
        super();
    }
}
