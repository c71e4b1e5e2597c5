// Stand-in for Minecraft 1.20.1 (not the game): LanternBlock, a lantern standing or hanging.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LanternBlock extends Block {
    public static final BooleanProperty f_153459_ = BooleanProperty.create("hanging");

    /** Glue: standing by default; entities pass it. */
    public LanternBlock() {
        super(false);
        registerDefault(f_153459_, false);
    }
}
