// Stand-in for Minecraft 1.20.1 (not the game): Block, a kind of block with its properties, default state and tags.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final boolean blocksMotion;
    private final Set<TagKey<Block>> tags;
    private Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new ConcurrentHashMap<>();

    /** Glue: blocksMotion false for air, fluids, plants, torches and the like; tags it belongs to. */
    @SafeVarargs
    public Block(boolean blocksMotion, TagKey<Block>... tags) {
        this.blocksMotion = blocksMotion;
        this.tags = Set.of(tags);
    }

    /** Glue: adds a property with its default value (kept in name order, as Minecraft prints them). */
    protected final <T extends Comparable<T>> void registerDefault(Property<T> property, T value) {
        List<Property<?>> order = new ArrayList<>(defaults.keySet());
        order.add(property);
        order.sort(Comparator.comparing(Property::getName));
        Map<Property<?>, Comparable<?>> sorted = new LinkedHashMap<>();
        for (Property<?> p : order) {
            sorted.put(p, p == property ? value : defaults.get(p));
        }
        defaults = sorted;
    }

    public BlockState m_49966_() {
        return stateWith(defaults);
    }

    /** Glue: the one state of this block with exactly these property values. */
    public BlockState stateWith(Map<Property<?>, Comparable<?>> values) {
        if (!values.keySet().equals(defaults.keySet())) {
            throw new IllegalArgumentException("Properties " + values.keySet() + " do not match " + this);
        }
        return states.computeIfAbsent(new LinkedHashMap<>(values), v -> new BlockState(this, v));
    }

    /** Glue: whether entities collide with this block. */
    public boolean blocksMotion() {
        return blocksMotion;
    }

    /** Glue: whether this block is in the tag. */
    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    /** Glue: this block's id in ForgeRegistries.BLOCKS (null if unregistered). */
    public ResourceLocation id() {
        return ForgeRegistries.BLOCKS.getKey(this);
    }

    /** Glue: a new block entity of the kind this block keeps, or null if it has none. */
    public BlockEntity newBlockEntity() {
        return null;
    }

    /** Glue: the item of the same id, or air. */
    @Override
    public Item asItem() {
        Item air = Items.AIR;
        ResourceLocation id = id();
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        return item == null ? air : item;
    }

    @Override
    public String toString() {
        return "Block{" + id() + "}";
    }
}
