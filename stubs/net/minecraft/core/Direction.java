// Stand-in for Minecraft 1.20.1 (not the game): Direction, the six block faces with their unit steps.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    /** Glue: x step. */
    public int getStepX() {
        return stepX;
    }

    /** Glue: y step. */
    public int getStepY() {
        return stepY;
    }

    /** Glue: z step. */
    public int getStepZ() {
        return stepZ;
    }

    /** Glue: the lower-case name, as in block states ("north"). */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String toString() {
        return getName();
    }
}
