/*
 * Blocks a player's use of one item frame and one chest slot in a room whose origin is stored in
 * that player's persistent data. Both positions are fixed offsets from the stored coordinates and
 * apply only once the CHAMBER_SPAWNED flag is set; until then every handler returns without
 * acting. Attacks on the frame and interactions with it are cancelled. When the player opens a
 * menu that includes the chest, that chest's index 0 slot is swapped for one that refuses both
 * taking and placing.
 */
package com.example.examplemod.event;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DiamondChamberProtectionEvent {

    /**
     * These keys are read from each player's own persistent data, so every player has a separate
     * room and a separate protected frame and chest.
     */
    private static final String CHAMBER_SPAWNED = "watch_jar:diamond_chamber_spawned";
    private static final String MINE_ROOM_X = "watch_jar:mine_room_x";
    private static final String MINE_ROOM_Y = "watch_jar:mine_room_y";
    private static final String MINE_ROOM_Z = "watch_jar:mine_room_z";

    private static BlockPos getFramePos(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128471_(CHAMBER_SPAWNED)) return null;
        int x = data.m_128451_(MINE_ROOM_X);
        int y = data.m_128451_(MINE_ROOM_Y);
        int z = data.m_128451_(MINE_ROOM_Z);
        // The frame is at room origin + (6, 2, -13). For example, origin (100, 40, 200) gives
        // (106, 42, 187), two blocks above the chest.
        return new BlockPos(x + 6, y + 2, z - 13);
    }

    private static BlockPos getChestPos(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128471_(CHAMBER_SPAWNED)) return null;
        int x = data.m_128451_(MINE_ROOM_X);
        int y = data.m_128451_(MINE_ROOM_Y);
        int z = data.m_128451_(MINE_ROOM_Z);
        // The chest is in the frame's column, at the room's own y. For example, origin (100, 40,
        // 200) gives (106, 40, 187).
        return new BlockPos(x + 6, y + 0, z - 13);
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getTarget() instanceof ItemFrame frame)) return;

        BlockPos framePos = getFramePos(player);
        if (framePos == null) return;

        // The match is on the frame's block position against this player's stored room, so frames
        // anywhere else are not affected.
        if (frame.m_20183_().equals(framePos)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getTarget() instanceof ItemFrame frame)) return;

        BlockPos framePos = getFramePos(player);
        if (framePos == null) return;

        if (frame.m_20183_().equals(framePos)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        BlockPos chestPos = getChestPos(player);
        if (chestPos == null) return;

        // If anything other than a chest block entity is at chestPos, the menu is left unchanged.
        if (!(player.m_9236_().m_7702_(chestPos) instanceof ChestBlockEntity chest)) return;

        AbstractContainerMenu menu = event.getContainer();
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            Slot slot = menu.f_38839_.get(i);
            // Matches only a slot backed by this exact chest instance (a reference comparison)
            // whose m_150661_ is 0. Slots of other containers in the same menu never match.
            if (slot.f_40218_ == chest && slot.m_150661_() == 0) {
                int slotX = slot.f_40220_;
                int slotY = slot.f_40221_;
                // Lock the chest's first slot so its item can't be taken or replaced
                menu.f_38839_.set(i, new Slot(chest, 0, slotX, slotY) {
                    @Override
                    public boolean m_8010_(Player player) { return false; }
                    @Override
                    public boolean m_5857_(ItemStack stack) { return false; }
                });
                // The loop stops at the first match, so only one slot is swapped each time the
                // menu is opened.
                break;
            }
        }
    }

}
