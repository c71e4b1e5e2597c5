// Stand-in for Minecraft 1.20.1 (not the game): the camera, set up each frame on the entity it looks from.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    private Entity entity;

    /** Glue (the game's setup): look from this entity this frame. */
    public void setup(Entity entity) {
        this.entity = entity;
    }

    /** getEntity */
    public Entity m_90592_() {
        return entity;
    }
}
