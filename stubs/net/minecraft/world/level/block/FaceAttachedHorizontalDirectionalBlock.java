// Stand-in for Minecraft 1.20.1 (not the game): FaceAttachedHorizontalDirectionalBlock, attached to floor, wall or ceiling.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<AttachFace> f_53179_ = EnumProperty.create("face", AttachFace.class);

    /** Glue: on a wall by default. */
    public FaceAttachedHorizontalDirectionalBlock(boolean blocksMotion) {
        super(blocksMotion);
        registerDefault(f_53179_, AttachFace.WALL);
    }
}
