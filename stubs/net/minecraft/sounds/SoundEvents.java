// Stand-in for Minecraft 1.20.1 (not the game): SoundEvents, the vanilla sounds the mod plays, registered under their ids.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_11689_ = registerForHolder("ambient.cave");
    public static final SoundEvent f_12442_ = register("block.stone.break");
    public static final Holder.Reference<SoundEvent> f_12490_ = registerForHolder("ui.button.click");
    public static final SoundEvent f_12541_ = register("weather.rain");
    public static final SoundEvent f_215762_ = register("entity.warden.heartbeat");
    public static final SoundEvent f_215764_ = register("entity.warden.listening");
    public static final SoundEvent f_215769_ = register("entity.warden.roar");
    public static final SoundEvent f_215776_ = register("entity.warden.ambient");
    public static final SoundEvent f_215781_ = register("entity.warden.emerge");

    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation("minecraft", id);
        SoundEvent event = SoundEvent.m_262824_(location);
        ForgeRegistries.SOUND_EVENTS.register(location, event);
        return event;
    }

    private static Holder.Reference<SoundEvent> registerForHolder(String id) {
        SoundEvent event = register(id);
        return new Holder.Reference<>(ResourceKey.create(Registries.SOUND_EVENT, event.m_11660_()), event);
    }
}
