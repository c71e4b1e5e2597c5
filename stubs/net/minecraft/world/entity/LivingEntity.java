// Stand-in for Minecraft 1.20.1 (not the game): a living entity, with health, attributes and effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;

    public float f_20885_;   // yHeadRot
    public float f_20886_;   // yHeadRotO

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = attributeSupplier();
        if (supplier != null) {
            for (Attribute attribute : supplier.attributes()) {
                attributes.put(attribute, supplier.createInstance(attribute));
            }
        }
        this.health = getMaxHealth();
    }

    // The attribute defaults this kind of entity starts with (registered through EntityAttributeCreationEvent).
    protected AttributeSupplier attributeSupplier() {
        return DefaultAttributes.getSupplier(getType());
    }

    // createLivingAttributes: those of Minecraft's living-entity set that the stand-in's Attributes has.
    protected static AttributeSupplier.Builder livingAttributes() {
        return new AttributeSupplier.Builder()
            .m_22268_(Attributes.f_22276_, Attributes.f_22276_.getDefaultValue())
            .m_22268_(Attributes.f_22278_, Attributes.f_22278_.getDefaultValue())
            .m_22268_(Attributes.f_22279_, Attributes.f_22279_.getDefaultValue());
    }

    @Override
    protected void m_8097_() {
        // health, effects and attributes are kept as plain fields here, not as synched slots
    }

    // addAdditionalSaveData / readAdditionalSaveData: the stand-in's tags hold no floats, so health is not saved.
    @Override
    public void m_7380_(CompoundTag tag) {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
    }

    // getAttribute
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        AttributeInstance max = attributes.get(Attributes.f_22276_);
        return max == null ? 20.0F : (float) max.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    // hurt: Forge's LivingDamageEvent may cancel it; otherwise health drops.
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source))) {
            return false;
        }
        setHealth(health - amount);
        return true;
    }

    // getMobType
    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    // addEffect: a new effect, or a stronger / longer one replacing the current one.
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance current = activeEffects.get(effect.getEffect());
        if (current == null) {
            activeEffects.put(effect.getEffect(), effect);
            onEffectAdded(effect);
            return true;
        }
        if (effect.getAmplifier() > current.getAmplifier()
                || (effect.getAmplifier() == current.getAmplifier() && effect.getDuration() > current.getDuration())) {
            activeEffects.put(effect.getEffect(), effect);
            return true;
        }
        return false;
    }

    // hasEffect
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    // removeEffect
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) {
            return false;
        }
        onEffectRemoved(removed);
        return true;
    }

    // Glue: the client's copy of the effects the integrated server holds for the same player.
    public void copyEffectsFrom(LivingEntity source) {
        activeEffects.clear();
        activeEffects.putAll(source.activeEffects);
    }

    protected void onEffectAdded(MobEffectInstance effect) {
    }

    protected void onEffectRemoved(MobEffectInstance effect) {
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
    }

    @Override
    public void tick() {
        super.tick();
        f_20886_ = f_20885_;
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (!effect.tick()) {
                activeEffects.remove(effect.getEffect());
                onEffectRemoved(effect);
            }
        }
    }
}
