// Stand-in for Forge 47 (not Forge): network events; Context is what a message handler gets.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** The player who sent the message to the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** The stand-in has nothing that asks whether a message was handled. */
        public void setPacketHandled(boolean handled) {
        }

        /** Queues the work on the receiving side's thread; the future completes once it has run. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            Runnable task = () -> {
                try {
                    work.run();
                    done.complete(null);
                } catch (RuntimeException | Error e) {
                    done.completeExceptionally(e);
                    throw e;
                }
            };
            if (direction == NetworkDirection.PLAY_TO_CLIENT) {
                Minecraft.m_91087_().execute(task);
            } else {
                sender.m_20194_().execute(task);
            }
            return done;
        }
    }
}
