// Stand-in for Minecraft 1.20.1 (not the game): a model layer: its part tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) {
        this.mesh = mesh;
    }

    /** create */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh);
    }

    /** Glue (the game's bakeRoot): the baked part tree, from the root part. */
    public ModelPart bakeRoot() {
        return mesh.m_171576_().bake();
    }
}
