/*
 * Drives a chain of one-time story events from right-clicks on one item type, f_42615_, matched by
 * the title and author strings in its tag. onItemRightClick picks the branch for the book in hand
 * and records progress as boolean keys in the player's persistent data; spawns, item grants and
 * queued effects each happen only while their own key is unset. Several branches place the next
 * book in the world or in the player's inventory, so the chain advances only by reading them in
 * turn. Timed effects are two-stage: queueScaryEffect stores a type and tick per player,
 * onPlayerTick fires it a tick later, and fireScaryEffect starts a sleeping thread that hands each
 * step to execute on the object from m_20194_(). spawnWatcherButton places a two-block marker at a
 * fixed column, and onBlockInteract recognises that same pair and routes clicks on it to
 * Memory6DialogueEvent.
 */
package com.example.examplemod.event;

import com.example.examplemod.books.alex.ApologyNoteBook;
import com.example.examplemod.books.alex.FarmCoordinatesBook;
import com.example.examplemod.books.watcher.HelloBook;
import com.example.examplemod.books.watcher.Memory2Book;
import com.example.examplemod.books.watcher.Memory3Book;
import com.example.examplemod.books.watcher.Memory4Book;
import com.example.examplemod.books.watcher.Memory5Book;
import com.example.examplemod.books.watcher.PleaseBook;
import com.example.examplemod.world.BridgeStructure;
import com.example.examplemod.world.DiamondChamber;
import com.example.examplemod.world.FarmStructure;
import com.example.examplemod.world.FinalChamber;
import com.example.examplemod.world.ShelterStructure;
import com.example.examplemod.world.TorchPath;
import com.example.examplemod.world.TowerStructure;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BookReadEvent {
    public static final boolean TEST_MODE = false;
    /**
     * These keys name boolean flags in the player's persistent data tag. READ_ keys mark that a
     * book's branch ran. SPAWNED_, GAVE_ and ROOM_ keys mark that a one-time spawn or item grant
     * happened, which lets some grants run even when the read flag is already set.
     */
    private static final String READ_DAY1 = "watch_jar:read_day1_book";
    private static final String SPAWNED_DAY5 = "watch_jar:spawned_day5_chest";
    private static final String READ_DAY12 = "watch_jar:read_day12_book";
    private static final String SPAWNED_TORCHES = "watch_jar:spawned_torch_path";
    private static final String READ_DAY23 = "watch_jar:read_day23_book";
    private static final String SPAWNED_CAKE = "watch_jar:spawned_cake_chest";
    private static final String READ_FARM_COORDS = "watch_jar:read_farm_coords";
    private static final String SPAWNED_FARM = "watch_jar:spawned_farm";
    private static final String READ_DAY34 = "watch_jar:read_day34_book";
    private static final String SPAWNED_HELLO = "watch_jar:spawned_hello_book";
    private static final String READ_HELLO = "watch_jar:read_hello_book";
    private static final String SPAWNED_TOWER = "watch_jar:spawned_tower";
    private static final String READ_DAY41 = "watch_jar:read_day41_book";
    private static final String SPAWNED_BRIDGE = "watch_jar:spawned_bridge";
    private static final String SPAWNED_PLEASE = "watch_jar:spawned_please_book";
    private static final String SPAWNED_APOLOGY = "watch_jar:spawned_apology_note";
    private static final String READ_DAY55 = "watch_jar:read_day55_book";
    private static final String READ_MEMORY1 = "watch_jar:read_memory1";
    private static final String READ_DAY1_CONTINUED = "watch_jar:read_day1_continued";
    private static final String READ_MEMORY2 = "watch_jar:read_memory2";
    private static final String READ_DAY8_CONTINUED = "watch_jar:read_day8_continued";
    private static final String READ_MEMORY3 = "watch_jar:read_memory3";
    private static final String READ_DAY20 = "watch_jar:read_day20_book";
    private static final String GAVE_MEMORY4 = "watch_jar:gave_memory4";
    private static final String READ_MEMORY4 = "watch_jar:read_memory4";
    private static final String SPAWNED_BRIDGE_CHAMBER = "watch_jar:spawned_bridge_chamber";
    private static final String READ_DAY38 = "watch_jar:read_day38_book";
    private static final String GAVE_MEMORY5 = "watch_jar:gave_memory5";
    private static final String READ_MEMORY5 = "watch_jar:read_memory5";
    private static final String SPAWNED_UNDER_TOWER = "watch_jar:spawned_under_tower";
    private static final String READ_DAY45 = "watch_jar:read_day45_book";
    private static final String SPAWNED_FINAL_CHAMBER = "watch_jar:spawned_final_chamber";
    private static final String ROOM_SPAWNED = "watch_jar:memory1_room_spawned";
    private static final String READ_MEMORY6 = "watch_jar:read_memory6";
    private static final String SPAWNED_BUTTON = "watch_jar:spawned_watcher_button";
    private static final String READ_SILENCE_BOOK = "watch_jar:read_silence_book";
    private static final String TEST_BUTTON_SPAWNED = "watch_jar:test_button_spawned";

    // Scary effect queue
    private static final Map<UUID, String> pendingEffect = new HashMap<>();
    /**
     * Works in step with pendingEffect: both are keyed by the player's UUID and are written and
     * removed together. This map holds the tick value seen when the effect was queued. An entry
     * stays until onPlayerTick fires it.
     */
    private static final Map<UUID, Long> pendingEffectTick = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in more than one phase, so keeping only END means the queue is
        // checked once per tick for each player.
        if (event.phase != TickEvent.Phase.END) return;

        // Queue effect on trigger, fire here next tick
        if (!(event.player instanceof ServerPlayer player)) return;

        // With nothing queued for this player, which is the usual case, the handler returns before
        // reading any tick value.
        String effect = pendingEffect.get(player.m_20148_());
        if (effect == null) return;

        // A missing tick entry falls back to 0, which makes the difference large, so the effect
        // fires at once instead of waiting.
        long queuedTick = pendingEffectTick.getOrDefault(player.m_20148_(), 0L);
        // Example: queued at tick 1000. The END event in tick 1000 gives a difference of 0 and
        // waits. At tick 1001 the difference is 1 and the effect fires.
        long currentTick = player.m_9236_().m_46467_();

        // Fire 1 tick later
        if (currentTick - queuedTick >= 1) {
            // Both entries are removed before firing, so a later queue call for this player starts
            // clean. fireScaryEffect only starts a thread and returns, so this tick is not
            // delayed.
            pendingEffect.remove(player.m_20148_());
            pendingEffectTick.remove(player.m_20148_());
            fireScaryEffect(player, effect);
        }
    }

    /**
     * Each player has a single slot. Queuing again before the first effect fires replaces both the
     * type and the tick, and the earlier effect is dropped.
     */
    private static void queueScaryEffect(ServerPlayer player, String effectType) {
        pendingEffect.put(player.m_20148_(), effectType);
        pendingEffectTick.put(player.m_20148_(), player.m_9236_().m_46467_());
    }

    /**
     * A type that matches no case does nothing. Each case sleeps on its own new thread, so the
     * server tick never waits. World changes are passed to execute rather than run on the sleeping
     * thread. An interrupt ends the thread quietly and skips any steps that remain.
     */
    private static void fireScaryEffect(ServerPlayer player, String effectType) {
        switch (effectType) {
            case "day1_continued" -> {
                new Thread(() -> {
                    try {
                        // This second wait of one second counts from the tick the queued effect
                        // fired, so the player feels about a one-second pause after reading.
                        Thread.sleep(1000);
                        // The effect lasts 100 ticks, which is five seconds at the normal 20 ticks
                        // per second. It uses amplifier 0 and both trailing flags false. The sound
                        // plays at the player's position read inside the task, not at the position
                        // they had when reading.
                        player.m_20194_().execute(() -> {
                            // Darkness
                            player.m_7292_(new MobEffectInstance(
                                    MobEffects.f_216964_, 100, 0, false, false));
                            // Scary sound
                            ServerLevel level = (ServerLevel) player.m_9236_();
                            level.m_5594_(null, player.m_20183_(),
                                    SoundEvents.f_215762_, SoundSource.HOSTILE,
                                    1.5f, 1.0f);
                        });
                    } catch (InterruptedException ignored) {}
                }).start();
            }
            // Two steps. After one second: an 80-tick effect and an ambient sound at pitch 0.8.
            // After 1.5 seconds more, 2.5 seconds after firing: a block-category sound at volume
            // 2.0 and pitch 0.5.
            case "day8_continued" -> {
                new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                        player.m_20194_().execute(() -> {
                            player.m_7292_(new MobEffectInstance(
                                    MobEffects.f_216964_, 80, 0, false, false));
                            ServerLevel level = (ServerLevel) player.m_9236_();
                            level.m_5594_(null, player.m_20183_(),
                                    SoundEvents.f_11689_.get(), SoundSource.AMBIENT,
                                    1.0f, 0.8f);
                        });
                        // This sleep counts from when the first task was handed to execute, not
                        // from when it ran. The gap between the two sounds is therefore about 1.5
                        // seconds but not exact.
                        Thread.sleep(1500);
                        player.m_20194_().execute(() -> {
                            // The position is read again here, so the second sound follows a
                            // player who has moved since the first.
                            ServerLevel level = (ServerLevel) player.m_9236_();
                            level.m_5594_(null, player.m_20183_(),
                                    SoundEvents.f_12442_, SoundSource.BLOCKS,
                                    2.0f, 0.5f);
                        });
                    } catch (InterruptedException ignored) {}
                }).start();
            }
            // The effect starts one second after firing and lasts 160 ticks, or eight seconds. The
            // sound comes three seconds later, four seconds after firing, while the effect is
            // still running.
            case "day20" -> {
                new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                        player.m_20194_().execute(() -> {
                            player.m_7292_(new MobEffectInstance(
                                    MobEffects.f_216964_, 160, 0, false, false));
                        });
                        Thread.sleep(3000);
                        player.m_20194_().execute(() -> {
                            ServerLevel level = (ServerLevel) player.m_9236_();
                            level.m_5594_(null, player.m_20183_(),
                                    SoundEvents.f_215781_, SoundSource.HOSTILE,
                                    1.0f, 1.0f);
                        });
                    } catch (InterruptedException ignored) {}
                }).start();
            }
            // The only case that acts on the ServerLevel itself as well as on the player. The
            // effect lasts 120 ticks and comes with a weather-category sound. A second sound
            // follows 2.5 seconds later, 3.5 seconds after firing.
            case "day38" -> {
                new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                        player.m_20194_().execute(() -> {
                            player.m_7292_(new MobEffectInstance(
                                    MobEffects.f_216964_, 120, 0, false, false));
                            // Start rain
                            ServerLevel level = (ServerLevel) player.m_9236_();
                            // The weather change applies to the whole level, so every player in it
                            // sees it, not only the reader.
                            level.m_8606_(0, 6000, true, false);
                            level.m_5594_(null, player.m_20183_(),
                                    SoundEvents.f_12541_, SoundSource.WEATHER,
                                    1.0f, 1.0f);
                        });
                        Thread.sleep(2500);
                        player.m_20194_().execute(() -> {
                            ServerLevel level = (ServerLevel) player.m_9236_();
                            level.m_5594_(null, player.m_20183_(),
                                    SoundEvents.f_215764_, SoundSource.HOSTILE,
                                    1.2f, 1.0f);
                        });
                    } catch (InterruptedException ignored) {}
                }).start();
            }
            // The strongest case: 200 ticks, ten seconds, with amplifier 1, the only nonzero
            // amplifier here. The sound plays at volume 2.0.
            case "day45" -> {
                new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                        player.m_20194_().execute(() -> {
                            player.m_7292_(new MobEffectInstance(
                                    MobEffects.f_216964_, 200, 1, false, false));
                            ServerLevel level = (ServerLevel) player.m_9236_();
                            level.m_5594_(null, player.m_20183_(),
                                    SoundEvents.f_215769_, SoundSource.HOSTILE,
                                    2.0f, 1.0f);
                        });
                    } catch (InterruptedException ignored) {}
                }).start();
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
    }

    @SubscribeEvent
    public static void onBlockInteract(
            PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Only the server side continues, so the dialogue is not started twice.
        if (event.getLevel().m_5776_()) return;
        BlockPos pos = event.getHitVec().m_82425_();
        // Only clicks on the f_50124_ block type go on, and that is the type spawnWatcherButton
        // places on top.
        if (event.getLevel().m_8055_(pos).m_60734_()
                != Blocks.f_50124_) return;
        BlockPos below = pos.m_7495_();
        // The block below must also be f_50752_, the base spawnWatcherButton puts under the
        // button. The same button type elsewhere keeps its normal behaviour. Cancelling stops the
        // normal block use from running as well as the dialogue.
        if (event.getLevel().m_8055_(below).m_60713_(Blocks.f_50752_)) {
            event.setCanceled(true);
            Memory6DialogueEvent.onButtonInteract(player);
        }
    }

        // Skips the Memory 6 dialogue and spawns the button
    public static void handleSkip(ServerPlayer player) {
        // Clears the dialogue-started flag and sets the same two flags the Memory 6 book branch
        // sets. Reading Memory 6 afterwards then neither repeats its step nor places a second
        // button.
        player.getPersistentData().m_128379_("watch_jar:m6_dialogue_started", false);
        player.getPersistentData().m_128379_(READ_MEMORY6, true);
        player.getPersistentData().m_128379_(SPAWNED_BUTTON, true);
        spawnWatcherButton((ServerLevel)player.m_9236_());
    }



    @SubscribeEvent
    public static void onItemRightClick(
            PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Any other item type is ignored. Books are told apart only by the exact title and author
        // strings in the item tag.
        if (event.getItemStack().m_41720_() != Items.f_42615_) return;

        CompoundTag tag = event.getItemStack().m_41783_();
        // An item of this type with no tag cannot be matched, so it triggers nothing.
        if (tag == null) return;

        // Titles differ from branch to branch, so at most one branch matches a given book. The
        // early returns inside a branch only end this one call. Books with a single-space author
        // form a second series, alongside the "Alex" ones.
        String title = tag.m_128461_("title");
        String author = tag.m_128461_("author");

        // Day 1 book -> spawn day 5 chest
        if ("Day 1".equals(title) && "Alex".equals(author)) {
            // The read flag is set before the spawn check, so re-reading the book returns here at
            // once and never spawns again.
            if (player.getPersistentData().m_128471_(READ_DAY1)) return;
            player.getPersistentData().m_128379_(READ_DAY1, true);
            if (!player.getPersistentData()
                    .m_128471_(SPAWNED_DAY5)) {
                // This method reads SPAWNED_DAY5 but does not write it. Whether the structure
                // spawns again depends on what spawnDay5Structure records.
                PlayerJoinBookEvent.spawnDay5Structure(
                        (ServerLevel) player.m_9236_(), player);
            }
        }

        // Day 12 book -> extend torch path
        if ("Day 12".equals(title) && "Alex".equals(author)) {
            if (player.getPersistentData().m_128471_(READ_DAY12)) return;
            player.getPersistentData().m_128379_(READ_DAY12, true);
            if (!player.getPersistentData().m_128471_(SPAWNED_TORCHES)) {
                // Both flags guard this: READ_DAY12 stops repeats of the branch, and
                // SPAWNED_TORCHES stops a second spawn if the read flag is ever cleared.
                TorchPath.spawn(
                        (ServerLevel) player.m_9236_());
                player.getPersistentData().m_128379_(SPAWNED_TORCHES, true);
            }
        }

        // Day 23 book -> spawn cake + chest
        if ("Day 23".equals(title) && "Alex".equals(author)) {
            if (player.getPersistentData().m_128471_(READ_DAY23)) return;
            player.getPersistentData().m_128379_(READ_DAY23, true);
            if (!player.getPersistentData()
                    .m_128471_(SPAWNED_CAKE)) {
                // The chest placed here holds the Farm Coordinates book, which is the next
                // branch's trigger. This branch therefore has to run before the farm can spawn.
                spawnCakeAndChest(
                        (ServerLevel) player.m_9236_(), player);
                player.getPersistentData().m_128379_(SPAWNED_CAKE, true);
            }
        }

        // Farm Coordinates -> spawn farm
        if ("Farm Coordinates".equals(title) && "Alex".equals(author)) {
            if (player.getPersistentData().m_128471_(READ_FARM_COORDS))
                return;
            player.getPersistentData().m_128379_(READ_FARM_COORDS, true);
            if (!player.getPersistentData().m_128471_(SPAWNED_FARM)) {
                FarmStructure.spawn((ServerLevel) player.m_9236_());
                player.getPersistentData().m_128379_(SPAWNED_FARM, true);
            }
        }

        // Day 34 book -> spawn Hello book
        if ("Day 34".equals(title) && "Alex".equals(author)) {
            if (player.getPersistentData().m_128471_(READ_DAY34)) return;
            player.getPersistentData().m_128379_(READ_DAY34, true);
            if (!player.getPersistentData()
                    .m_128471_(SPAWNED_HELLO)) {
                // The Hello book goes into the existing shelter chest. SPAWNED_HELLO is set even
                // if no chest entity was found and nothing was inserted.
                spawnHelloBookInShelterChest(
                        (ServerLevel) player.m_9236_(), player);
                player.getPersistentData().m_128379_(SPAWNED_HELLO, true);
            }
        }

        // Hello book -> give coordinates + spawn tower
        if ("Hello".equals(title) && " ".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            if (player.getPersistentData().m_128471_(READ_HELLO)) return;
            player.getPersistentData().m_128379_(READ_HELLO, true);
            // The coordinate text is sent on the first read only, before the tower spawn check.
            player.m_213846_(
                    Component.m_237113_("< > (110, 64, 159)"));
            if (!player.getPersistentData()
                    .m_128471_(SPAWNED_TOWER)) {
                TowerStructure.spawn(
                        (ServerLevel) player.m_9236_());
                player.getPersistentData().m_128379_(SPAWNED_TOWER, true);
            }
        }

        // Day 41 book -> spawn bridge
        if ("Day 41".equals(title) && "Alex".equals(author)) {
            if (player.getPersistentData().m_128471_(READ_DAY41)) return;
            player.getPersistentData().m_128379_(READ_DAY41, true);
            if (!player.getPersistentData()
                    .m_128471_(SPAWNED_BRIDGE)) {
                // The read flag and the spawn flag are separate keys, so the bridge still spawns
                // once if only READ_DAY41 was cleared.
                BridgeStructure.spawn((ServerLevel) player.m_9236_());
                player.getPersistentData().m_128379_(SPAWNED_BRIDGE, true);
            }
        }

        // Day 55 book -> spawn Please book + Apology note
        if ("Day 55".equals(title) && "Alex".equals(author)) {
            if (player.getPersistentData().m_128471_(READ_DAY55)) return;
            player.getPersistentData().m_128379_(READ_DAY55, true);
            if (!player.getPersistentData()
                    .m_128471_(SPAWNED_PLEASE)) {
                // The Please book goes into a newly placed chest and the apology note goes into
                // the existing floor chest. Each has its own flag, so one can still spawn if the
                // other's flag is already set.
                spawnPleaseBook(
                        (ServerLevel) player.m_9236_(), player);
                player.getPersistentData().m_128379_(SPAWNED_PLEASE, true);
            }
            if (!player.getPersistentData()
                    .m_128471_(SPAWNED_APOLOGY)) {
                spawnApologyNote(
                        (ServerLevel) player.m_9236_(), player);
                player.getPersistentData().m_128379_(SPAWNED_APOLOGY, true);
            }
        }

        // Please book -> trigger WatcherDialogue
        if ("Please".equals(title) && " ".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            // No flag is checked, so every right-click on this book starts the dialogue again.
            WatcherDialogueEvent.startDialogue(player);
        }

        // Memory 1 -> spawn secret room behind furnace
        if ("Memory 1".equals(title) && " ".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            if (player.getPersistentData().m_128471_(READ_MEMORY1)) return;
            player.getPersistentData().m_128379_(READ_MEMORY1, true);
            // Both conditions are needed: the room must not have spawned and a shelter_y value
            // must exist. If shelter_y is missing, READ_MEMORY1 is already set, so later reads do
            // not try again.
            if (!player.getPersistentData().m_128471_(ROOM_SPAWNED)
                    && player.getPersistentData().m_128441_("watch_jar:shelter_y")) {
                int shelterY = player.getPersistentData().m_128451_("watch_jar:shelter_y");
                // The furnace position is one block along x and z from the shelter corner (393,
                // 39) used by the shelter helpers below.
                BlockPos furnacePos = new BlockPos(394, shelterY, 40);
                ShelterStructure.spawnSecretRoom((ServerLevel) player.m_9236_(), furnacePos);
                player.getPersistentData().m_128379_(ROOM_SPAWNED, true);
            }
        }

        // Day 1 continued -> give Memory 2, spawn diamond chamber
        if ("Day 1, continued".equals(title) && "Alex".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            // Everything inside, including Memory 2 and the diamond chamber, runs only on the
            // first read. The queued effect fires on the next tick, plus the one-second delay in
            // fireScaryEffect.
            if (!player.getPersistentData().m_128471_(READ_DAY1_CONTINUED)) {
                player.getPersistentData().m_128379_(READ_DAY1_CONTINUED, true);
                // Effect fires on the next player tick
                queueScaryEffect(player, "day1_continued");
                // READ_MEMORY2 is used here as a "Memory 2 given" flag, so the book is handed out
                // once even though the player has not read it yet.
                if (!player.getPersistentData().m_128471_(READ_MEMORY2)) {
                    ItemHandlerHelper.giveItemToPlayer(player, Memory2Book.create());
                    player.getPersistentData().m_128379_(READ_MEMORY2, true);
                    player.m_5661_(Component.m_237113_("You received Memory 2.").m_130940_(ChatFormatting.WHITE), true);
        
                }
                    // The mine room origin comes from three persistent keys written outside this
                    // class. Only the x key is tested before all three are read. If it is absent
                    // on this first read, the chamber is not spawned by this branch later.
                    if (player.getPersistentData().m_128441_("watch_jar:mine_room_x")) {
                        int roomX = player.getPersistentData().m_128451_("watch_jar:mine_room_x");
                        int roomY = player.getPersistentData().m_128451_("watch_jar:mine_room_y");
                        int roomZ = player.getPersistentData().m_128451_("watch_jar:mine_room_z");
                        BlockPos roomOrigin = new BlockPos(roomX, roomY, roomZ);
                        if (!player.getPersistentData().m_128471_("watch_jar:diamond_chamber_spawned")) {
                            DiamondChamber.spawn((ServerLevel) player.m_9236_(), roomOrigin);
                            player.getPersistentData().m_128379_("watch_jar:diamond_chamber_spawned", true);
                        }
                    }
            }
        }
        // Day 8 continued -> give Memory 3
        if ("Day 8, continued".equals(title) && "Alex".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            if (!player.getPersistentData().m_128471_(READ_DAY8_CONTINUED)) {
                player.getPersistentData().m_128379_(READ_DAY8_CONTINUED, true);
                // Effect fires on the next player tick
                queueScaryEffect(player, "day8_continued");
                // Same pattern as Day 1 continued: the book is given once, guarded by READ_MEMORY3
                // acting as a "given" flag.
                if (!player.getPersistentData().m_128471_(READ_MEMORY3)) {
                    ItemHandlerHelper.giveItemToPlayer(player, Memory3Book.create());
                    player.getPersistentData().m_128379_(READ_MEMORY3, true);
                    player.m_5661_(Component.m_237113_("You received Memory 3.").m_130940_(ChatFormatting.WHITE), true);
                }
            }
        }

                // Memory 3 -> spawn farm cellar
        if ("Memory 3".equals(title) && " ".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            // There is no read flag; the cellar's own spawn flag alone makes this run once.
            if (!player.getPersistentData().m_128471_("watch_jar:spawned_farm_cellar")) {
                FarmStructure.spawnCellar((ServerLevel) player.m_9236_());
                player.getPersistentData().m_128379_("watch_jar:spawned_farm_cellar", true);
            }
        }

        // Day 20 book -> give Memory 4
        if ("Day 20".equals(title) && "Alex".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            // The effect and the Memory 4 grant have separate guards. A player whose READ_DAY20 is
            // set but GAVE_MEMORY4 is not still receives the book on the next read.
            if (!player.getPersistentData().m_128471_(READ_DAY20)) {
                player.getPersistentData().m_128379_(READ_DAY20, true);
                // Effect fires on the next player tick
                queueScaryEffect(player, "day20");
            }
            // Give Memory 4 (do not spawn bridge chamber yet)
            if (!player.getPersistentData().m_128471_(GAVE_MEMORY4)) {
                ItemHandlerHelper.giveItemToPlayer(player, Memory4Book.create());
                player.getPersistentData().m_128379_(GAVE_MEMORY4, true);
                player.m_5661_(Component.m_237113_("You received Memory 4.").m_130940_(ChatFormatting.WHITE), true);
            }
        }

        // Memory 4 -> spawn bridge chamber
        if ("Memory 4".equals(title) && " ".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            // READ_MEMORY4 is only recorded. The spawn is guarded only by SPAWNED_BRIDGE_CHAMBER.
            if (!player.getPersistentData().m_128471_(READ_MEMORY4)) {
                player.getPersistentData().m_128379_(READ_MEMORY4, true);
            }
            if (!player.getPersistentData().m_128471_(SPAWNED_BRIDGE_CHAMBER)) {
                BridgeStructure.spawnChamber((ServerLevel) player.m_9236_());
                player.getPersistentData().m_128379_(SPAWNED_BRIDGE_CHAMBER, true);
            }
        }

        // Day 38 book -> give Memory 5
        if ("Day 38".equals(title) && "Alex".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            // Same split guards as Day 20: the effect runs once via READ_DAY38 and the Memory 5
            // grant once via GAVE_MEMORY5.
            if (!player.getPersistentData().m_128471_(READ_DAY38)) {
                player.getPersistentData().m_128379_(READ_DAY38, true);
                // Effect fires on the next player tick
                queueScaryEffect(player, "day38");
            }
            // Give Memory 5 (do not spawn structure yet)
            if (!player.getPersistentData().m_128471_(GAVE_MEMORY5)) {
                ItemHandlerHelper.giveItemToPlayer(player, Memory5Book.create());
                player.getPersistentData().m_128379_(GAVE_MEMORY5, true);
                player.m_5661_(Component.m_237113_("You received Memory 5.").m_130940_(ChatFormatting.WHITE), true);
            }
        }

        // Memory 5 -> spawn under-tower room
        if ("Memory 5".equals(title) && " ".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            if (!player.getPersistentData().m_128471_(READ_MEMORY5)) {
                player.getPersistentData().m_128379_(READ_MEMORY5, true);
            }
            // The under-tower room spawns once whatever the state of READ_MEMORY5.
            if (!player.getPersistentData().m_128471_(SPAWNED_UNDER_TOWER)) {
                TowerStructure.spawnUnderTowerRoom((ServerLevel) player.m_9236_());
                player.getPersistentData().m_128379_(SPAWNED_UNDER_TOWER, true);
            }
        }

        // Day 45 book -> spawn final chamber
        if ("Day 45".equals(title) && "Alex".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            // The effect and the final chamber spawn are guarded separately, so each happens once
            // on its own.
            if (!player.getPersistentData().m_128471_(READ_DAY45)) {
                player.getPersistentData().m_128379_(READ_DAY45, true);
                // Effect fires on the next player tick
                queueScaryEffect(player, "day45");
            }
            if (!player.getPersistentData().m_128471_(SPAWNED_FINAL_CHAMBER)) {
                FinalChamber.spawn((ServerLevel) player.m_9236_());
                player.getPersistentData().m_128379_(SPAWNED_FINAL_CHAMBER, true);
            }
        }

        // Memory 6 -> spawn Watcher Button
        if ("Memory 6".equals(title) && " ".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            if (!player.getPersistentData().m_128471_(READ_MEMORY6)) {
                player.getPersistentData().m_128379_(READ_MEMORY6, true);
            }
            // The flag is set before the button is placed, the same order handleSkip uses.
            if (!player.getPersistentData().m_128471_(SPAWNED_BUTTON)) {
                player.getPersistentData().m_128379_(SPAWNED_BUTTON, true);
                spawnWatcherButton((ServerLevel) player.m_9236_());
            }
        }

        // Silence book -> start the sequence
        if ("Silence".equals(title) && " ".equals(author)) {
            if (player.m_9236_().m_5776_()) return;
            // The sequence starts on the first read only. Re-reading does not start another timer
            // thread.
            if (!player.getPersistentData().m_128471_(READ_SILENCE_BOOK)) {
                player.getPersistentData().m_128379_(READ_SILENCE_BOOK, true);

                final ServerPlayer p = player;
                new Thread(() -> {
                    try {
                        // Five seconds after reading, the achievement packet is sent through
                        // execute.
                        Thread.sleep(5000L);
                        p.m_20194_().execute(() ->
                            Memory6Network
                                .sendToPlayer(
                                    new Memory6Network.SilenceAchievementPacket(),
                                    p));
                        // Seven seconds more, twelve seconds after reading, the crash packet
                        // follows. An interrupt during either sleep skips the packets that remain.
                        Thread.sleep(7000L);
                        p.m_20194_().execute(() ->
                            Memory6Network
                                .sendToPlayer(
                                    new Memory6Network.SilenceCrashPacket(),
                                    p));
                    } catch (InterruptedException ignored) {}
                }).start();
            }
        }
    }

    /**
     * Always uses the fixed column x = 2, z = 2 in the given level. The base block and the button
     * above it are the pair onBlockInteract checks for.
     */
    public static void spawnWatcherButton(ServerLevel level) {
        int x = 2;
        int z = 2;
        // Clearing runs first because the surface scan needs the cell above the ground block to
        // pass the m_60795_ test. It must see the column after any listed blocks are removed.
        clearTreeAt(level, x, z);
        int surfaceY = findGrassOrDirtSurface(level, x, z);
        BlockPos pos = new BlockPos(x, surfaceY, z);
        // The base goes into surfaceY, the first open cell above the ground block, so it rests on
        // the ground.
        level.m_46597_(pos,
                Blocks.f_50752_
                        .m_49966_());
        BlockPos above = pos.m_7494_();
        // The button sits on top of the base, attached to the floor and facing north, with its
        // f_51045_ property set to false.
        level.m_46597_(above,
                Blocks.f_50124_
                        .m_49966_()
                        .m_61124_(
                                ButtonBlock.f_53179_,
                                AttachFace.FLOOR)
                        .m_61124_(
                                ButtonBlock.f_54117_,
                                Direction.NORTH)
                        .m_61124_(
                                ButtonBlock.f_51045_,
                                false));
    }

    /**
     * Scans down from y = 255 and stops at the first of four ground types. Those are the first
     * four types findGrassOrDirtSurface also accepts. Reaching ground first means the column above
     * it was all skipped cells, and nothing is cleared.
     */
    private static void clearTreeAt(ServerLevel level, int x, int z) {
        for (int y = 255; y > level.m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z);
            Block block =
                    level.m_8055_(pos).m_60734_();
            if (block == Blocks.f_50440_
                    || block == Blocks.f_50493_
                    || block == Blocks.f_49992_
                    || block == Blocks.f_49994_) {
                break;
            }
            // Cells that pass the m_60795_ test are stepped over; the first cell that fails it,
            // and is not ground, anchors the clearing box.
            if (level.m_8055_(pos).m_60795_()) continue;
            // The box is 5 by 5 around the column and 13 blocks tall, from the anchor up. Example:
            // an anchor at y = 80 clears x 0..4, z 0..4, y 80..92. Only the twelve listed block
            // types are replaced, and other blocks stay.
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    for (int dy = 0; dy <= 12; dy++) {
                        BlockPos leafPos = new BlockPos(
                                x + dx, y + dy, z + dz);
                        Block leafBlock =
                                level.m_8055_(leafPos).m_60734_();
                        if (leafBlock == Blocks.f_49999_
                                || leafBlock == Blocks.f_50050_
                                || leafBlock == Blocks.f_50001_
                                || leafBlock == Blocks.f_50052_
                                || leafBlock == Blocks.f_50000_
                                || leafBlock == Blocks.f_50051_
                                || leafBlock == Blocks.f_50002_
                                || leafBlock == Blocks.f_50053_
                                || leafBlock == Blocks.f_50003_
                                || leafBlock == Blocks.f_50054_
                                || leafBlock == Blocks.f_50004_
                                || leafBlock == Blocks.f_50055_) {
                            level.m_46597_(leafPos,
                                    Blocks.f_50016_
                                            .m_49966_());
                        }
                    }
                }
            }
            // Only the first anchor is handled. The loop ends after one box whether or not
            // anything was replaced.
            break;
        }
    }

    /**
     * Returns one above the highest of six ground types whose upper neighbour passes the m_60795_
     * test. Example: ground at y = 70 with an open cell at 71 returns 71.
     */
    private static int findGrassOrDirtSurface(
            ServerLevel level, int x, int z) {
        for (int y = 255; y > level.m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z);
            Block block =
                    level.m_8055_(pos).m_60734_();
            if (block == Blocks.f_50440_
                    || block == Blocks.f_50493_
                    || block == Blocks.f_49992_
                    || block == Blocks.f_49994_
                    || block == Blocks.f_50069_
                    || block == Blocks.f_152550_) {
                // A ground block covered by something else is passed over, and the scan keeps
                // going down to a lower one.
                if (level.m_8055_(pos.m_7494_()).m_60795_()) {
                    return y + 1;
                }
            }
        }
        // Used when no block in range qualifies, such as a column with none of the six types.
        return 64;
    }

    /**
     * The chest is looked up at (396, floor, 42). floor is three below the shelter roof found in
     * that same column.
     */
    private static void spawnHelloBookInShelterChest(
            ServerLevel level, ServerPlayer player) {
        int shelterX = 393;
        int shelterZ = 39;
        int roofY = findShelterRoofY(
                level, shelterX + 3, shelterZ + 3);
        // With the roof fallback of 70, floor comes out as 67.
        int floorY = roofY - 3;
        BlockPos chestPos = new BlockPos(
                shelterX + 3, floorY, shelterZ + 3);
        // Nothing is inserted if the position holds no chest entity. The caller still sets its
        // flag either way.
        if (level.m_7702_(chestPos)
                instanceof ChestBlockEntity chest) {
            // The book goes into the first slot passing the m_41619_ test, and the loop stops
            // there, so at most one copy is placed. A chest with no such slot gets nothing.
            for (int i = 0; i < chest.m_6643_(); i++) {
                if (chest.m_8020_(i).m_41619_()) {
                    chest.m_6836_(i, HelloBook.create());
                    break;
                }
            }
        }
    }

    private static void spawnApologyNote(
            ServerLevel level, ServerPlayer player) {
        int shelterX = 393;
        int shelterZ = 39;
        int roofY = findShelterRoofY(
                level, shelterX + 3, shelterZ + 3);
        int floorY = roofY - 3;
        BlockPos chestPos = new BlockPos(
                shelterX + 3, floorY, shelterZ + 3);
        if (level.m_7702_(chestPos)
                instanceof ChestBlockEntity chest) {
            // The search starts at slot 5, so the note never lands in slots 0 to 4.
            for (int i = 5; i < chest.m_6643_(); i++) {
                if (chest.m_8020_(i).m_41619_()) {
                    chest.m_6836_(i,
                            ApologyNoteBook.create());
                    break;
                }
            }
        }
    }

    /**
     * The cake goes one above the floor at (395, y, 42), with the floor taken from the roof
     * lookup. The chest goes to (398, y, 40), with its height from findShelterFloorY, a separate
     * lookup.
     */
    private static void spawnCakeAndChest(
            ServerLevel level, ServerPlayer player) {
        int shelterX = 393;
        int shelterZ = 39;
        int roofY = findShelterRoofY(
                level, shelterX + 2, shelterZ + 3);
        int floorY = roofY - 3;
        BlockPos cakePos = new BlockPos(
                shelterX + 2, floorY + 1, shelterZ + 3);
        // The cake replaces whatever block was at that position and has its f_51180_ property set
        // to 3.
        level.m_46597_(cakePos,
                Blocks.f_50145_
                        .m_49966_()
                        .m_61124_(
                                CakeBlock.f_51180_, 3));
        int chestY = findShelterFloorY(
                level, shelterX + 5, shelterZ + 1);
        BlockPos chestPos = new BlockPos(
                shelterX + 5, chestY, shelterZ + 1);
        level.m_46597_(chestPos,
                Blocks.f_50087_
                        .m_49966_()
                        .m_61124_(
                                ChestBlock.f_51478_,
                                Direction.NORTH));
        if (level.m_7702_(chestPos)
                instanceof ChestBlockEntity chest) {
            // Slots 0 to 3 are written directly and replace anything already there. Slot 0 holds
            // the Farm Coordinates book, which triggers the farm branch.
            chest.m_6836_(0,
                    FarmCoordinatesBook.create());
            chest.m_6836_(1,
                    new ItemStack(Items.f_42410_, 5));
            chest.m_6836_(2,
                    new ItemStack(Items.f_42406_, 4));
            chest.m_6836_(3,
                    new ItemStack(Items.f_42000_, 8));
        }
    }

    /**
     * The roof is measured at (396, 42), but the chest goes to (398, floor, 38), replacing
     * whatever block was there. The Please book is written to slot 0.
     */
    private static void spawnPleaseBook(
            ServerLevel level, ServerPlayer player) {
        int shelterX = 393;
        int shelterZ = 39;
        int roofY = findShelterRoofY(
                level, shelterX + 3, shelterZ + 3);
        int floorY = roofY - 3;
        BlockPos chestPos = new BlockPos(
                shelterX + 5, floorY, shelterZ - 1);
        level.m_46597_(chestPos,
                Blocks.f_50087_
                        .m_49966_()
                        .m_61124_(
                                ChestBlock.f_51478_,
                                Direction.NORTH));
        if (level.m_7702_(chestPos)
                instanceof ChestBlockEntity chest) {
            chest.m_6836_(0,
                    PleaseBook.create());
        }
    }

    /**
     * Returns the topmost f_50705_ block in the column at or below y = 200, or 70 when there is
     * none.
     */
    private static int findShelterRoofY(
            ServerLevel level, int centerX, int centerZ) {
        for (int y = 200; y > level.m_141937_(); y--) {
            BlockPos pos = new BlockPos(
                    centerX, y, centerZ);
            if (level.m_8055_(pos).m_60713_(
                    Blocks.f_50705_)) {
                return y;
            }
        }
        return 70;
    }

    /**
     * Returns one above the topmost of four block types at or below y = 200, or 64 when there is
     * none. Example: an f_50705_ block at y = 73 gives 74.
     */
    private static int findShelterFloorY(
            ServerLevel level, int x, int z) {
        for (int y = 200; y > level.m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state =
                    level.m_8055_(pos);
            if (state.m_60713_(Blocks.f_50705_)
                    || state.m_60713_(Blocks.f_49992_)
                    || state.m_60713_(Blocks.f_50440_)
                    || state.m_60713_(Blocks.f_50493_)) {
                return y + 1;
            }
        }
        return 64;
    }
}
