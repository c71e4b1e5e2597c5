// Stand-in for Mojang's Blaze3D (not the library): something that takes the vertices being drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /** Glue: one vertex, already moved by the pose, with its colour, overlay and light. */
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light);
}
