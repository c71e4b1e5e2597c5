// Stand-in for Minecraft 1.20.1 (not the game): the two kinds of packs: client resources and server data.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES
}
