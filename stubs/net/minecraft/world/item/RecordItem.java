// Stand-in for Minecraft 1.20.1 (not the game): RecordItem, a music disc playing a sound event.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    /** Forge's constructor: comparator output, the (lazily registered) sound, properties, length in ticks. */
    public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Item.Properties properties, int lengthInTicks) {
        super(properties);
    }
}
