/*
 * Creates a deferred entity-type register under the watch_jar namespace and adds one
 * monster-category entity type to it, built from TallWatcherEntity's constructor.
 */
package com.example.examplemod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "watch_jar");

    /**
     * The supplier runs lazily, so the builder chain executes only when the registry is filled.
     * The same string, tall_watcher, is used as both the registry path and the builder's id.
     */
    public static final RegistryObject<EntityType<TallWatcherEntity>> TALL_WATCHER = 
        ENTITY_TYPES.register("tall_watcher", () -> EntityType.Builder.m_20704_(TallWatcherEntity::new, MobCategory.MONSTER)
            .m_20699_(0.3F, 4.0F)   // width, height (narrow and tall)
            .m_20702_(50)
            .m_20717_(1)
            .m_20712_("tall_watcher"));
}
