package com.example.examplemod;

import com.example.examplemod.entity.TallWatcherEntity;
import com.example.examplemod.event.BookReadEvent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.phys.AABB;

/** The way to the Memory 6 encounter that the tests of jobs 7 to 12 and 21 share. */
final class Memory6 {
    private static final Pattern ALPHA = Pattern.compile("entity watch_jar:tall_watcher texture \\S+ alpha ([0-9.]+)");

    private Memory6() {}

    /** A new game, the player logged in. */
    static Game game() {
        Watcher.forgetEndings();
        Game game = new Game();
        game.play("login");
        return game;
    }

    /** Memory 6 read the mod's skip way (the button spawned), then the button clicked; returns what the click printed. */
    static String clickButton(Game game) {
        BookReadEvent.handleSkip(game.example.player);
        return game.play("click 2 " + buttonY(game) + " 2");
    }

    /** A game in which the Watcher has just appeared: the button was clicked 100 ticks ago. */
    static Game encounter() {
        Game game = game();
        clickButton(game);
        game.play("tick 100");
        return game;
    }

    /** From the Watcher's appearance to the opening of the countdown: returns the 22 lines. */
    static String toChoice(Game game) {
        return game.play("tick 1839");
    }

    /** The height of the highest stone button standing on bedrock at (2, 2). */
    static int buttonY(Game game) {
        int[] buttons = ReturningPlayerTest.buttonsOnBedrock(game);
        if (buttons.length == 0) throw new AssertionError("no button on bedrock at (2, 2)");
        return buttons[0];
    }

    static List<TallWatcherEntity> watchers(Game game) {
        return game.example.player.m_9236_().m_45976_(TallWatcherEntity.class, new AABB(-64, -64, -64, 64, 320, 64));
    }

    /** The Watcher's alpha in a rendered frame, -1 if it wasn't drawn. */
    static float alpha(String frame) {
        Matcher m = ALPHA.matcher(frame);
        return m.find() ? Float.parseFloat(m.group(1)) : -1F;
    }

    static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }
}
