/*
 * Defines a mob that registers no goals and rejects every damage call by returning false. It
 * carries one boolean synced through entity data. That flag starts false in m_8097_ and is read by
 * isBeingLookedAt, and none of the code here sets it to true. createAttributes supplies this
 * type's attribute values on top of PathfinderMob's base builder.
 */
package com.example.examplemod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class TallWatcherEntity extends PathfinderMob {
    
    /**
     * The accessor is bound to this class, so the flag can be read only after m_8097_ has added it
     * to an instance's entity data.
     */
    private static final EntityDataAccessor<Boolean> IS_BEING_LOOKED_AT = 
        SynchedEntityData.m_135353_(TallWatcherEntity.class, EntityDataSerializers.f_135035_);
    
    public TallWatcherEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.m_21557_(true);  // Disable AI - it just stands there
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 1.0)  // Very low health
            .m_22268_(Attributes.f_22279_, 0.0)  // Never moves
            .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected void m_8097_() {
        // super runs first so the inherited entries exist before this flag is added.
        super.m_8097_();
        this.f_19804_.m_135372_(IS_BEING_LOOKED_AT, false);
    }

    @Override
    protected void m_8099_() {
        // Completely peaceful, no AI goals
        // Doesn't attack, doesn't look at player, doesn't move
    }

    public boolean isBeingLookedAt() {
        // Returns whatever value is currently synced, which stays false unless other code writes
        // IS_BEING_LOOKED_AT.
        return this.f_19804_.m_135370_(IS_BEING_LOOKED_AT);
    }

    @Override
    public boolean m_20145_() {
        return false;
    }

    /**
     * Returns false without calling super, so no damage source or amount reaches the entity's
     * health.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Cannot be damaged by normal means
        return false;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Only super's data goes into the tag, so IS_BEING_LOOKED_AT is never saved.
        super.m_7378_(tag);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
    }

    @Override
    public boolean m_6783_(double distance) {
        // The comparison is on squared distance, so 60 * 60 = 3600 is the limit. An entity 59
        // blocks away (3481) passes, and one 61 blocks away (3721) fails.
        return distance < 60.0 * 60.0;  // Render up to 60 blocks
    }
}
