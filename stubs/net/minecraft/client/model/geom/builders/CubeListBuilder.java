// Stand-in for Minecraft 1.20.1 (not the game): builds the list of boxes of one model part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs: the texture offset of the boxes added after it (the stand-in draws no textures, so it is not kept). */
    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }

    /** addBox: origin and size in pixels. */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new CubeDefinition(x, y, z, width, height, depth));
        return this;
    }

    public List<CubeDefinition> getCubes() {
        return cubes;
    }
}
