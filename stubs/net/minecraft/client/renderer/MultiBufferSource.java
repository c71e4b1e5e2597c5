// Stand-in for Minecraft 1.20.1 (not the game): hands out one vertex buffer per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType renderType);

    /** The buffers of one frame: keeps, per render type, how many vertices were drawn and the alpha they were drawn with. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Batch> batches = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return batches.computeIfAbsent(renderType, type -> new Batch());
        }

        /** Glue: what was drawn since the last endBatch, per render type. */
        public Map<RenderType, Batch> getBatches() {
            return batches;
        }

        /** Glue (the game's endBatch): the batches are done; start afresh. */
        public void endBatch() {
            batches.clear();
        }
    }

    /** Glue: the vertices drawn into one render type. */
    class Batch implements VertexConsumer {
        private int vertices;
        private float alpha;

        @Override
        public void vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light) {
            this.vertices++;
            this.alpha = alpha;
        }

        public int vertexCount() {
            return vertices;
        }

        /** The alpha of the last vertex drawn. */
        public float alpha() {
            return alpha;
        }
    }
}
