// Stand-in for Minecraft 1.20.1 (not the game): the entity overlay (hurt flash) texture coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: the packed coordinates (u 0, v 10) of "no hurt flash". */
    public static final int f_118083_ = 0 | 10 << 16;
}
