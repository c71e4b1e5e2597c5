// Stand-in for Forge 47 (not Forge): keeps the mod's network channels by name.
package net.minecraftforge.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = Collections.synchronizedMap(new LinkedHashMap<>());

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion, clientAcceptedVersions, serverAcceptedVersions);
        synchronized (CHANNELS) {
            if (CHANNELS.containsKey(name)) throw new IllegalArgumentException("Network channel " + name + " already registered.");
            CHANNELS.put(name, channel);
        }
        return channel;
    }

    public static Map<ResourceLocation, SimpleChannel> getChannels() {
        synchronized (CHANNELS) {
            return new LinkedHashMap<>(CHANNELS);
        }
    }
}
