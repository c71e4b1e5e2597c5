// Stand-in for Minecraft 1.20.1 (not the game): EntityGetter, read access to the entities of a level.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    /** players. */
    List<? extends Player> m_6907_();

    /** getEntitiesOfClass: the entities of that class whose bounding box touches the area. */
    <T extends Entity> List<T> m_45976_(Class<T> type, AABB area);
}
