// Stand-in for Minecraft 1.20.1 (not the game): an entity in a level, with its id, UUID, position, look and data.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private double x, y, z;
    private double xo, yo, zo;
    private float yRot, xRot;
    private double deltaX, deltaY, deltaZ;
    private boolean removed;
    private boolean invisible;
    private CompoundTag persistentData;

    public int f_19797_;             // tickCount
    public float f_19859_;           // yRotO
    public float f_19860_;           // xRotO
    public boolean f_19864_;         // hurtMarked
    protected final SynchedEntityData f_19804_;   // entityData

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    public EntityType<?> getType() {
        return type;
    }

    // defineSynchedData
    protected abstract void m_8097_();

    // readAdditionalSaveData
    protected abstract void m_7378_(CompoundTag tag);

    // addAdditionalSaveData
    protected abstract void m_7380_(CompoundTag tag);

    // getId
    public int m_19879_() {
        return id;
    }

    // getUUID
    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    // level
    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    // getServer
    public MinecraftServer m_20194_() {
        return level == null ? null : level.m_7654_();
    }

    // getName
    public Component m_7755_() {
        return Component.m_237113_(type.toString());
    }

    // sendSystemMessage: an entity that is not a player has no one to show it to.
    public void m_213846_(Component message) {
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // moveTo
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        m_146922_(yRot);
        m_146926_(xRot);
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    // getPosition
    public Vec3 m_20318_(float partialTicks) {
        return new Vec3(xo + (x - xo) * partialTicks, yo + (y - yo) * partialTicks, zo + (z - zo) * partialTicks);
    }

    // blockPosition
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float getEyeHeight() {
        return type.getHeight() * 0.85F;
    }

    // getEyePosition
    public Vec3 m_146892_() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    // getEyePosition(partialTicks)
    public Vec3 m_20299_(float partialTicks) {
        Vec3 p = m_20318_(partialTicks);
        return new Vec3(p.f_82479_, p.f_82480_ + getEyeHeight(), p.f_82481_);
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    // setYRot
    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    // setXRot
    public void m_146926_(float xRot) {
        if (Float.isFinite(xRot)) {
            this.xRot = xRot;
        }
    }

    // setYHeadRot: plain entities have no separate head.
    public void m_5616_(float yHeadRot) {
    }

    // setYBodyRot: plain entities have no separate body.
    public void m_5618_(float yBodyRot) {
    }

    // getLookAngle, as Entity.calculateViewVector(xRot, yRot)
    public Vec3 m_20154_() {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cosYaw = (float) Math.cos(yaw);
        float sinYaw = (float) Math.sin(yaw);
        float cosPitch = (float) Math.cos(pitch);
        float sinPitch = (float) Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    // getDeltaMovement
    public Vec3 m_20184_() {
        return new Vec3(deltaX, deltaY, deltaZ);
    }

    // setDeltaMovement
    public void m_20334_(double x, double y, double z) {
        this.deltaX = x;
        this.deltaY = y;
        this.deltaZ = z;
    }

    // getBoundingBox
    public AABB m_20191_() {
        return makeBoundingBox();
    }

    protected AABB makeBoundingBox() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    // shouldRenderAtSqrDistance: within 64 times the box's mean edge length.
    public boolean m_6783_(double distanceSqr) {
        double size = (type.getWidth() * 2 + type.getHeight()) / 3.0;
        if (Double.isNaN(size)) {
            size = 1.0;
        }
        size *= 64.0;
        return distanceSqr < size * size;
    }

    // isEyeInFluid: looks at the block at the eyes.
    public boolean m_204029_(TagKey<Fluid> fluid) {
        if (level == null) {
            return false;
        }
        Vec3 eye = m_146892_();
        BlockPos pos = new BlockPos((int) Math.floor(eye.f_82479_), (int) Math.floor(eye.f_82480_), (int) Math.floor(eye.f_82481_));
        BlockState state = level.m_8055_(pos);
        if (fluid.equals(FluidTags.f_13131_)) {
            return state.m_60713_(Blocks.f_49990_);
        }
        if (fluid.equals(FluidTags.f_13132_)) {
            return state.m_60713_(Blocks.f_49991_);
        }
        return false;
    }

    // isInvisible
    public boolean m_20145_() {
        return invisible;
    }

    // hurt: a plain entity takes no damage.
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
    }

    // discard
    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
