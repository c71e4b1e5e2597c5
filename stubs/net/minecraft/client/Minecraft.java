// Stand-in for Minecraft 1.20.1 (not the game): the one client: its player, level, options, screen, HUD, sounds, tasks and a text-only frame.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.ReportedException;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
    private static final Logger LOGGER = LoggerFactory.getLogger(Minecraft.class);
    /** The game's default render distance, 12 chunks, in blocks. */
    private static final float RENDER_DISTANCE = 12 * 16;
    /** LightTexture.FULL_BRIGHT: the packed light entities are drawn with here. */
    private static final int FULL_BRIGHT = 15728880;

    private static Minecraft instance;

    /** font */
    public final Font f_91062_ = new Font();
    /** gui */
    public final Gui f_91065_ = new Gui();
    /** options */
    public final Options f_91066_ = new Options();
    /** level (null when not in a world) */
    public ClientLevel f_91073_;
    /** player (null when not in a world) */
    public LocalPlayer f_91074_;
    /** screen (null when none is open) */
    public Screen f_91080_;

    /** Glue: filled by EntityRenderersEvent.RegisterRenderers. */
    public final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new LinkedHashMap<>();
    /** Glue: filled by EntityRenderersEvent.RegisterLayerDefinitions. */
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new LinkedHashMap<>();

    private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new LinkedHashMap<>();
    private final Window window = new Window(854, 480);
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(this);
    private final Camera camera = new Camera();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private IntegratedServer singleplayerServer;
    private volatile boolean running = true;

    public Minecraft() {
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** Glue: the integrated server of the single-player world (null when none). */
    public void setServer(IntegratedServer server) {
        this.singleplayerServer = server;
    }

    /** Glue: the level the client shows (null when leaving the world). */
    public void setLevel(ClientLevel level) {
        this.f_91073_ = level;
    }

    /** Glue: the client's player (null when leaving the world). */
    public void setPlayer(LocalPlayer player) {
        this.f_91074_ = player;
    }

    /** hasSingleplayerServer */
    public boolean m_91091_() {
        return singleplayerServer != null;
    }

    /** getSingleplayerServer */
    public IntegratedServer m_91092_() {
        return singleplayerServer;
    }

    /** isPaused: a single-player game is paused while a pause screen is open. */
    public boolean m_91104_() {
        return singleplayerServer != null && f_91080_ != null && f_91080_.m_7043_();
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** getMusicManager */
    public MusicManager m_91397_() {
        return musicManager;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** setScreen: null opens the title screen when there is no world; prints "[screen] title" or "[screen] none". */
    public void m_91152_(Screen screen) {
        if (screen == null && f_91073_ == null) {
            screen = new TitleScreen();
        }
        this.f_91080_ = screen;
        if (screen == null) {
            System.out.println("[screen] none");
            return;
        }
        String title = screen.getTitle().getString();
        System.out.println("[screen] " + (title.isEmpty() ? screen.getClass().getSimpleName() : title));
        KeyMapping.releaseAll();
        screen.init(this, window.m_85445_(), window.m_85446_());
    }

    /** Queues a task for the client thread (any thread may call this); runTasks runs it. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Glue: runs the queued tasks (and those they queue) on the calling thread, the client thread. A task that throws
     * ReportedException crashes the client as the game does: the crash report is printed and the client stops.
     */
    public void runTasks() {
        Runnable task;
        while (running && (task = tasks.poll()) != null) {
            try {
                task.run();
            } catch (ReportedException e) {
                crash(e);
            } catch (RuntimeException e) {
                LOGGER.error("Error executing task on Client", e);
            }
        }
    }

    private void crash(ReportedException e) {
        Throwable cause = e.getCause();
        System.out.println("[crash] ---- Minecraft Crash Report ----");
        System.out.println("[crash] Description: " + e.getMessage());
        System.out.println("[crash] " + (cause == null ? "(no cause)" : cause.getClass().getName() + ": " + cause.getMessage()));
        m_91395_();
    }

    /** Glue: false once the client has stopped (closed or crashed). */
    public boolean isRunning() {
        return running;
    }

    /** stop: the game closes ("[screen] game closed", once). */
    public void m_91395_() {
        if (running) {
            running = false;
            System.out.println("[screen] game closed");
        }
    }

    /** Glue: one client tick (call it between the START and END ClientTickEvents, as the game does). */
    public void tick() {
        if (!running) {
            return;
        }
        f_91065_.tick();
        musicManager.tick();
        soundManager.tick(m_91104_());
    }

    /** Glue: makes each registered entity renderer, with the registered model layers to bake. */
    public void createEntityRenderers() {
        Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();
        layerDefinitions.forEach((location, supplier) -> layers.put(location, supplier.get()));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        entityRenderers.clear();
        rendererProviders.forEach((type, provider) -> entityRenderers.put(type, provider.create(context)));
    }

    /**
     * Glue: draws one frame, printing what is drawn as [draw] lines: in a world the camera angles (roll when not 0),
     * the fov, the fog and each entity that has a renderer; then the HUD (unless hidden) and the open screen.
     */
    public void renderFrame() {
        if (!running) {
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        if (f_91073_ != null && f_91074_ != null) {
            renderLevel();
            if (!f_91066_.f_92062_ || f_91080_ != null) {
                f_91065_.render(graphics, f_91062_, window.m_85445_(), window.m_85446_());
            } else {
                System.out.println("[draw] hud hidden");
            }
        }
        if (f_91080_ != null) {
            String title = f_91080_.getTitle().getString();
            System.out.println("[draw] screen " + (title.isEmpty() ? f_91080_.getClass().getSimpleName() : title));
            f_91080_.m_88315_(graphics, 0, 0, 1.0F);
        }
    }

    private void renderLevel() {
        camera.setup(f_91074_);
        ViewportEvent.ComputeCameraAngles angles =
                new ViewportEvent.ComputeCameraAngles(camera, f_91074_.getYRot(), f_91074_.getXRot(), 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        if (angles.getRoll() != 0.0F) {
            System.out.println("[draw] camera roll " + number(angles.getRoll()));
        }
        System.out.println("[draw] camera yaw " + number(angles.getYaw()) + " pitch " + number(angles.getPitch()));
        System.out.println("[draw] fov " + f_91066_.m_231837_().m_231551_());

        // The game's terrain fog: from the render distance less a tenth of it (4 to 64 blocks) to the render distance.
        float near = RENDER_DISTANCE - Math.max(4.0F, Math.min(64.0F, RENDER_DISTANCE / 10.0F));
        float far = RENDER_DISTANCE;
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(camera, near, far);
        if (MinecraftForge.EVENT_BUS.post(fog)) {
            near = fog.getNearPlaneDistance();
            far = fog.getFarPlaneDistance();
        }
        System.out.println("[draw] fog near " + number(near) + " far " + number(far));

        for (Entity entity : f_91073_.getAllEntities()) {
            renderEntity(entity);
        }
    }

    @SuppressWarnings("unchecked")
    private void renderEntity(Entity entity) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) entityRenderers.get(entity.getType());
        if (renderer == null) {
            return;
        }
        double dx = entity.m_20185_() - f_91074_.m_20185_();
        double dy = entity.m_20186_() - f_91074_.m_20186_();
        double dz = entity.m_20189_() - f_91074_.m_20189_();
        if (!entity.m_6783_(dx * dx + dy * dy + dz * dz)) {
            return;
        }
        PoseStack poseStack = new PoseStack();
        poseStack.m_85837_(dx, dy, dz);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.m_7392_(entity, entity.getYRot(), 1.0F, poseStack, buffers, FULL_BRIGHT);
        String id = String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.getType()));
        buffers.getBatches().forEach((RenderType type, MultiBufferSource.Batch batch) -> {
            if (batch.vertexCount() > 0) {
                System.out.println("[draw] entity " + id + " texture " + type.texture()
                        + String.format(Locale.ROOT, " alpha %.2f", batch.alpha()));
            }
        });
        buffers.endBatch();
    }

    /** A distance or angle as a person would write it: "2", "172.8", "-3.25". */
    private static String number(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.ROOT, "%.2f", value).replaceAll("0+$", "");
    }
}
