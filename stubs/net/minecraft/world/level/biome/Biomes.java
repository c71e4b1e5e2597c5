// Stand-in for Minecraft 1.20.1 (not the game): Biomes, the vanilla biome keys; each registers a plain Biome under its id.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public abstract class Biomes {
    /** BIRCH_FOREST. */
    public static final ResourceKey<Biome> f_48149_ = register("birch_forest");
    /** DARK_FOREST. */
    public static final ResourceKey<Biome> f_48151_ = register("dark_forest");
    /** SNOWY_TAIGA. */
    public static final ResourceKey<Biome> f_48152_ = register("snowy_taiga");
    /** SAVANNA. */
    public static final ResourceKey<Biome> f_48157_ = register("savanna");
    /** BADLANDS. */
    public static final ResourceKey<Biome> f_48159_ = register("badlands");
    /** SMALL_END_ISLANDS. */
    public static final ResourceKey<Biome> f_48162_ = register("small_end_islands");
    /** OCEAN. */
    public static final ResourceKey<Biome> f_48174_ = register("ocean");
    /** SUNFLOWER_PLAINS. */
    public static final ResourceKey<Biome> f_48176_ = register("sunflower_plains");
    /** FLOWER_FOREST. */
    public static final ResourceKey<Biome> f_48179_ = register("flower_forest");
    /** ICE_SPIKES. */
    public static final ResourceKey<Biome> f_48182_ = register("ice_spikes");
    /** PLAINS. */
    public static final ResourceKey<Biome> f_48202_ = register("plains");
    /** DESERT. */
    public static final ResourceKey<Biome> f_48203_ = register("desert");
    /** FOREST. */
    public static final ResourceKey<Biome> f_48205_ = register("forest");
    /** TAIGA. */
    public static final ResourceKey<Biome> f_48206_ = register("taiga");
    /** SWAMP. */
    public static final ResourceKey<Biome> f_48207_ = register("swamp");
    /** RIVER. */
    public static final ResourceKey<Biome> f_48208_ = register("river");
    /** NETHER_WASTES. */
    public static final ResourceKey<Biome> f_48209_ = register("nether_wastes");
    /** THE_END. */
    public static final ResourceKey<Biome> f_48210_ = register("the_end");
    /** FROZEN_OCEAN. */
    public static final ResourceKey<Biome> f_48211_ = register("frozen_ocean");
    /** FROZEN_RIVER. */
    public static final ResourceKey<Biome> f_48212_ = register("frozen_river");
    /** MUSHROOM_FIELDS. */
    public static final ResourceKey<Biome> f_48215_ = register("mushroom_fields");
    /** BEACH. */
    public static final ResourceKey<Biome> f_48217_ = register("beach");
    /** JUNGLE. */
    public static final ResourceKey<Biome> f_48222_ = register("jungle");
    /** DEEP_OCEAN. */
    public static final ResourceKey<Biome> f_48225_ = register("deep_ocean");
    /** WOODED_BADLANDS. */
    public static final ResourceKey<Biome> f_186753_ = register("wooded_badlands");
    /** SNOWY_PLAINS. */
    public static final ResourceKey<Biome> f_186761_ = register("snowy_plains");
    /** WINDSWEPT_HILLS. */
    public static final ResourceKey<Biome> f_186765_ = register("windswept_hills");

    private static ResourceKey<Biome> register(String name) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.f_256952_, new ResourceLocation("minecraft", name));
        ForgeRegistry.byKey(Registries.f_256952_).register(key.m_135782_(), new Biome());
        return key;
    }

    /** Glue: makes sure the biomes above are registered (calling it loads this class). */
    public static void bootstrap() {
    }
}
