// Stand-in for Minecraft 1.20.1 (not the game): BedBlock, one half of a bed (facing, part).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BedBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<BedPart> f_49440_ = EnumProperty.create("part", BedPart.class);

    /** Glue: the foot by default. */
    public BedBlock() {
        super(true);
        registerDefault(f_49440_, BedPart.FOOT);
    }
}
