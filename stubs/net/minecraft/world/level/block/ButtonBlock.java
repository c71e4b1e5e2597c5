// Stand-in for Minecraft 1.20.1 (not the game): ButtonBlock, a button (face, facing, powered).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
    public static final BooleanProperty f_51045_ = BlockStateProperties.POWERED;

    /** Glue: an unpowered button; entities pass through it. */
    public ButtonBlock() {
        super(false);
        registerDefault(f_51045_, false);
    }
}
