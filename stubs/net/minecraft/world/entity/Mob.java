// Stand-in for Minecraft 1.20.1 (not the game): a mob, which may have AI goals and may be kept from despawning.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean noAi;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.m_5776_()) {
            this.m_8099_();
        }
    }

    // registerGoals
    protected void m_8099_() {
    }

    // createMobAttributes: the living set (FOLLOW_RANGE and ATTACK_KNOCKBACK are not in the stand-in's Attributes).
    public static AttributeSupplier.Builder m_21552_() {
        return livingAttributes();
    }

    // setNoAi
    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean isNoAi() {
        return noAi;
    }

    // setPersistenceRequired
    public void m_21530_() {
        this.persistenceRequired = true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        if (noAi) {
            tag.m_128379_("NoAI", true);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        m_21557_(tag.m_128471_("NoAI"));
    }
}
