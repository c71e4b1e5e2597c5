package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.fail;

/** Finds the places the story builds, by looking at the blocks with the example's actions. */
final class Story {
    private Story() {
    }

    /** The height of the highest block in column (x, z) whose state starts with the given id. */
    static int find(Game game, String id, int x, int z) {
        for (int y = 130; y >= -64; y--) {
            if (game.play("block " + x + " " + y + " " + z).contains(" " + id)) return y;
        }
        return fail("no " + id + " at " + x + " " + z);
    }
}
