// Stand-in for Minecraft 1.20.1 (not the game): Blender, blending with old chunks (none here: always the empty blender).
package net.minecraft.world.level.levelgen.blending;

public class Blender {
    private static final Blender EMPTY = new Blender();

    private Blender() {
    }

    /** Glue: the blender that blends nothing. */
    public static Blender empty() {
        return EMPTY;
    }
}
