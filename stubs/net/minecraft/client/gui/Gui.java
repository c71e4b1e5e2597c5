// Stand-in for Minecraft 1.20.1 (not the game): the in-game HUD, with its title/subtitle and its overlays.
package net.minecraft.client.gui;


import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class Gui {
    /**
     * The HUD overlays the stand-in draws, by their Forge ids: only the title text (the game has some thirty, and
     * posts the events around each; one keeps every mod overlay drawn once a frame here).
     */
    private Component title;
    private Component subtitle;
    private int titleTime;
    private int titleFadeInTime = 10;
    private int titleStayTime = 70;
    private int titleFadeOutTime = 20;

    /** setTitle: shown for fade-in + stay + fade-out ticks. */
    public void m_168714_(Component text) {
        this.title = text;
        this.titleTime = titleFadeInTime + titleStayTime + titleFadeOutTime;
        System.out.println("[title] " + text.getString());
    }

    /** setSubtitle */
    public void m_168711_(Component text) {
        this.subtitle = text;
        System.out.println("[title] subtitle: " + text.getString());
    }

    /** setTimes: negative values keep the current time. */
    public void m_168684_(int fadeIn, int stay, int fadeOut) {
        if (fadeIn >= 0) {
            titleFadeInTime = fadeIn;
        }
        if (stay >= 0) {
            titleStayTime = stay;
        }
        if (fadeOut >= 0) {
            titleFadeOutTime = fadeOut;
        }
        if (titleTime > 0) {
            titleTime = titleFadeInTime + titleStayTime + titleFadeOutTime;
        }
    }

    /** Glue: one client tick; the title goes away when its time is over. */
    public void tick() {
        if (titleTime > 0 && --titleTime <= 0) {
            title = null;
            subtitle = null;
        }
    }

    /** Glue: draws the HUD (its title overlay) on a screen of this GUI-scaled size, posting Forge's Pre/Post events around it. */
    public void render(GuiGraphics graphics, Font font, int width, int height) {
        if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics))) {
            return;
        }
        if (title != null) {
            drawCentered(graphics, font, title.getString(), width / 2, height / 2 - 30);
            if (subtitle != null) {
                drawCentered(graphics, font, subtitle.getString(), width / 2, height / 2 - 10);
            }
        }
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
    }

    private static void drawCentered(GuiGraphics graphics, Font font, String text, int centerX, int y) {
        FormattedCharSequence line = FormattedCharSequence.forward(text);
        graphics.m_280649_(font, line, centerX - font.m_92724_(line) / 2, y, 0xFFFFFFFF, true);
    }
}
