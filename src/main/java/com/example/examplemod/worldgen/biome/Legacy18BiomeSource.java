/*
 * Picks an Overworld biome for each sampled position from an ordered list of 24 biome holders,
 * using two trigonometric fields instead of the supplied climate sampler. m_203407_ scales quart
 * coordinates to blocks and derives a temperature and a moisture value, each in 0.0 to 1.0, from
 * the seed and position. selectBiomeIndex then maps that pair through fixed thresholds to a list
 * index. The public constructor builds the list from a biome registry, while CODEC decodes through
 * the private constructor, keeping the saved set and its order.
 */
package com.example.examplemod.worldgen.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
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
 * Legacy-style Overworld biome source
 * Picks biomes from a fixed list using simple temperature and moisture noise
 */
public class Legacy18BiomeSource extends BiomeSource {
    /**
     * Writes the seed under "seed" and the biome set under "biomes"; decoding calls the private
     * constructor, so a loaded source uses the saved set as it is rather than reading the registry
     * again.
     */
    public static final Codec<Legacy18BiomeSource> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            Codec.LONG.fieldOf("seed").forGetter(source -> source.seed),
            RegistryCodecs.m_206277_(Registries.f_256952_).fieldOf("biomes").forGetter(source -> source.biomeSet)
        ).apply(instance, instance.stable(Legacy18BiomeSource::new))
    );

    private final long seed;
    private final HolderSet<Biome> biomeSet;

    private Legacy18BiomeSource(long seed, HolderSet<Biome> biomeSet) {
        this.seed = seed;
        this.biomeSet = biomeSet;
    }

    /**
     * Builds the set from the fixed list, so entry positions match the indices selectBiomeIndex
     * returns.
     */
    public Legacy18BiomeSource(long seed, HolderGetter<Biome> biomeRegistry) {
        this.seed = seed;
        this.biomeSet = HolderSet.m_205800_(get18Biomes(biomeRegistry));
    }

    /**
     * Get the fixed list of Overworld biomes; order matters for index selection
     */
    private static List<Holder<Biome>> get18Biomes(HolderGetter<Biome> biomeRegistry) {
        // Positions 0 to 23 here are what selectBiomeIndex indexes into; moving an entry changes
        // which climate zone receives it.
        return List.of(
            biomeRegistry.m_255043_(Biomes.f_48202_),
            biomeRegistry.m_255043_(Biomes.f_48203_),
            biomeRegistry.m_255043_(Biomes.f_48205_),
            biomeRegistry.m_255043_(Biomes.f_48206_),
            biomeRegistry.m_255043_(Biomes.f_48207_),
            biomeRegistry.m_255043_(Biomes.f_48208_),
            biomeRegistry.m_255043_(Biomes.f_48174_),
            biomeRegistry.m_255043_(Biomes.f_48211_),
            biomeRegistry.m_255043_(Biomes.f_48212_),
            biomeRegistry.m_255043_(Biomes.f_186761_),
            biomeRegistry.m_255043_(Biomes.f_48215_),
            biomeRegistry.m_255043_(Biomes.f_48217_),
            biomeRegistry.m_255043_(Biomes.f_48222_),
            biomeRegistry.m_255043_(Biomes.f_48157_),
            biomeRegistry.m_255043_(Biomes.f_48159_),
            biomeRegistry.m_255043_(Biomes.f_186753_),
            biomeRegistry.m_255043_(Biomes.f_48149_),
            biomeRegistry.m_255043_(Biomes.f_48151_),
            biomeRegistry.m_255043_(Biomes.f_48152_),
            biomeRegistry.m_255043_(Biomes.f_48176_),
            biomeRegistry.m_255043_(Biomes.f_186765_),
            biomeRegistry.m_255043_(Biomes.f_48179_),
            biomeRegistry.m_255043_(Biomes.f_48182_),
            biomeRegistry.m_255043_(Biomes.f_48225_)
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
        // The set is copied into a list on every call so entries can be fetched by index; an empty
        // set has nothing to return, hence the exception.
        List<Holder<Biome>> biomes = biomeSet.m_203614_().toList();
        if (biomes.isEmpty()) {
            throw new IllegalStateException("No biomes available in Legacy18BiomeSource");
        }

        // Convert quart coordinates to block coordinates
        int blockX = x << 2;
        int blockZ = z << 2;

        // Generate temperature and humidity for biome selection
        double temperature = getTemperature(blockX, blockZ);
        double humidity = getMoisture(blockX, blockZ);

        // Use seed-based random for consistent biome selection
        long localSeed = seed;
        // Mixes seed and block position with long arithmetic that wraps on overflow, so the same
        // seed and x, z always seed the Random identically.
        localSeed = localSeed * 31 + blockX;
        localSeed = localSeed * 31 + blockZ;
        Random random = new Random(localSeed);

        int biomeIndex = selectBiomeIndex(temperature, humidity, random);
        // The highest index selectBiomeIndex returns is 22, which fits the 24-entry list; a
        // decoded set with fewer entries is clamped to its last entry, e.g. index 18 with 10
        // entries becomes 9.
        if (biomeIndex >= biomes.size()) {
            biomeIndex = biomes.size() - 1;
        }

        return biomes.get(biomeIndex);
    }

    /**
     * Generate temperature value (0.0 to 1.0)
     */
    private double getTemperature(int x, int z) {
        // sin times cos at scale 0.02 repeats about every 314 blocks; the low 16 seed bits times
        // 0.0001 shift it by at most about 6.55 blocks, and (n + 1) / 2 moves the product from
        // -1..1 into 0..1, e.g. block (0, 0) with those bits zero gives 0.5.
        double scale = 0.02;
        double temperatureSeed = seed & 0xFFFF;
        double temperatureNoise = Math.sin((x + temperatureSeed * 0.0001) * scale) *
                                  Math.cos((z + temperatureSeed * 0.0001) * scale);
        return (temperatureNoise + 1.0) / 2.0;
    }

    /**
     * Generate moisture value (0.0 to 1.0)
     */
    private double getMoisture(int x, int z) {
        // Same shape as the temperature field but with sine and cosine swapped, scale 0.015 (about
        // 419 blocks per cycle) and the next 16 seed bits as offset; block (0, 0) with those bits
        // zero also gives 0.5.
        double scale = 0.015;
        double moistureSeed = (seed >> 16) & 0xFFFF;
        double moistureNoise = Math.cos((x + moistureSeed * 0.0001) * scale) *
                               Math.sin((z + moistureSeed * 0.0001) * scale);
        return (moistureNoise + 1.0) / 2.0;
    }

    /**
     * Select biome index based on temperature and moisture
     */
    private int selectBiomeIndex(double temperature, double humidity, Random random) {
        // Temperature splits at 0.25 and 0.75, then humidity picks within each band; comparisons
        // are strict, so a value exactly on a bound goes to the higher band, e.g. temperature 0.5
        // with humidity 0.5 gives 16, and temperature 0.8 with humidity 0.5 gives 12.
        if (temperature < 0.25) {
            // Cold biomes
            if (humidity < 0.3) {
                return 9;
            } else if (humidity < 0.6) {
                return 18;
            } else {
                return 22;
            }
        } else if (temperature < 0.75) {
            // Temperate biomes
            if (humidity < 0.2) {
                return 0;
            } else if (humidity < 0.4) {
                return 2;
            } else if (humidity < 0.6) {
                return 16;
            } else if (humidity < 0.8) {
                return 17;
            } else {
                return 4;
            }
        } else {
            // Hot biomes
            if (humidity < 0.2) {
                return 1;
            } else if (humidity < 0.4) {
                return 13;
            } else if (humidity < 0.7) {
                return 12;
            } else {
                return 14;
            }
        }
    }
}
