// Stand-in for Minecraft 1.20.1 (not the game): one box of a model part as defined (origin and size in pixels).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record CubeDefinition(float originX, float originY, float originZ,
                             float sizeX, float sizeY, float sizeZ) {
    /** Glue (the game's bake): the box ready to draw. */
    public ModelPart.Cube bake() {
        return new ModelPart.Cube(originX, originY, originZ, originX + sizeX, originY + sizeY, originZ + sizeZ);
    }
}
