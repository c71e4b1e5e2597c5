/*
 * Runs a two-phase scripted monologue for each player, keeping all progress as flags and counters
 * in that player's persistent data instead of static state. The sequence begins with
 * startDialogue, which is public and not called by the handlers here. The end-of-tick handler then
 * advances each active player's counter, freezes them, sends one line every 80 ticks and finally
 * posts a question. The chat handler reads the reply: an accepted answer switches to the second
 * list and restarts the ticker, which ends by scheduling a delayed book and unfreezing the player.
 * Other recognised replies hand off to ending classes once any ending has been recorded for the
 * player.
 */
package com.example.examplemod.event;

import com.example.examplemod.books.watcher.Memory1Book;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WatcherDialogueEvent {

    /**
     * Public keys other code can read: the started flag blocks a second start, and the done flag
     * is set once the second list has been fully sent.
     */
    public static final String DIALOGUE_STARTED = "watch_jar:watcher_dialogue_started";
    public static final String DIALOGUE_DONE    = "watch_jar:watcher_dialogue_done";

    /**
     * Per-player keys: AWAITING_ANSWER opens the chat answer check, FROZEN marks that the effects
     * and movement lock apply, TICK_COUNTER and MESSAGE_INDEX pace the lines and point to the next
     * one, IS_PHASE2 picks the list, IS_ACTIVE gates the ticker, and MEMORY_TIMER with
     * MEMORY_PENDING drive the delayed book.
     */
    private static final String AWAITING_ANSWER = "watch_jar:awaiting_answer";
    private static final String FROZEN          = "watch_jar:watcher_frozen";
    private static final String TICK_COUNTER    = "watch_jar:tick_counter";
    private static final String MESSAGE_INDEX   = "watch_jar:message_index";
    private static final String IS_PHASE2       = "watch_jar:is_phase2";
    private static final String IS_ACTIVE       = "watch_jar:dialogue_active";
    private static final String MEMORY_TIMER    = "watch_jar:memory_timer";
    private static final String MEMORY_PENDING  = "watch_jar:memory_pending";

    private static final List<String> MESSAGES = List.of(
            "You are not him.",
            "I waited. I have been waiting.",
            "You are not Alex.",
            "Who are you? Why are you here?",
            "It doesn't matter. If you're here, you read the journals. You found the shelters and the farm and the bridge.",
            "You know what he was. What this was.",
            "You know what he did.",
            "He said he would come back.",
            "He PROMISED.",
            "I kept everything. I kept it all. Nine years. The loops, I maintained the loops to protect the places that mattered. The farm, I kept the farm going. The chests, stocked. The bridge.",
            "For NINE YEARS.",
            "And he never came back.",
            "He left me here.",
            "He left me here and he didn't come back and I don't understand why.",
            "I don't understand what I did wrong.",
            "Tell me. Please. I'm asking you. Tell me what I did wrong."
    );

    /**
     * Second-phase lines. An accepted answer resets the counter to 0, so the first line arrives at
     * counter 80 and, with 20 lines, the last at 1600. At 1680 the dialogue is marked done and the
     * reward timer starts.
     */
    private static final List<String> MESSAGES_AFTER = List.of(
            "Then WHY.",
            "Why didn't he come back?",
            "I have been alone here for NINE YEARS.",
            "Do you understand what that means? Nine years. In a world with no one in it. Watching the loops, maintaining the paths, waiting.",
            "I learned to write for him.",
            "I stocked the chests for when he came back.",
            "I replaced the torches on the bridge with lanterns because he said he liked the bridge.",
            "He liked the bridge.",
            "And he never came back.",
            "I want you to understand what he took from me when he left.",
            "Not the company. Not the presence. I understand that people leave.",
            "He took the CERTAINTY that he would return.",
            "He told me he would. And he didn't.",
            "And now I don't know if it was something I did.",
            "Or if he just forgot.",
            "Or if I never mattered.",
            "Find the memories. There are six places in this world where I saved what we had.",
            "Find them.",
            "And then come back here.",
            "And then we will talk."
    );

    /**
     * Accepted replies to the closing question. They must equal the trimmed, lower-cased message
     * exactly, so each punctuation variant has to be listed; any other reply leaves the question
     * open.
     */
    private static final Set<String> VALID_ANSWERS = Set.of(
            "nothing", "nothing.", "nothing!",
            "you did nothing wrong", "you did nothing wrong.", "you did nothing wrong!",
            "you didn't do anything wrong", "you didn't do anything wrong.", "you didn't do anything wrong!",
            "you did nothing", "you did nothing.", "you did nothing!",
            "nothing wrong", "nothing wrong.", "nothing wrong!",
            "i don't know", "i don't know.", "i don't know!",
            "i dont know", "i dont know.", "i dont know!",
            "you did nothing wrong i think",
            "you didn't do anything", "you didn't do anything.", "you didn't do anything!",
            "i have no idea", "i have no idea.",
            "no idea", "no idea.",
            "not a thing", "not a thing.",
            "not anything", "not anything.",
            "you did not do anything wrong", "you did not do anything wrong.", "you did not do anything wrong!",
            "nothing at all", "nothing at all.", "nothing at all!",
            "i don't think you did anything wrong", "i don't think you did anything wrong.",
            "i think nothing", "i think nothing.",
            "you did no wrong", "you did no wrong.",
            "you weren't wrong", "you weren't wrong.",
            "you were not wrong", "you were not wrong.",
            "nothing, i think", "nothing, i think."
    );

    public static void startDialogue(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (data.m_128471_(DIALOGUE_STARTED)) return;
        data.m_128379_(DIALOGUE_STARTED, true);
        // Negative start gives a delay before the first message
        data.m_128405_(TICK_COUNTER, -200);
        data.m_128405_(MESSAGE_INDEX, 0);
        data.m_128379_(IS_PHASE2, false);
        data.m_128379_(IS_ACTIVE, true);
    }

    /**
     * Applies two effects at amplifier 1 for Integer.MAX_VALUE ticks, with the constructor's
     * ambient and visible arguments both false. It also records FROZEN, so the tick handler locks
     * movement and a later login puts the effects back.
     */
    public static void applyWatcherEffects(ServerPlayer player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, Integer.MAX_VALUE, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, Integer.MAX_VALUE, 1, false, false));
        player.getPersistentData().m_128379_(FROZEN, true);
    }

    /**
     * Reverses applyWatcherEffects by removing the same two effects and clearing FROZEN. In this
     * class only the reward step calls it, so the player stays frozen through both phases of the
     * dialogue.
     */
    public static void removeWatcherEffects(ServerPlayer player) {
        player.m_21195_(MobEffects.f_19597_);
        player.m_21195_(MobEffects.f_19610_);
        player.getPersistentData().m_128379_(FROZEN, false);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        CompoundTag data = player.getPersistentData();
        // FROZEN is stored in the persistent tag, so a player who rejoins mid-scene gets the
        // effects again.
        if (data.m_128471_(FROZEN)) applyWatcherEffects(player);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Acts once per server tick, in the END phase only, so every counter advances one step per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.getServer() == null) return;

        // Each online player is handled from their own tag, so several players can be at different
        // points of the scene at once.
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            CompoundTag data = player.getPersistentData();

            if (data.m_128471_(FROZEN)) {
                // Keep only vertical motion so a frozen player cannot walk
                player.m_20334_(0, player.m_20184_().f_82480_, 0);
                player.f_19864_ = true;
            }

            if (data.m_128471_(IS_ACTIVE)) {
                // The increment comes before every check, so the counter keeps moving during the
                // negative delay and between lines.
                int ticks = data.m_128451_(TICK_COUNTER) + 1;
                data.m_128405_(TICK_COUNTER, ticks);

                // While the start delay is still negative, nothing else runs for this player this
                // tick, including the reward block below.
                if (ticks < 0) continue;

                boolean isPhase2 = data.m_128471_(IS_PHASE2);
                List<String> messages = isPhase2 ? MESSAGES_AFTER : MESSAGES;
                int idx = data.m_128451_(MESSAGE_INDEX);

                // Lines go out only on multiples of 80; for example, counters 0, 80 and 160 send
                // index 0, 1 and 2. This continue also skips the reward block on the other ticks.
                if (ticks % 80 != 0) continue;

                // Past the end of the first list, the handler posts the prompt, opens the chat
                // check and stops ticking until an answer comes. The index stays at 16 until the
                // chat handler resets it.
                if (!isPhase2 && idx >= MESSAGES.size()) {
                    player.m_213846_(Component.m_237113_("[ Think about what the Watcher asked. Did it do anything to make Alex leave? Type your answer in chat. ]")
                            .m_130940_(ChatFormatting.YELLOW));
                    data.m_128379_(AWAITING_ANSWER, true);
                    data.m_128379_(IS_ACTIVE, false);
                    continue;
                }
                // Second list finished: the handler marks the dialogue done, stops the ticker and
                // zeroes the reward timer. The continue pushes the first reward tick to the next
                // server tick.
                if (isPhase2 && idx >= MESSAGES_AFTER.size()) {
                    data.m_128379_(DIALOGUE_DONE, true);
                    data.m_128379_(IS_ACTIVE, false);
                    data.m_128405_(MEMORY_TIMER, 0);
                    data.m_128379_(MEMORY_PENDING, true);
                    continue;
                }

                if (idx == 0 && !isPhase2) {
                    applyWatcherEffects(player);
                    for (ServerPlayer listener : event.getServer().m_6846_().m_11314_()) {
                        listener.m_6330_(SoundEvents.f_11689_.get(), SoundSource.MASTER, 1.5f, 0.5f);
                    }
                }

                // The empty name between the brackets makes the line look like chat from an
                // unnamed sender; only this player receives it.
                player.m_213846_(Component.m_237113_("< > " + messages.get(idx)));
                player.m_6330_(SoundEvents.f_12490_.m_203334_(), SoundSource.MASTER, 1.0f, 1.0f);
                // The index is advanced after sending, so it always names the next line to send.
                data.m_128405_(MESSAGE_INDEX, idx + 1);
            }

            // Runs after the dialogue block. Starting from 0, the timer counts 60 ticks, then
            // unfreezes the player, gives the book and shows the notice. Clearing MEMORY_PENDING
            // stops the timer, so later ticks do not give the book again.
            if (player.getPersistentData().m_128471_(MEMORY_PENDING)) {
                int t = data.m_128451_(MEMORY_TIMER) + 1;
                data.m_128405_(MEMORY_TIMER, t);
                if (t >= 60) {
                    removeWatcherEffects(player);
                    ItemHandlerHelper.giveItemToPlayer(player, Memory1Book.create());
                    player.m_5661_(Component.m_237113_("You received Memory 1.")
                            .m_130940_(ChatFormatting.WHITE), true);
                    data.m_128379_(MEMORY_PENDING, false);
                }
            }
        }
    }

    /**
     * Flags read by the chat handler; within this class only the goodbye one is ever cleared.
     */
    private static final String AWAITING_GOODBYE_CONFIRM = "watch_jar:awaiting_goodbye_confirm";
    private static final String AWAITING_NAME_AGAIN      = "watch_jar:awaiting_name_again";

    /**
     * Replies that start the dead ending. They are checked before VALID_ANSWERS, so they never
     * count as an accepted answer, and like the other sets they must match the normalised message
     * exactly.
     */
    private static final Set<String> DEAD_ANSWERS = Set.of(
            "he's dead", "he's dead.", "he's dead!",
            "he died", "he died.", "he died!",
            "dead", "dead.",
            "he is dead", "he is dead.", "he is dead!",
            "alex is dead", "alex is dead.", "alex is dead!",
            "alex died", "alex died.", "alex died!",
            "he passed away", "he passed away.",
            "he passed", "he passed.",
            "he's gone", "he's gone.", "he's gone!",
            "he is gone", "he is gone.", "he is gone!",
            "alex is gone", "alex is gone.", "alex is gone!",
            "he was killed", "he was killed.",
            "he's no longer alive", "he's no longer alive.",
            "he didn't make it", "he didn't make it.",
            "he never made it", "he never made it.",
            "he can't come back", "he can't come back.",
            "he cannot come back", "he cannot come back.",
            "he won't come back", "he won't come back.",
            "he will never come back", "he will never come back.",
            "he's not coming back", "he's not coming back.",
            "he is not coming back", "he is not coming back.",
            "i think he's dead", "i think he's dead.",
            "i think he died", "i think he died.",
            "probably dead", "probably dead.",
            "he might be dead", "he might be dead.",
            "he must be dead", "he must be dead.",
            "he's been dead", "he's been dead.",
            "he died a long time ago", "he died a long time ago.",
            "alex passed away", "alex passed away.",
            "alex passed", "alex passed.",
            "alex is no longer alive", "alex is no longer alive.",
            "he never survived", "he never survived.",
            "he didn't survive", "he didn't survive.",
            "he could not come back", "he could not come back.",
            "something happened to him", "something happened to him.",
            "he's not alive", "he's not alive.",
            "he is not alive", "he is not alive.",
            "he left this world", "he left this world.",
            "he's no longer here", "he's no longer here.",
            "he is no longer here", "he is no longer here.",
            "he's not here anymore", "he's not here anymore.",
            "he is not here anymore", "he is not here anymore.",
            "he's not with us anymore", "he's not with us anymore.",
            "he's not with us", "he's not with us.",
            "he left forever", "he left forever.",
            "he's gone forever", "he's gone forever.",
            "he is gone forever", "he is gone forever.",
            "gone", "gone.",
            "he never came back because he died", "he never came back because he died.",
            "he couldn't come back", "he couldn't come back.",
            "he was gone", "he was gone.",
            "alex was gone", "alex was gone.",
            "alex never came back", "alex never came back.",
            "he never came back", "he never came back.",
            "i'm so sorry", "i'm so sorry.",
            "he's dead. i'm sorry", "he's dead. i'm sorry.",
            "i'm sorry, he's dead", "i'm sorry, he's dead.",
            "i'm sorry, he died", "i'm sorry, he died.",
            "sorry, he's dead", "sorry, he's dead.",
            "sorry, he died", "sorry, he died.",
            "he's dead, i'm sorry", "he's dead, i'm sorry.",
            "he died, i'm sorry", "he died, i'm sorry.",
            "he is dead, i'm sorry", "he is dead, i'm sorry.",
            "alex died, i'm sorry", "alex died, i'm sorry.",
            "he passed, i'm sorry", "he passed, i'm sorry.",
            "he's not alive anymore", "he's not alive anymore.",
            "he is not alive anymore", "he is not alive anymore.",
            "he's dead, isn't he", "he's dead, isn't he.", "he's dead, isn't he?",
            "he died, didn't he", "he died, didn't he.", "he died, didn't he?"
    );

    /**
     * Replies that start the goodbye ending, accepted only once the player has completed some
     * ending.
     */
    private static final Set<String> GOODBYE_ANSWERS = Set.of(
            "goodbye", "goodbye.",
            "bye", "bye.",
            "farewell", "farewell.",
            "i have to go", "i have to go.",
            "i need to go", "i need to go.",
            "i'm leaving", "i'm leaving.",
            "i am leaving", "i am leaving.",
            "i gotta go", "i gotta go.",
            "i've got to go", "i've got to go.",
            "i have to leave", "i have to leave.",
            "i need to leave", "i need to leave.",
            "see you", "see you.",
            "see ya", "see ya.",
            "take care", "take care.",
            "so long", "so long."
    );

    /**
     * Returns at once unless one of the three waiting flags is set, so ordinary chat is left
     * alone.
     */
    @SubscribeEvent
    public static void onPlayerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        CompoundTag data = player.getPersistentData();

        boolean awaitingAnswer      = data.m_128471_(AWAITING_ANSWER);
        boolean awaitingGoodbye     = data.m_128471_(AWAITING_GOODBYE_CONFIRM);
        boolean awaitingNameAgain   = data.m_128471_(AWAITING_NAME_AGAIN);

        if (!awaitingAnswer && !awaitingGoodbye && !awaitingNameAgain) return;

        // Normalisation: "  Nothing. " becomes "nothing.", which is in VALID_ANSWERS. Locale.ROOT
        // keeps lower-casing independent of the server's locale.
        String msg = event.getMessage().getString().trim().toLowerCase(java.util.Locale.ROOT);

        // The confirm and name-again states are checked first and always return, so while either
        // flag is set no ending or answer below can be chosen. A message that doesn't match is
        // left as normal chat.
        if (awaitingGoodbye) {
            if (msg.equals("yes") || msg.equals("yes.") || msg.equals("yeah") || msg.equals("yeah.")
                    || msg.equals("yep") || msg.equals("yep.") || msg.equals("sure") || msg.equals("sure.")) {
                // Each handled reply is echoed in the usual "<name> text" form to the sender
                // alone, using the raw text. The event is then cancelled so the message is not
                // broadcast.
                player.m_213846_(Component.m_237113_("<" + player.m_7755_().getString() + "> " + event.getMessage().getString()));
                event.setCanceled(true);
                data.m_128379_(AWAITING_GOODBYE_CONFIRM, false);
                GoodbyeEnding.onYesConfirm(player);
            }
            return;
        }

        if (awaitingNameAgain) {
            if (msg.equals("alex") || msg.equals("alex.")) {
                player.m_213846_(Component.m_237113_("<" + player.m_7755_().getString() + "> " + event.getMessage().getString()));
                event.setCanceled(true);
                HisNameEnding.onNameAgain(player);
            }
            return;
        }

        // The name, date, goodbye and dead answers all need an ending recorded for this player's
        // UUID. Without one the method returns without cancelling, so the message is broadcast and
        // AWAITING_ANSWER stays set; the reply is not tested against VALID_ANSWERS.
        if (msg.equals("alex") || msg.equals("alex.")) {
            if (!EndingRecord.hasCompletedAnyEnding(player.m_20194_(), player.m_20148_())) return;
            player.m_213846_(Component.m_237113_("<" + player.m_7755_().getString() + "> " + event.getMessage().getString()));
            event.setCanceled(true);
            data.m_128379_(AWAITING_ANSWER, false);
            HisNameEnding.startEnding(player);
            return;
        }

        // The date answers belong to TheDateEnding. Because of this order, a message in that set
        // is never tested against the goodbye, dead or accepted answers.
        if (TheDateEnding.DATE_ANSWERS.contains(msg)) {
            if (!EndingRecord.hasCompletedAnyEnding(player.m_20194_(), player.m_20148_())) return;
            player.m_213846_(Component.m_237113_("<" + player.m_7755_().getString() + "> " + event.getMessage().getString()));
            event.setCanceled(true);
            data.m_128379_(AWAITING_ANSWER, false);
            TheDateEnding.startEnding(player);
            return;
        }

        if (GOODBYE_ANSWERS.contains(msg)) {
            if (!EndingRecord.hasCompletedAnyEnding(player.m_20194_(), player.m_20148_())) return;
            player.m_213846_(Component.m_237113_("<" + player.m_7755_().getString() + "> " + event.getMessage().getString()));
            event.setCanceled(true);
            data.m_128379_(AWAITING_ANSWER, false);
            GoodbyeEnding.startEnding(player);
            return;
        }

        if (DEAD_ANSWERS.contains(msg)) {
            if (!EndingRecord.hasCompletedAnyEnding(player.m_20194_(), player.m_20148_())) return;
            player.m_213846_(Component.m_237113_("<" + player.m_7755_().getString() + "> " + event.getMessage().getString()));
            event.setCanceled(true);
            data.m_128379_(AWAITING_ANSWER, false);
            AlexIsDeadEnding.startEnding(player);
            return;
        }

        // Accepted answer: the second list starts at index 0 with the counter at 0, so there is no
        // 200-tick delay, only the usual 80 ticks before its first line. FROZEN is not touched, so
        // the player stays frozen until the reward step.
        if (VALID_ANSWERS.contains(msg)) {
            player.m_213846_(Component.m_237113_("<" + player.m_7755_().getString() + "> " + event.getMessage().getString()));
            event.setCanceled(true);
            data.m_128379_(AWAITING_ANSWER, false);
            data.m_128405_(TICK_COUNTER, 0);
            data.m_128405_(MESSAGE_INDEX, 0);
            data.m_128379_(IS_PHASE2, true);
            data.m_128379_(IS_ACTIVE, true);
        }
    }
}
