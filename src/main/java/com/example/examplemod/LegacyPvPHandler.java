/*
 * Three Forge-bus handlers run on both sides with no Dist restriction. Every joining Player, and
 * every attacker, gets the attribute from Attributes.f_22283_ set to 1024.0 by
 * applyMaxAttackSpeed. Each attack then calls m_36334_ on the attacker, and damage whose source id
 * is exactly "sweep" is cancelled.
 */
package com.example.examplemod;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = watch_jar.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LegacyPvPHandler {

    @SubscribeEvent
    public static void onPlayerJoinWorld(EntityJoinLevelEvent event) {
        // EntityJoinLevelEvent fires for every kind of entity, so non-players are filtered out
        // here.
        if (event.getEntity() instanceof Player player) {
            applyMaxAttackSpeed(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        // The value is re-applied on every attack, ahead of m_36334_, so it stays at 1024.0 even
        // if it changed after the join.
        Player attacker = event.getEntity();
        // 1. ENSURE MAX SPEED IS APPLIED
        applyMaxAttackSpeed(attacker);
        // 2. RESET ATTACK COOLDOWN
        attacker.m_36334_();
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // DESTROY SWEEP ATTACK
        // Cancel damage if a sweep (splash) attack is occurring
        if (event.getSource() != null && event.getSource().m_19385_() != null && event.getSource().m_19385_().equals("sweep")) {
            event.setCanceled(true);
        }
    }

    private static void applyMaxAttackSpeed(Player player) {
        AttributeInstance attackSpeed = player.m_21051_(Attributes.f_22283_);
        // A null lookup result skips the set, so players without this attribute are left as they
        // are.
        if (attackSpeed != null) {
            // Set to an extremely high value to make cooldown instant
            attackSpeed.m_22100_(1024.0);
        }
    }
}
