// Stand-in for Minecraft 1.20.1 (not the game): a kind of entity and its size.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    private final float width;
    private final float height;
    private final String name;

    public EntityType(float width, float height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key != null ? key.toString() : name;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder() {
        }

        // of
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>();
        }

        // sized
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        // clientTrackingRange
        public Builder<T> m_20702_(int range) {
            return this;
        }

        // updateInterval
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        // build
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(width, height, id);
        }
    }
}
