// Stand-in for Minecraft 1.20.1 (not the game): a player, with name, inventory, messages and attack strength.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>(0.6F, 1.8F, "player");
    // Player.createAttributes: the living set, slower walking, and attack speed.
    private static final AttributeSupplier ATTRIBUTES = livingAttributes()
        .m_22268_(Attributes.f_22279_, 0.1)
        .m_22268_(Attributes.f_22283_, Attributes.f_22283_.getDefaultValue())
        .m_22265_();

    private final String name;
    private final Inventory inventory;
    public final InventoryMenu f_36095_;   // inventoryMenu
    private int attackStrengthTicker;

    public Player(Level level, UUID uuid, String name) {
        super(TYPE, level);
        setUUID(uuid);
        this.name = name;
        this.inventory = new Inventory();
        this.f_36095_ = new InventoryMenu(inventory);
    }

    @Override
    protected AttributeSupplier attributeSupplier() {
        return ATTRIBUTES;
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    // getName
    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    // getInventory
    public Inventory m_150109_() {
        return inventory;
    }

    // sendSystemMessage
    @Override
    public void m_213846_(Component message) {
        System.out.println("[chat] " + message.getString());
    }

    // displayClientMessage: above the hotbar when actionBar is true, else in chat.
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    // playNotifySound: a sound only this player hears.
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.m_11660_());
    }

    // resetAttackStrengthTicker
    public void m_36334_() {
        attackStrengthTicker = 0;
    }

    public int getAttackStrengthTicker() {
        return attackStrengthTicker;
    }

    @Override
    protected void onEffectAdded(MobEffectInstance effect) {
        System.out.println("[effect] + " + effect.getEffect().getName());
    }

    @Override
    protected void onEffectRemoved(MobEffectInstance effect) {
        System.out.println("[effect] - " + effect.getEffect().getName());
    }

    @Override
    public void tick() {
        super.tick();
        attackStrengthTicker++;
    }
}
