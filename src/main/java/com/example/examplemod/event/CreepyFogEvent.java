package com.example.examplemod.event;

import net.minecraft.client.Camera;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pulls the fog in close in the overworld (2 to 67 blocks) so blocks
 * beyond that range are hidden in fog.
 * Skipped while the player has the excluded effect or has their eyes
 * in water or lava.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CreepyFogEvent {

    private static final float FOG_NEAR = 2.0f;
    private static final float FOG_FAR = 67.0f;

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Camera camera = event.getCamera();
        Entity entity = camera.m_90592_();
        Level level = entity.m_9236_();

        // Only the overworld. Other dimensions keep their normal fog.
        if (level.m_46472_() != Level.f_46428_) return;

        if (entity instanceof Player player) {
            if (player.m_21023_(MobEffects.f_19610_)) return;
            if (player.m_204029_(FluidTags.f_13131_)) return;
            if (player.m_204029_(FluidTags.f_13132_)) return;
        }

        event.setNearPlaneDistance(FOG_NEAR);
        event.setFarPlaneDistance(FOG_FAR);
        // Cancelling is what makes the near and far values above take effect. Without it they are
        // ignored.
        event.setCanceled(true);
    }
}
