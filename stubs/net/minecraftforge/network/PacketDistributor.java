// Stand-in for Forge 47 (not Forge): picks who a message sent by the server goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /** To one player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    private PacketDistributor() {
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> (ServerPlayer) input.get());
    }

    public static class PacketTarget {
        private final Supplier<ServerPlayer> player;

        PacketTarget(Supplier<ServerPlayer> player) {
            this.player = player;
        }

        /** The player the message goes to (asked when the message is sent). */
        public ServerPlayer player() {
            return player.get();
        }
    }
}
