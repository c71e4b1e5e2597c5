// Stand-in for Minecraft 1.20.1 (not the game): Items, the vanilla items the mod names, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** Glue: AIR, the item of empty stacks. */
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item f_41832_ = register("gravel", new Item.Properties());
    public static final Item f_41834_ = register("iron_ore", new Item.Properties());
    public static final Item f_42000_ = register("torch", new Item.Properties());
    public static final Item f_42046_ = register("pumpkin", new Item.Properties());
    public static final Item f_42385_ = register("iron_pickaxe", new Item.Properties().m_41487_(1));
    public static final Item f_42404_ = register("wheat_seeds", new Item.Properties());
    public static final Item f_42405_ = register("wheat", new Item.Properties());
    public static final Item f_42406_ = register("bread", new Item.Properties());
    public static final Item f_42410_ = register("apple", new Item.Properties());
    public static final Item f_42413_ = register("coal", new Item.Properties());
    public static final Item f_42415_ = register("diamond", new Item.Properties());
    public static final Item f_42486_ = register("cooked_porkchop", new Item.Properties());
    public static final Item f_42577_ = register("pumpkin_seeds", new Item.Properties());
    public static final Item f_42594_ = register("cobblestone", new Item.Properties());
    public static final Item f_42615_ = register("written_book", new Item.Properties().m_41487_(16));
    public static final Item f_42619_ = register("carrot", new Item.Properties());
    public static final Item f_42620_ = register("potato", new Item.Properties());
    public static final Item f_42647_ = register("oak_planks", new Item.Properties());

    private static Item register(String id, Item.Properties properties) {
        Item item = new Item(properties);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
