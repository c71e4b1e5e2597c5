// Stand-in for Minecraft 1.20.1 (not the game): a packet, handled by a listener of type T.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
