/*
 * Sound events for the mod live in one deferred register. Each entry's supplier builds a
 * SoundEvent for watch_jar:<name>, and those suppliers run only after SOUND_EVENTS is attached to
 * the mod bus in watch_jar.init.
 */
package com.example.examplemod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, watch_jar.MODID);

    /**
     * The music disc item in watch_jar plays this sound, reached lazily through its get().
     */
    public static final RegistryObject<SoundEvent> REST_ENDING = SOUND_EVENTS.register("rest_ending",
            () -> SoundEvent.m_262824_(new ResourceLocation(watch_jar.MODID, "rest_ending")));
    
    public static final RegistryObject<SoundEvent> CLOCK = SOUND_EVENTS.register("clock",
            () -> SoundEvent.m_262824_(new ResourceLocation(watch_jar.MODID, "clock")));

    /**
     * The sound is registered and located as watch_jar:clockheavy, so its id does not follow the
     * field's spelling.
     */
    public static final RegistryObject<SoundEvent> CLOCK_HEAVY = SOUND_EVENTS.register("clockheavy",
            () -> SoundEvent.m_262824_(new ResourceLocation(watch_jar.MODID, "clockheavy")));
            
    // Main menu music
    public static final RegistryObject<SoundEvent> MAIN_MENU_OST1 = SOUND_EVENTS.register("main_menu_ost1",
            () -> SoundEvent.m_262824_(new ResourceLocation(watch_jar.MODID, "main_menu_ost1")));
}
