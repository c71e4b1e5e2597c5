package com.example.examplemod;

import com.example.examplemod.network.LockCameraPacket;
import com.example.examplemod.network.TimerUpdatePacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's own channel for the network/ packets.
 *
 *   S2C LockCameraPacket  — lock the client camera on an entity
 *   S2C TimerUpdatePacket — countdown for the HUD timer
 */
public class ModNetwork {

    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(watch_jar.MODID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private static int nextId = 0;
    private static boolean registered = false;

    public static void register() {
        if (registered) return;
        registered = true;

        CHANNEL.registerMessage(nextId++,
                LockCameraPacket.class,
                LockCameraPacket::encode,
                LockCameraPacket::new,
                LockCameraPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(nextId++,
                TimerUpdatePacket.class,
                TimerUpdatePacket::encode,
                TimerUpdatePacket::new,
                TimerUpdatePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
