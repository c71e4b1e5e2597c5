/*
 * Mod entry point. It builds deferred registers for blocks, items, chunk-generator codecs and
 * biome-source codecs, then attaches them, along with the registers of ModEntities and ModSounds,
 * to the mod event bus. It also hooks handler classes onto the Forge event bus. All of this
 * happens in init, before registry events fire, because RegistryObject values are filled only once
 * their register is attached. commonSetup later registers network packets, each guarded on its
 * own, and logs values from Config. Two nested classes add mod-bus handlers for Tall Watcher
 * attributes and, on the client only, for its renderer and model layer.
 */
package com.example.examplemod;

import com.example.examplemod.client.TallWatcherModel;
import com.example.examplemod.client.TallWatcherRenderer;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.TallWatcherEntity;
import com.example.examplemod.event.CreepyFogEvent;
import com.example.examplemod.worldgen.biome.Legacy18BiomeSource;
import com.example.examplemod.worldgen.biome.Legacy18EndBiomeSource;
import com.example.examplemod.worldgen.biome.Legacy18NetherBiomeSource;
import com.example.examplemod.worldgen.chunk.Legacy18ChunkGenerator;
import com.example.examplemod.worldgen.chunk.Legacy18EndChunkGenerator;
import com.example.examplemod.worldgen.chunk.Legacy18NetherChunkGenerator;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/mods.toml file.

@Mod(watch_jar.MODID)
public class watch_jar {
    public static final String MODID = "watch_jar";
    public static final Logger LOGGER = LogUtils.getLogger();

    // Registries
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<net.minecraft.world.item.Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    /**
     * Entries here are Codec objects rather than generator instances, so what gets registered is a
     * way to read and write a generator, keyed by ids such as watch_jar:legacy18_nether.
     */
    public static final DeferredRegister<Codec<? extends net.minecraft.world.level.chunk.ChunkGenerator>> CHUNK_GENERATORS = DeferredRegister.create(Registries.f_256783_, MODID);
    /**
     * Each biome-source id is the matching generator id with _biome appended; for example,
     * legacy18_end pairs with legacy18_end_biome.
     */
    public static final DeferredRegister<Codec<? extends BiomeSource>> BIOME_SOURCES = DeferredRegister.create(Registries.f_256826_, MODID);

    // Registered Generators
    public static final RegistryObject<Codec<Legacy18ChunkGenerator>> Legacy18Generator = CHUNK_GENERATORS.register("legacy18", () -> Legacy18ChunkGenerator.CODEC);
    public static final RegistryObject<Codec<Legacy18BiomeSource>> Legacy18BiomeSourceReg = BIOME_SOURCES.register("legacy18_biome", () -> Legacy18BiomeSource.CODEC);
    
    // Registered Nether Generators
    public static final RegistryObject<Codec<Legacy18NetherChunkGenerator>> Legacy18NetherGenerator = CHUNK_GENERATORS.register("legacy18_nether", () -> Legacy18NetherChunkGenerator.CODEC);
    public static final RegistryObject<Codec<Legacy18NetherBiomeSource>> Legacy18NetherBiomeSourceReg = BIOME_SOURCES.register("legacy18_nether_biome", () -> Legacy18NetherBiomeSource.CODEC);
    
    // Registered End Generators
    public static final RegistryObject<Codec<Legacy18EndChunkGenerator>> Legacy18EndGenerator = CHUNK_GENERATORS.register("legacy18_end", () -> Legacy18EndChunkGenerator.CODEC);
    public static final RegistryObject<Codec<Legacy18EndBiomeSource>> Legacy18EndBiomeSourceReg = BIOME_SOURCES.register("legacy18_end_biome", () -> Legacy18EndBiomeSource.CODEC);

