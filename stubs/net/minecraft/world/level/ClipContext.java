// Stand-in for Minecraft 1.20.1 (not the game): ClipContext, the segment and rules of a block ray cast.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.fluid = fluid;
    }

    /** Glue: where the ray starts. */
    public Vec3 getFrom() {
        return from;
    }

    /** Glue: where the ray ends. */
    public Vec3 getTo() {
        return to;
    }

    /** Glue: how fluids are treated. */
    public Fluid getFluid() {
        return fluid;
    }

    /** Which block shape the ray tests. */
    public enum Block {
        OUTLINE
    }

    /** Which fluids stop the ray. */
    public enum Fluid {
        NONE
    }
}
