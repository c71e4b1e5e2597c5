/*
 * Chooses an End biome only by horizontal distance from the origin: positions within 120 blocks
 * get the first entry of the stored set, the rest the second. The public constructor builds the
 * two-entry set from a registry, while CODEC saves the seed and set and decodes through the
 * private constructor. The seed is stored and serialized but plays no part in selection, and y and
 * the climate sampler are ignored.
 */
package com.example.examplemod.worldgen.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

/**
 * Legacy-style End biome source
 */
public class Legacy18EndBiomeSource extends BiomeSource {
    public static final Codec<Legacy18EndBiomeSource> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            Codec.LONG.fieldOf("seed").forGetter(source -> source.seed),
            RegistryCodecs.m_206277_(Registries.f_256952_).fieldOf("biomes").forGetter(source -> source.biomeSet)
        ).apply(instance, instance.stable(Legacy18EndBiomeSource::new))
    );

    private final long seed;
    private final HolderSet<Biome> biomeSet;

    private Legacy18EndBiomeSource(long seed, HolderSet<Biome> biomeSet) {
        this.seed = seed;
        this.biomeSet = biomeSet;
    }

    public Legacy18EndBiomeSource(long seed, HolderGetter<Biome> biomeRegistry) {
        this.seed = seed;
        this.biomeSet = HolderSet.m_205800_(getEndBiomes(biomeRegistry));
    }

    /**
     * Get the End biomes: center biome first, outer biome second
     */
    private static List<Holder<Biome>> getEndBiomes(HolderGetter<Biome> biomeRegistry) {
        return List.of(
            biomeRegistry.m_255043_(Biomes.f_48210_),
            biomeRegistry.m_255043_(Biomes.f_48162_)
        );
    }

    @Override
    protected Codec<? extends BiomeSource> m_5820_() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> m_274359_() {
        return this.biomeSet.m_203614_();
    }

    @Override
    public Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler) {
        List<Holder<Biome>> biomes = biomeSet.m_203614_().toList();
        if (biomes.isEmpty()) {
            throw new IllegalStateException("No biomes available in Legacy18EndBiomeSource");
        }

        // Simple distance-based biome selection
        int blockX = x << 2;
        // The squares below are taken in double because an int square overflows once a coordinate
        // passes 46340 blocks.
        int blockZ = z << 2;

        // Calculate distance from origin (0, 0)
        double distance = Math.sqrt((double) blockX * blockX + (double) blockZ * blockZ);

        // Center uses the first biome, outer area the second
        if (distance < 120) {
            // Quart x = 29, z = 0 gives block 116, inside the center; x = 30 gives exactly 120,
            // which is not below 120 and so falls to the outer branch.
            return biomes.get(0);
        } else {
            // Math.min keeps the index valid when a decoded set holds only one entry, so every
            // position then gets that entry.
            return biomes.get(Math.min(1, biomes.size() - 1));
        }
    }
}
