/*
 * Returns the same biome for every position of the dimension, ignoring coordinates, seed and
 * climate sampler. The public constructor builds a one-entry set from a registry, while CODEC
 * saves the seed and set and decodes through the private constructor, so a loaded source uses
 * whatever set was saved.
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
 * Legacy-style Nether biome source
 */
public class Legacy18NetherBiomeSource extends BiomeSource {
    public static final Codec<Legacy18NetherBiomeSource> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            Codec.LONG.fieldOf("seed").forGetter(source -> source.seed),
            RegistryCodecs.m_206277_(Registries.f_256952_).fieldOf("biomes").forGetter(source -> source.biomeSet)
        ).apply(instance, instance.stable(Legacy18NetherBiomeSource::new))
    );

    private final long seed;
    private final HolderSet<Biome> biomeSet;

    private Legacy18NetherBiomeSource(long seed, HolderSet<Biome> biomeSet) {
        this.seed = seed;
        this.biomeSet = biomeSet;
    }

    /**
     * The seed is kept only so CODEC can write it back out; selection never reads it.
     */
    public Legacy18NetherBiomeSource(long seed, HolderGetter<Biome> biomeRegistry) {
        this.seed = seed;
        this.biomeSet = HolderSet.m_205800_(getNetherBiomes(biomeRegistry));
    }

    /**
     * Get the single Nether biome
     */
    private static List<Holder<Biome>> getNetherBiomes(HolderGetter<Biome> biomeRegistry) {
        return List.of(
            biomeRegistry.m_255043_(Biomes.f_48209_)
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
        // Copies the set into a list on each call; an empty set throws rather than returning null,
        // and when a decoded set holds several entries only the first is ever returned.
        List<Holder<Biome>> biomes = biomeSet.m_203614_().toList();
        if (biomes.isEmpty()) {
            throw new IllegalStateException("No biomes available in Legacy18NetherBiomeSource");
        }

        // Only one biome is used everywhere
        return biomes.get(0);
    }
}
