// Stand-in for Minecraft 1.20.1 (not the game): RegistryCodecs, the codec for a list of registry ids.
package net.minecraft.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public class RegistryCodecs {
    /** A JSON array of ids (or one id) whose every id is registered in the registry. */
    public static <E> Codec<HolderSet<E>> m_206277_(ResourceKey<? extends Registry<E>> registryKey) {
        return new Codec<>() {
            @Override
            public HolderSet<E> decodeJson(JsonElement json) {
                JsonArray array = new JsonArray();
                if (json != null && json.isJsonArray()) {
                    array = json.getAsJsonArray();
                } else {
                    array.add(json);
                }
                List<Holder<E>> holders = new ArrayList<>();
                for (JsonElement element : array) {
                    if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                        throw new IllegalArgumentException("Not a registry id: " + element);
                    }
                    ResourceLocation id = new ResourceLocation(element.getAsString());
                    if (!ForgeRegistry.byKey(registryKey).containsKey(id)) {
                        throw new IllegalArgumentException("Unknown registry key in " + registryKey.m_135782_() + ": " + id);
                    }
                    holders.add(new Holder.Reference<>(ResourceKey.create(registryKey, id), null));
                }
                return HolderSet.m_205800_(holders);
            }

            @Override
            public JsonElement encodeJson(HolderSet<E> value) {
                JsonArray array = new JsonArray();
                value.m_203614_().forEach(holder -> {
                    if (!(holder instanceof Holder.Reference<E> reference)) {
                        throw new IllegalArgumentException("Holder has no key: " + holder);
                    }
                    array.add(reference.key().m_135782_().toString());
                });
                return array;
            }
        };
    }
}
