package com.example.examplemod.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class GoodbyeEndingClient {

    // Exits Minecraft, scheduled on the client thread via execute().
    public static void onCrash() {
        Minecraft.m_91087_().execute(() -> Minecraft.m_91087_().m_91395_());
    }
}
