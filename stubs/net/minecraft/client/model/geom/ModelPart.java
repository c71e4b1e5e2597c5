// Stand-in for Minecraft 1.20.1 (not the game): a baked model part: its boxes, its pose and its named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
    }

    /** getChild: throws when there is no part of that name, as the game does. */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** render: moves to this part's pose, draws its boxes, then its children. */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (cubes.isEmpty() && children.isEmpty()) {
            return;
        }
        poseStack.m_85836_();
        poseStack.m_85837_(pose.x / 16.0F, pose.y / 16.0F, pose.z / 16.0F);
        poseStack.rotate(pose.zRot, 0, 0, 1);
        poseStack.rotate(pose.yRot, 0, 1, 0);
        poseStack.rotate(pose.xRot, 1, 0, 0);
        for (Cube cube : cubes) {
            cube.compile(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** A box, from its min to its max corner in pixels. */
    public static final class Cube {
        /** The four corners of each of the six faces, as indexes into the eight corners (bit 1 = max x, 2 = max y, 4 = max z). */
        private static final int[][] FACES = {
            {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}, {0, 4, 6, 2}, {1, 3, 7, 5}};

        private final float minX;
        private final float minY;
        private final float minZ;
        private final float maxX;
        private final float maxY;
        private final float maxZ;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxY = maxY;
            this.maxZ = maxZ;
        }

        /** Glue (the game's compile): sends the six faces' vertices, moved by the pose, to the buffer. */
        public void compile(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                            float red, float green, float blue, float alpha) {
            for (int[] face : FACES) {
                for (int corner : face) {
                    float x = ((corner & 1) != 0 ? maxX : minX) / 16.0F;
                    float y = ((corner & 2) != 0 ? maxY : minY) / 16.0F;
                    float z = ((corner & 4) != 0 ? maxZ : minZ) / 16.0F;
                    float[] p = poseStack.transform(x, y, z);
                    buffer.vertex(p[0], p[1], p[2], red, green, blue, alpha, packedOverlay, packedLight);
                }
            }
        }
    }
}
