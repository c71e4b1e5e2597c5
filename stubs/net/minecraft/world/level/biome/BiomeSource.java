// Stand-in for Minecraft 1.20.1 (not the game): BiomeSource, the base of what picks the biome at each place.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public abstract class BiomeSource {
    static {
        Biomes.bootstrap();
    }

    /** CODEC: dispatches on "type" to the biome source codec registered under that id (Registries.f_256826_). */
    public static final Codec<BiomeSource> f_47888_ = new Codec<>() {
        @Override
        public BiomeSource decodeJson(JsonElement json) {
            if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("type")) {
                throw new IllegalArgumentException("Biome source needs a \"type\": " + json);
            }
            ResourceLocation type = new ResourceLocation(json.getAsJsonObject().get("type").getAsString());
            Codec<? extends BiomeSource> codec = ForgeRegistry.byKey(Registries.f_256826_).getValue(type);
            if (codec == null) {
                throw new IllegalArgumentException("Unknown biome source type: " + type);
            }
            return codec.decodeJson(json);
        }

        @Override
        @SuppressWarnings("unchecked")
        public JsonElement encodeJson(BiomeSource value) {
            Codec<BiomeSource> codec = (Codec<BiomeSource>) value.m_5820_();
            ResourceLocation type = ForgeRegistry.byKey(Registries.f_256826_).getKey(value.m_5820_());
            if (type == null) {
                throw new IllegalArgumentException("Biome source codec is not registered: " + value);
            }
            JsonObject out = new JsonObject();
            out.addProperty("type", type.toString());
            for (Map.Entry<String, JsonElement> e : codec.encodeJson(value).getAsJsonObject().entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            return out;
        }
    };

    protected BiomeSource() {
    }

    /** codec. */
    protected abstract Codec<? extends BiomeSource> m_5820_();

    /** collectPossibleBiomes. */
    protected abstract Stream<Holder<Biome>> m_274359_();

    /** getNoiseBiome at quart (4-block) coordinates. */
    public abstract Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler);
}