    // Custom music disc - uses RecordItem for music disc behavior
    // Length: 2400 ticks (2 minutes)
    // Comparator output: 15 (signal strength when in jukebox)
    public static final RegistryObject<net.minecraft.world.item.Item> MUSIC_DISC_REST_ENDING = ITEMS.register("rest_ending",
            () -> new net.minecraft.world.item.RecordItem(15, 
                    () -> ModSounds.REST_ENDING.get(), 
                    new net.minecraft.world.item.Item.Properties().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.RARE), 
                    2400)); 

    /**
     * This constructor receives the mod bus directly. Whichever constructor the loader calls, both
     * go through init, so the registration steps are identical.
     */
    public watch_jar(IEventBus modEventBus) {
        init(modEventBus);
    }

    /**
     * The no-argument form fetches the mod bus from FMLJavaModLoadingContext instead.
     */
    public watch_jar() {
        init(FMLJavaModLoadingContext.get().getModEventBus());
    }

    private void init(IEventBus modEventBus) {
        // The listener is bound to this instance, so commonSetup runs on the object that was
        // constructed.
        modEventBus.addListener(this::commonSetup);

        // Each DeferredRegister must be attached before registry events fire. get() on its
        // RegistryObjects, such as ModSounds.REST_ENDING inside the disc's supplier, works only
        // after that.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CHUNK_GENERATORS.register(modEventBus);
        BIOME_SOURCES.register(modEventBus);

        // Registers owned by other classes are attached here as well; ModSounds has no attach step
        // of its own.
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);

        // Registering the instance subscribes its non-static @SubscribeEvent methods, the server
        // lifecycle handlers below, to the Forge bus.
        MinecraftForge.EVENT_BUS.register(this);
        // Registering a Class object subscribes its static @SubscribeEvent methods instead.
        MinecraftForge.EVENT_BUS.register(CreepyFogEvent.class);
        
        // Register PvP handlers for Legacy Combat mechanics
        MinecraftForge.EVENT_BUS.register(com.example.examplemod.LegacyPvPClientHandler.class);
        MinecraftForge.EVENT_BUS.register(com.example.examplemod.LegacyPvPHandler.class);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * This runs on the mod bus during common setup, after construction. Packet registration comes
     * first, so its failures are logged before the config-driven messages.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
        LOGGER.info("Legacy 1.8 world generation registered!");
        
        // Register network packets; failures are logged instead of aborting setup
        safeRegisterPackets();
        
        event.enqueueWork(() -> {});

        // ForgeRegistries.BLOCKS.getKey turns Blocks.f_50493_ back into its registry id for the
        // log line.
        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));

        // This is plain string concatenation: the introduction text is printed immediately
        // followed by the number, with no separator added here.
        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);

        // Writes one log line per element of Config.items, formatted through each element's
        // toString; an empty collection logs nothing.
        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    /**
     * The two try blocks are independent, so a failure in ModNetwork still lets Memory6Network
     * register, and the reverse.
     */
    private void safeRegisterPackets() {
        try {
            // NoClassDefFoundError is an Error, not an Exception, so it must be named separately
            // to be caught when a network class cannot be loaded.
            ModNetwork.register();
        } catch (NoClassDefFoundError | Exception e) {
            // Passing the throwable as the last argument makes SLF4J log its stack trace, and
            // setup then continues.
            LOGGER.error("watch.jar: Failed to register ModNetwork packets", e);
        }
        try {
            // The network class in the event package gets the same guard.
            com.example.examplemod.event.Memory6Network.register();
        } catch (NoClassDefFoundError | Exception e) {
            LOGGER.error("watch.jar: Failed to register Memory6Network packets", e);
        }
    }

    // Debug/Server logging
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // This instance method is reached through the EVENT_BUS.register(this) call in init.
        LOGGER.info("HELLO from server starting");
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
    }

    /**
     * Static handlers on the MOD bus, with no Dist restriction, so attribute creation runs on both
     * sides.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        /**
         * Pairs the TALL_WATCHER type with the attribute set built by
         * TallWatcherEntity.createAttributes and finished with m_22265_. TALL_WATCHER.get() is
         * usable here because this event fires after registries are filled.
         */
        @SubscribeEvent
        public static void onAttributeCreate(EntityAttributeCreationEvent event) {
            // Register Tall Watcher attributes
            event.put(ModEntities.TALL_WATCHER.get(), TallWatcherEntity.createAttributes().m_22265_());
        }
    }

    /**
     * Restricted to Dist.CLIENT, so the renderer and model classes are never loaded on a dedicated
     * server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * TallWatcherRenderer::new serves as the renderer factory and is called with a context
         * when renderers are built.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Register Tall Watcher renderer
            event.registerEntityRenderer(ModEntities.TALL_WATCHER.get(), TallWatcherRenderer::new);
        }
        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Links TallWatcherModel.LAYER_LOCATION to its createBodyLayer supplier, so anything
            // that bakes a model by that location gets this layer.
            event.registerLayerDefinition(TallWatcherModel.LAYER_LOCATION, TallWatcherModel::createBodyLayer);
        }
    }
}
