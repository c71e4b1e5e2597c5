// Stand-in for Minecraft 1.20.1 (not the game): CakeBlock, a cake with 0..6 bites taken.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CakeBlock extends Block {
    public static final IntegerProperty f_51180_ = IntegerProperty.create("bites", 0, 6);

    /** Glue: an uneaten cake. */
    public CakeBlock() {
        super(true);
        registerDefault(f_51180_, 0);
    }
}
