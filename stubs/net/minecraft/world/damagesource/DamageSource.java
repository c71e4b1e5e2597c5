// Stand-in for Minecraft 1.20.1 (not the game): DamageSource, what dealt some damage and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity attacker;

    /** Glue: a source with its damage type's message id ("player", "mob", "generic"...) and the attacker (or null). */
    public DamageSource(String msgId, Entity attacker) {
        this.msgId = msgId;
        this.attacker = attacker;
    }

    public String m_19385_() {
        return msgId;
    }

    /** Glue: the entity that caused the damage, or null. */
    public Entity getEntity() {
        return attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + ")";
    }
}
