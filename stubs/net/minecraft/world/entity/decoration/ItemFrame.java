// Stand-in for Minecraft 1.20.1 (not the game): an item frame hung on a block face, holding one item.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ItemFrame extends Entity {
    private static final EntityType<ItemFrame> TYPE = new EntityType<>(0.5F, 0.5F, "item_frame");

    private BlockPos pos;
    private Direction direction;
    private ItemStack item = ItemStack.f_41583_;

    // The frame hangs in the block at pos, on the face of the block behind it; direction is the way it faces.
    public ItemFrame(Level level, BlockPos pos, Direction direction) {
        super(TYPE, level);
        this.pos = pos;
        setDirection(direction);
    }

    private void setDirection(Direction direction) {
        this.direction = direction;
        m_146922_(stepZ(direction) != 0 ? (stepZ(direction) > 0 ? 0.0F : 180.0F) : (stepX(direction) > 0 ? 270.0F : 90.0F));
        this.f_19859_ = getYRot();
        setPos(pos.m_123341_() + 0.5 - stepX(direction) * 0.46875,
               pos.m_123342_() + 0.5,
               pos.m_123343_() + 0.5 - stepZ(direction) * 0.46875);
    }

    private static int stepX(Direction d) {
        return d == Direction.EAST ? 1 : d == Direction.WEST ? -1 : 0;
    }

    private static int stepZ(Direction d) {
        return d == Direction.SOUTH ? 1 : d == Direction.NORTH ? -1 : 0;
    }

    // A thin 12x12-pixel panel against the wall.
    @Override
    protected AABB makeBoundingBox() {
        double hx = stepX(direction) != 0 ? 0.03125 : 0.375;
        double hz = stepZ(direction) != 0 ? 0.03125 : 0.375;
        double hy = 0.375;
        return new AABB(m_20185_() - hx, m_20186_() - hy, m_20189_() - hz, m_20185_() + hx, m_20186_() + hy, m_20189_() + hz);
    }

    // setItem
    public void m_31789_(ItemStack stack, boolean updateNeighbours) {
        this.item = stack == null ? ItemStack.f_41583_ : stack;
    }

    // hurt: a hit knocks the item out (the player who hit it picks it up: there are no dropped-item
    // entities here), or, when empty, breaks the frame.
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isRemoved()) {
            return false;
        }
        if (!item.m_41619_()) {
            if (source.getEntity() instanceof Player player) {
                player.m_150109_().m_36054_(item);
            }
            m_31789_(ItemStack.f_41583_, false);
        } else {
            m_146870_();
        }
        return true;
    }

    @Override
    protected void m_8097_() {
        // the item is kept as a plain field here, not as a synched slot
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("TileX", pos.m_123341_());
        tag.m_128405_("TileY", pos.m_123342_());
        tag.m_128405_("TileZ", pos.m_123343_());
        tag.m_128359_("Facing", direction.name());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.pos = new BlockPos(tag.m_128451_("TileX"), tag.m_128451_("TileY"), tag.m_128451_("TileZ"));
        setDirection(Direction.valueOf(tag.m_128461_("Facing")));
    }
}
