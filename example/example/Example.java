package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import com.example.examplemod.watch_jar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The example: does the host's part. It loads the mod as Forge would, starts the integrated server and the
 * client, and plays the player's typed actions, one a line (see the README for the words).
 */
public class Example {
    public static final String PLAYER_NAME = "Player";
    public static final UUID PLAYER_ID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8));

    private static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(Registries.BLOCK, Registries.ITEM,
            Registries.SOUND_EVENT, Registries.ENTITY_TYPE, Registries.f_256783_, Registries.f_256826_);

    public final Path modRoot;
    public IntegratedServer server;
    public Minecraft mc;
    public ServerPlayer player;
    private ServerPlayer savedPlayer;
    private AbstractContainerMenu openMenu;
    private BlockPos openPos;

    public Example() {
        try {
            modRoot = Paths.get(Example.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        // The game's log, beside what is printed (Maven's -q would otherwise quiet it)
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Example game = new Example();
        game.load();
        game.startWorld();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (game.mc.isRunning() && (line = in.readLine()) != null) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line.trim());
            game.act(line.trim());
        }
        game.stop();
        System.exit(0);
    }

    /** Loads the mod as Forge does: constructs it, registers its subscribers, fills the registries, loads its config, sets it up. */
    public void load() throws IOException {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModList.get().addMod(watch_jar.MODID, modRoot);
        new watch_jar(modBus);
        try (Stream<Path> files = Files.walk(modRoot.resolve("com/example/examplemod"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = modRoot.relativize(file).toString().replace(modRoot.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) subscriber.bus().bus().get().register(type);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }

        for (ResourceKey<? extends Registry<?>> key : REGISTRIES) {
            modBus.post(new RegisterEvent(key));
            @SuppressWarnings("unchecked")
            ForgeRegistry<?> registry = ForgeRegistry.byKey((ResourceKey<Registry<Object>>) key);
            for (ResourceLocation id : registry.getKeys()) {
                if (id.getNamespace().equals(watch_jar.MODID)) System.out.println("[game] registered " + key.m_135782_() + " " + id);
            }
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.getSpec().load(Paths.get("config", config.getFileName()));
            modBus.post(new ModConfigEvent.Loading());
            System.out.println("[game] config loaded: " + config.getFileName());
        }
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        attributes.keySet().forEach(type -> System.out.println("[game] attributes for " + type));
        modBus.post(new FMLCommonSetupEvent());
        NetworkRegistry.getChannels().forEach((name, channel) ->
                System.out.println("[game] channel " + name + ": " + channel.getMessageTypes().size() + " messages"));

        mc = new Minecraft();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(mc.rendererProviders));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.layerDefinitions));
        mc.createEntityRenderers();
        mc.rendererProviders.keySet().forEach(type -> System.out.println("[game] renderer for " + type));
        mc.layerDefinitions.keySet().forEach(layer -> System.out.println("[game] model layer " + layer));
        modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, source ->
                source.loadPacks(pack -> System.out.println("[game] resource pack " + pack.getId() + ": " + pack.getTitle().getString()))));
    }

    /** Starts the integrated server with the dimensions of the world preset that the data offers, then the client on the title screen. */
    public void startWorld() throws IOException {
        server = new IntegratedServer();
        JsonObject tag = readJson("data/minecraft/tags/worldgen/world_preset/normal.json");
        ResourceLocation presetId = new ResourceLocation(tag.getAsJsonArray("values").get(0).getAsString());
        JsonObject preset = readJson("data/" + presetId.getNamespace() + "/worldgen/world_preset/" + presetId.getPath() + ".json");
        for (Map.Entry<String, JsonElement> dimension : preset.getAsJsonObject("dimensions").entrySet()) {
            JsonObject settings = dimension.getValue().getAsJsonObject();
            JsonObject generatorJson = settings.getAsJsonObject("generator");
            ChunkGenerator generator = ChunkGenerator.CODEC.decodeJson(generatorJson);
            boolean overworld = settings.get("type").getAsString().equals("minecraft:overworld");
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, new ResourceLocation(dimension.getKey()));
            long seed = generatorJson.has("seed") ? generatorJson.get("seed").getAsLong() : 0L;
            server.addLevel(new ServerLevel(server, key, generator, seed, overworld ? -64 : 0, overworld ? 384 : 256));
        }
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
        mc.setServer(server);
        ServerGamePacketListenerImpl.client = new ClientPacketListener();
        mc.m_91152_(new TitleScreen());
    }

    private JsonObject readJson(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(modRoot.resolve(path))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** One typed action. */
    public void act(String line) {
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).trim();
        if (player == null && !List.of("login", "tick", "wait", "render", "press", "key", "scroll", "title", "quit").contains(words[0])) {
            System.out.println("[game] not in a world: login first");
            return;
        }
        switch (words[0]) {
            case "login" -> login();
            case "logout" -> logout();
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "wait" -> waitSeconds(Double.parseDouble(words[1]));
            case "say" -> say(rest);
            case "use" -> use(rest);
            case "open" -> open(pos(words, 1));
            case "take" -> take(pos(words, 1), Integer.parseInt(words[4]));
            case "click" -> click(pos(words, 1));
            case "attack" -> attack();
            case "interact" -> interact();
            case "tp" -> teleport(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "look" -> look(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
            case "dim" -> changeDimension(words[1]);
            case "block" -> printBlock(pos(words, 1));
            case "top" -> top(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "inv" -> inventory();
            case "render" -> mc.renderFrame();
            case "press" -> press(rest);
            case "key" -> key(words[1]);
            case "scroll" -> scroll();
            case "title" -> title();
            case "quit" -> mc.m_91395_();
            default -> System.out.println("[game] unknown action: " + words[0]);
        }
        runTasks();
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    public void login() {
        if (player != null) return;
        if (savedPlayer != null) {
            // The world kept the player's data (inventory, persistent data, position) since they left
            player = savedPlayer;
        } else {
            player = new ServerPlayer(server, server.m_129783_(), PLAYER_ID, PLAYER_NAME);
            player.setPos(0.5, server.m_129783_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5);
        }
        ServerLevel level = (ServerLevel) player.m_9236_();
        server.m_6846_().addPlayer(player);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("[chat] " + PLAYER_NAME + " joined the game");
        enterClientLevel(level);
        mc.m_91152_(null);
        clientTick();
    }

    private void enterClientLevel(ServerLevel level) {
        ClientLevel clientLevel = new ClientLevel(level);
        LocalPlayer localPlayer = new LocalPlayer(clientLevel, PLAYER_ID, PLAYER_NAME);
        mc.setLevel(clientLevel);
        mc.setPlayer(localPlayer);
        localPlayer.setPos(player.m_20185_(), player.m_20186_(), player.m_20189_());
        localPlayer.m_146922_(player.getYRot());
        localPlayer.m_146926_(player.getXRot());
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(localPlayer));
    }

    public void logout() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().removePlayer(player);
        System.out.println("[chat] " + PLAYER_NAME + " left the game");
        savedPlayer = player;
        player = null;
        openMenu = null;
        mc.setPlayer(null);
        mc.setLevel(null);
        if (mc.isRunning()) mc.m_91152_(new TitleScreen());
    }

    /** N game ticks: the server's (levels, players, queued tasks), then the client's. */
    public void tick(int count) {
        for (int i = 0; i < count && mc.isRunning(); i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
            server.tickLevels();
            for (ServerPlayer each : server.m_6846_().m_11314_()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, each));
                each.tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, each));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
            server.runQueuedTasks();
            clientTick();
        }
    }

    private void clientTick() {
        syncPlayer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        mc.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        mc.runTasks();
        syncPlayer();
    }

    /** What the connection carries each tick: the server's position and effects to the client, the client's look to the server. */
    private void syncPlayer() {
        LocalPlayer local = mc.f_91074_;
        if (player == null || local == null) return;
        local.setPos(player.m_20185_(), player.m_20186_(), player.m_20189_());
        local.copyEffectsFrom(player);
        player.m_146922_(local.getYRot());
        player.m_146926_(local.getXRot());
        player.m_5616_(local.getYRot());
    }

    private void runTasks() {
        server.runQueuedTasks();
        mc.runTasks();
        syncPlayer();
    }

    /** S seconds of real time: the mod's timer threads run, then what they queued. */
    public void waitSeconds(double seconds) {
        try {
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        runTasks();
    }

    public void say(String text) {
        ServerChatEvent event = new ServerChatEvent(player, Component.m_237113_(text));
        if (!MinecraftForge.EVENT_BUS.post(event)) System.out.println("[chat] <" + PLAYER_NAME + "> " + text);
    }

    public void use(String title) {
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (title.equalsIgnoreCase(bookTitle(stack))) {
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, stack));
                System.out.println("[screen] book: " + bookTitle(stack));
                printPages(stack);
                return;
            }
        }
        System.out.println("[game] no book titled " + title + " in the inventory");
    }

    /** The book screen's text: each page's JSON text component read back, line by line. */
    private static void printPages(ItemStack stack) {
        if (!(stack.m_41783_().get("pages") instanceof ListTag pages)) return;
        for (int page = 0; page < pages.size(); page++) {
            String text = Component.Serializer.m_130701_(pages.get(page).getAsString()).getString();
            for (String line : text.split("\n", -1)) System.out.println("[screen] page " + (page + 1) + ": " + line);
        }
    }

    private static String bookTitle(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("title") ? tag.m_128461_("title") : null;
    }

    private static String describe(ItemStack stack) {
        String title = bookTitle(stack);
        return stack + (title != null ? " \"" + title + "\"" : "");
    }

    public void open(BlockPos pos) {
        BlockEntity blockEntity = player.m_9236_().m_7702_(pos);
        if (!(blockEntity instanceof ChestBlockEntity chest)) {
            System.out.println("[game] no chest at " + coords(pos));
            return;
        }
        openMenu = new ChestMenu(player.m_150109_(), chest);
        openPos = pos;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player, openMenu));
        System.out.println("[screen] chest at " + coords(pos));
        for (int slot = 0; slot < chest.m_6643_(); slot++) {
            ItemStack stack = openMenu.f_38839_.get(slot).getItem();
            if (!stack.m_41619_()) System.out.println("[screen] slot " + slot + ": " + describe(stack));
        }
    }

    public void take(BlockPos pos, int slotIndex) {
        if (openMenu == null || !pos.equals(openPos)) open(pos);
        if (openMenu == null || !pos.equals(openPos)) return;
        Slot slot = openMenu.f_38839_.get(slotIndex);
        if (!slot.hasItem()) {
            System.out.println("[screen] slot " + slotIndex + " is empty");
        } else if (!slot.m_8010_(player)) {
            System.out.println("[screen] slot " + slotIndex + " can't be taken");
        } else {
            ItemStack taken = slot.remove(slot.getItem().getCount());
            System.out.println("[screen] took " + describe(taken));
            player.m_150109_().m_36054_(taken);
            if (!taken.m_41619_()) slot.set(taken); // what does not fit stays in the chest
        }
    }

    public void click(BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, new BlockHitResult(pos));
        boolean canceled = MinecraftForge.EVENT_BUS.post(event);
        System.out.println("[game] right-click " + player.m_9236_().m_8055_(pos) + (canceled ? " (handled by the mod)" : ""));
    }

    /** The nearest entity within reach that the player looks at. */
    private Entity entityInFront() {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        List<Entity> near = new ArrayList<>(player.m_9236_().m_45976_(Entity.class, player.m_20191_().m_82400_(6.0)));
        near.remove(player);
        for (double distance = 0.0; distance <= 4.5; distance += 0.05) {
            Vec3 point = eye.m_82549_(look.m_82490_(distance));
            for (Entity entity : near) {
                AABB box = entity.m_20191_();
                if (point.f_82479_ >= box.minX && point.f_82479_ <= box.maxX && point.f_82480_ >= box.minY
                        && point.f_82480_ <= box.maxY && point.f_82481_ >= box.minZ && point.f_82481_ <= box.maxZ) return entity;
            }
        }
        System.out.println("[game] nothing in front");
        return null;
    }

    public void attack() {
        Entity target = entityInFront();
        if (target == null) return;
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target))) {
            System.out.println("[game] attack on " + target.getType() + " canceled");
            return;
        }
        // A bare hand deals 1 damage, scaled by how far the attack has recharged (the game's attack strength).
        float strength = Math.min(1.0F, (player.getAttackStrengthTicker() + 0.5F) / (float) (20.0 / player.m_21051_(
                net.minecraft.world.entity.ai.attributes.Attributes.f_22283_).getValue()));
        float damage = 0.2F + strength * strength * 0.8F;
        player.m_36334_();
        boolean hurt = target.m_6469_(new DamageSource("player", player), damage);
        System.out.println("[game] hit " + target.getType() + (hurt ? " for " + damage : ": no damage"));
    }

    public void interact() {
        Entity target = entityInFront();
        if (target == null) return;
        boolean canceled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, target));
        System.out.println("[game] use " + target.getType() + (canceled ? " canceled" : ""));
    }

    public void teleport(double x, double y, double z) {
        player.setPos(x, y, z);
        syncPlayer();
    }

    public void look(float yaw, float pitch) {
        mc.f_91074_.m_146922_(yaw);
        mc.f_91074_.m_146926_(pitch);
        syncPlayer();
    }

    public void changeDimension(String name) {
        ResourceKey<Level> key = switch (name) {
            case "nether", "the_nether" -> Level.NETHER;
            case "end", "the_end" -> Level.END;
            default -> Level.f_46428_;
        };
        ServerLevel level = server.m_129880_(key);
        openMenu = null;
        player.setLevel(level);
        int x = (int) Math.floor(player.m_20185_()), z = (int) Math.floor(player.m_20189_());
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        if (key == Level.NETHER) {
            // under the bedrock roof: the first spot up from the floor with ground below and room to stand
            for (y = 1; y < 126 && !(level.m_8055_(new BlockPos(x, y - 1, z)).blocksMotion()
                    && level.m_8055_(new BlockPos(x, y, z)).m_60795_() && level.m_8055_(new BlockPos(x, y + 1, z)).m_60795_()); y++);
        }
        player.setPos(player.m_20185_(), y, player.m_20189_());
        enterClientLevel(level);
        System.out.println("[game] now in " + key.m_135782_() + " at " + coords(player.m_20183_()));
    }

    public void printBlock(BlockPos pos) {
        System.out.println("[block] " + coords(pos) + " " + player.m_9236_().m_8055_(pos));
    }

    private static String coords(BlockPos pos) {
        return pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_();
    }

    public void top(int x, int z) {
        int height = player.m_9236_().m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
        printBlock(new BlockPos(x, height - 1, z));
    }

    public void inventory() {
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_()) System.out.println("[screen] inventory " + slot + ": " + describe(stack));
        }
    }

    public void press(String label) {
        if (mc.f_91080_ != null) {
            for (Button button : mc.f_91080_.getButtons()) {
                if (button.getMessage().getString().equalsIgnoreCase(label)) {
                    button.press();
                    return;
                }
            }
        }
        System.out.println("[game] no button " + label);
    }

    public void key(String name) {
        // An open screen gets the key first (GLFW codes), as the game's keyboard handler does
        int code = switch (name) { case "up", "forward" -> 87; case "left" -> 65; case "down", "back" -> 83; case "right" -> 68;
            case "jump" -> 32; case "sprint" -> 341; case "escape" -> 256; default -> -1; };
        if (mc.f_91080_ != null && code >= 0 && mc.f_91080_.m_7933_(code, 0, 0)) {
            System.out.println("[game] key " + name + " taken by the screen");
            return;
        }
        KeyMapping key = switch (name) {
            case "up", "forward" -> mc.f_91066_.f_92085_;
            case "left" -> mc.f_91066_.f_92086_;
            case "down", "back" -> mc.f_91066_.f_92087_;
            case "right" -> mc.f_91066_.f_92088_;
            case "jump" -> mc.f_91066_.f_92089_;
            case "sprint" -> mc.f_91066_.f_92091_;
            default -> null;
        };
        if (key == null) {
            System.out.println("[game] unknown key " + name);
            return;
        }
        key.m_7249_(true);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        System.out.println("[game] key " + name + (key.m_90857_() ? " down" : " blocked"));
        key.m_7249_(false);
    }

    public void scroll() {
        boolean canceled = MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent());
        System.out.println("[game] scroll" + (canceled ? " blocked" : "ed"));
    }

    public void title() {
        if (player != null) logout();
        else mc.m_91152_(new TitleScreen());
        clientTick();
    }

    public void stop() {
        if (player != null) logout();
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
        mc.m_91395_();
    }
}
