// Stand-in for Forge 47 (not Forge): one registry per registry key, filled by vanilla content and DeferredRegisters.
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private static final Map<String, ForgeRegistry<?>> REGISTRIES = new ConcurrentHashMap<>();
    /** The vanilla class that registers the game's own content for a registry (as the game's bootstrap does). */
    private static final Map<String, String> VANILLA_CONTENT = Map.of(
            "minecraft:block", "net.minecraft.world.level.block.Blocks",
            "minecraft:item", "net.minecraft.world.item.Items",
            "minecraft:sound_event", "net.minecraft.sounds.SoundEvents",
            "minecraft:entity_type", "net.minecraft.world.entity.EntityType",
            "minecraft:worldgen/biome", "net.minecraft.world.level.biome.Biomes");

    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private volatile boolean bootstrapped;

    private ForgeRegistry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    /** The registry for the key, created on first ask. */
    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (ForgeRegistry<T>) REGISTRIES.computeIfAbsent(key.m_135782_().toString(),
                k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) key));
    }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getKey(T value) {
        bootstrap();
        synchronized (this) {
            return ids.get(value);
        }
    }

    @Override
    public T getValue(ResourceLocation id) {
        bootstrap();
        synchronized (this) {
            return byId.get(id);
        }
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        bootstrap();
        synchronized (this) {
            return byId.containsKey(id);
        }
    }

    @Override
    public synchronized void register(ResourceLocation id, T value) {
        T old = byId.get(id);
        if (old == value) return;
        if (old != null) throw new IllegalStateException("Duplicate id " + id + " in registry " + key.m_135782_());
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        bootstrap();
        synchronized (this) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet()));
        }
    }

    /** Before the first lookup, loads the vanilla class that registers this registry's own content. */
    private void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        String owner = VANILLA_CONTENT.get(key.m_135782_().toString());
        if (owner == null) return;
        try {
            Class.forName(owner, true, ForgeRegistry.class.getClassLoader());
        } catch (ClassNotFoundException notInThisStandIn) {
            // that registry has no vanilla content here
        }
    }
}
