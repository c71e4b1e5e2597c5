/*
 * On the physical client, each time the entity held in mc.f_91074_ joins a level, sets the option
 * reached through m_232120_() to AttackIndicatorStatus.OFF, so any change to that option is
 * overwritten at the next join.
 */
package com.example.examplemod;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = watch_jar.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class LegacyPvPClientHandler {

    @SubscribeEvent
    public static void onJoinWorld(EntityJoinLevelEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Other joining entities leave the option alone, and the null check covers joins that
        // happen before mc.f_91074_ is set.
        if (mc.f_91074_ != null && event.getEntity() == mc.f_91074_) {
            // Hide the crosshair attack indicator
            mc.f_91066_.m_232120_().m_231514_(AttackIndicatorStatus.OFF);
        }
    }
}
