package com.example.examplemod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "watch_jar",
        bus   = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public class WatcherCameraHandler {

    private static int  lockedEntityId = -1;
    private static boolean locked = false;

    public static void setLock(int entityId, boolean lock) {
        lockedEntityId = lock ? entityId : -1;
        locked         = lock;
    }

    public static boolean isLocked() {
        return locked;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!locked) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        Entity target = mc.f_91073_.m_6815_(lockedEntityId);
        if (target == null) return;

        Vec3 playerEye  = mc.f_91074_.m_20299_(1.0F);
        Vec3 headPos    = getWatcherHeadPosition(target);

        Vec3   diff        = headPos.m_82546_(playerEye).m_82541_();
        double horizDist   = Math.sqrt(diff.f_82479_ * diff.f_82479_ + diff.f_82481_ * diff.f_82481_);
        float  targetYaw   = (float) Math.toDegrees(Math.atan2(-diff.f_82479_, diff.f_82481_));
        float  targetPitch = (float) Math.toDegrees(-Math.atan2(diff.f_82480_, horizDist));

        mc.f_91074_.m_146922_(targetYaw);
        mc.f_91074_.m_146926_(targetPitch);
        mc.f_91074_.f_19859_ = targetYaw;
        mc.f_91074_.f_19860_ = targetPitch;
        mc.f_91074_.f_20885_ = targetYaw;
        mc.f_91074_.f_20886_ = targetYaw;

        // Zero out movement so the player can't walk off
        mc.f_91074_.m_20334_(0, 0, 0);
    }

    private static Vec3 getWatcherHeadPosition(Entity entity) {
        float scale = 2.6F;

        // Sum of the torso, head and head-top offsets in model pixels
        float headTopModelY = -28.0F + (-1.0F) + (-10.0F);
        // Convert from pixels to blocks (1/16) then apply scale
        float yOffset = -headTopModelY * 0.0625F * scale;

        // Get the entity feet position and bump up to head top
        Vec3 feetPos = entity.m_20318_(1.0F);
        return feetPos.m_82520_(0, yOffset, 0);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        if (locked) event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onKeyInput(InputEvent.Key event) {
        if (!locked) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91066_.f_92085_.m_90857_()    || mc.f_91066_.f_92087_.m_90857_()  ||
                mc.f_91066_.f_92086_.m_90857_()  || mc.f_91066_.f_92088_.m_90857_() ||
                mc.f_91066_.f_92089_.m_90857_()  || mc.f_91066_.f_92091_.m_90857_()) {
            mc.f_91066_.f_92085_.m_7249_(false);
            mc.f_91066_.f_92087_.m_7249_(false);
            mc.f_91066_.f_92086_.m_7249_(false);
            mc.f_91066_.f_92088_.m_7249_(false);
            mc.f_91066_.f_92089_.m_7249_(false);
            mc.f_91066_.f_92091_.m_7249_(false);
        }
    }
}
