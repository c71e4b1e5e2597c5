// Stand-in for Minecraft 1.20.1 (not the game): ChunkGenerator, the base of a dimension's terrain generator.
package net.minecraft.world.level.chunk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraftforge.registries.ForgeRegistry;

public abstract class ChunkGenerator {
    /** CODEC: dispatches on "type" to the generator codec registered under that id (Registries.f_256783_). */
    public static final Codec<ChunkGenerator> CODEC = new Codec<>() {
        @Override
        public ChunkGenerator decodeJson(JsonElement json) {
            if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("type")) {
                throw new IllegalArgumentException("Chunk generator needs a \"type\": " + json);
            }
            ResourceLocation type = new ResourceLocation(json.getAsJsonObject().get("type").getAsString());
            Codec<? extends ChunkGenerator> codec = ForgeRegistry.byKey(Registries.f_256783_).getValue(type);
            if (codec == null) {
                throw new IllegalArgumentException("Unknown chunk generator type: " + type);
            }
            return codec.decodeJson(json);
        }

        @Override
        @SuppressWarnings("unchecked")
        public JsonElement encodeJson(ChunkGenerator value) {
            Codec<ChunkGenerator> codec = (Codec<ChunkGenerator>) value.m_6909_();
            ResourceLocation type = ForgeRegistry.byKey(Registries.f_256783_).getKey(value.m_6909_());
            if (type == null) {
                throw new IllegalArgumentException("Chunk generator codec is not registered: " + value);
            }
            JsonObject out = new JsonObject();
            out.addProperty("type", type.toString());
            for (Map.Entry<String, JsonElement> e : codec.encodeJson(value).getAsJsonObject().entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            return out;
        }
    };

    /** biomeSource. */
    protected final BiomeSource f_62137_;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.f_62137_ = biomeSource;
    }

    /** codec. */
    protected abstract Codec<? extends ChunkGenerator> m_6909_();

    /** applyCarvers. */
    public abstract void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager,
                                   StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step);

    /** buildSurface. */
    public abstract void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk);

    /** spawnOriginalMobs. */
    public abstract void m_6929_(WorldGenRegion region);

    /** getGenDepth. */
    public abstract int m_6331_();

    /** fillFromNoise. */
    public abstract CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState,
                                                             StructureManager structureManager, ChunkAccess chunk);

    /** getSeaLevel. */
    public abstract int m_6337_();

    /** getMinY. */
    public abstract int m_142062_();

    /** getBaseHeight. */
    public abstract int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);

    /** getBaseColumn. */
    public abstract NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState);

    /** addDebugScreenInfo. */
    public abstract void m_213600_(List<String> info, RandomState randomState, BlockPos pos);
}
