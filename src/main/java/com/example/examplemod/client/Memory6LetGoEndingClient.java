/*
 * Runs a client-side ending sequence whose state lives entirely in static fields shared by the
 * tick and render handlers. onLetGoStart starts a counter that onClientTick advances once per
 * tick, lowering watcherAlpha linearly from 1 to 0 over 760 ticks. If onLetGoCorrupt has also been
 * called, the same ticks pass random nearby chunk positions to the level every third tick, and the
 * GUI overlay draws random translucent strips that grow likelier and stronger as the fade goes on.
 * onCrash is independent of the fade: it writes an HTML page to the desktop, opens it from a
 * background thread and queues a client call on the main thread.
 */
package com.example.examplemod.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class Memory6LetGoEndingClient {

    /**
     * True from onLetGoStart until the counter reaches DISSOLVE_DURATION; both the glitch and the
     * overlay are gated on it.
     */
    private static boolean dissolving      = false;
    /**
     * Set by onLetGoCorrupt and never cleared here, so it only has an effect during a later or
     * current dissolve.
     */
    private static boolean corrupting      = false;
    /**
     * Counts end-phase client ticks since the last onLetGoStart; it drives both the alpha and the
     * corruption strength.
     */
    private static int     dissolveTicks   = 0;
    /**
     * Length of the fade in client ticks; the alpha drops by 1/760 per tick.
     */
    private static final int DISSOLVE_DURATION = 760;

    /**
     * Starts at 1 and stays at 0 once a fade completes, until onLetGoStart resets it.
     */
    private static float watcherAlpha = 1.0f;
    /**
     * One shared generator feeds the glitch position, the strip chance and the strip shape.
     */
    private static final Random rng = new Random();

    /**
     * Returns the current fade value: 1 before any fade, between 1 and 0 during one, and 0 after
     * one finishes.
     */
    public static float getWatcherAlpha() { return watcherAlpha; }

    /**
     * Calling this mid-fade restarts the fade from full alpha, but it leaves the corrupting flag
     * as it is.
     */
    public static void onLetGoStart() {
        dissolving    = true;
        dissolveTicks = 0;
        watcherAlpha  = 1.0f;
    }

    /**
     * Only raises the flag; the glitches and strips appear only while dissolving is also true.
     */
    public static void onLetGoCorrupt() {
        corrupting = true;
    }

    /**
     * Writes the news page to the desktop, opens it in a browser on a separate
     * thread and hands the final client call to the main thread.
     */
    public static void onCrash() {
        // Write desktop files
        writeDesktopFiles();

        // This rebuilds the same path that writeDesktopFiles used. The open is attempted whether
        // or not the write succeeded, because writeDesktopFiles discards any IOException.
        final Path htmlPath = Paths.get(PlatformHelper.getDesktopPath(), "News (let go).html");

        // Open in browser after a short delay
        new Thread(() -> {
            // The 300 ms wait runs on the new thread, so the caller is not blocked. An interrupt
            // just ends the wait early and the page is still opened.
            try { Thread.sleep(300); } catch (InterruptedException ignored) {}
            PlatformHelper.openInBrowser(htmlPath);
        }).start();

        // Run the final client call on the main thread
        net.minecraft.client.Minecraft.m_91087_().execute(() -> net.minecraft.client.Minecraft.m_91087_().m_91395_());
    }

    /**
     * Advances the fade state; the render handler reads the same counter to scale the corruption.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both the START and END phases. Without this filter the counter
        // would advance twice per tick and the fade would finish in 380 ticks instead of 760.
        if (event.phase != TickEvent.Phase.END) return;
        if (dissolving) {
            dissolveTicks++;
            // Linear fade; for example, at tick 380 the alpha is 1 - 380/760 = 0.5. Math.max keeps
            // the value from going below zero.
            watcherAlpha = Math.max(0f, 1f - (float) dissolveTicks / DISSOLVE_DURATION);
            // At tick 760 the fade stops and the alpha is pinned at 0. From then on neither the
            // glitch nor the overlay runs, even if corrupting stays true.
            if (dissolveTicks >= DISSOLVE_DURATION) {
                dissolving   = false;
                watcherAlpha = 0f;
            }
            // Glitches fire on ticks 3, 6, 9 and so on, about 253 times over a full fade. The last
            // one comes at tick 759, since 760 is not a multiple of 3.
            if (corrupting && dissolveTicks % 3 == 0) {
                triggerChunkGlitch();
            }
        }
    }

    /**
     * Picks a random chunk near the player and passes it, with a random boolean, to the level's
     * m_5518_ object.
     */
    private static void triggerChunkGlitch() {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        // Skips the glitch when there is no level or no player, for example when no world is
        // loaded.
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;
        // The double position is cast to int, which truncates toward zero before the chunk
        // conversion below.
        int px = (int) mc.f_91074_.m_20185_();
        int pz = (int) mc.f_91074_.m_20189_();
        // The radius is 6 to 15 chunks.
        int radius = 6 + rng.nextInt(10);
        // The arithmetic shift divides by 16 and rounds down, even for negative coordinates; for
        // example, -1 >> 4 is -1. The offset nextInt(2r) - r ranges from -r to r-1, so with r = 6
        // it is -6 to 5 chunks.
        int cx = (px >> 4) + (rng.nextInt(radius * 2) - radius);
        int cz = (pz >> 4) + (rng.nextInt(radius * 2) - radius);
        net.minecraft.world.level.ChunkPos chunkPos = new net.minecraft.world.level.ChunkPos(cx, cz);
        // The boolean is chosen at random for each call.
        mc.f_91073_.m_5518_().m_6462_(chunkPos, rng.nextBoolean());
    }

    /**
     * Draws after the GUI overlay has rendered, so the strips sit on top of it.
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Both flags must be set, so no strips are drawn once the fade ends or when corruption was
        // never requested.
        if (!corrupting || !dissolving) return;
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        // Progress runs from 0 to almost 1 during the fade. At tick 380 it is 0.5, which gives a
        // 7.5% chance of a strip in each rendered frame.
        float corruptProgress = Math.min(1f, (float) dissolveTicks / DISSOLVE_DURATION);
        if (rng.nextFloat() < corruptProgress * 0.15f) {
            GuiGraphics g = event.getGuiGraphics();
            // These two values serve as the horizontal extent and the vertical bound of the strip.
            int sw = mc.m_91268_().m_85445_();
            int sh = mc.m_91268_().m_85446_();
            // nextInt throws if sh is zero, so this step needs a non-zero height.
            int stripY = rng.nextInt(sh);
            // Each strip is 1 to 4 pixels tall.
            int stripH = 1 + rng.nextInt(4);
            // The shift is (random in [-0.5, 0.5)) × progress × 40. At progress 0.5 that is within
            // ±10 pixels, and near the end of the fade it is within ±20.
            int offsetX = (int) ((rng.nextFloat() - 0.5f) * corruptProgress * 40f);
            int red = rng.nextInt(60), green = rng.nextInt(60), blue = rng.nextInt(60);
            // Opacity grows with progress; at 0.5 the alpha byte is 90 of 255.
            int alpha = (int) (corruptProgress * 180f);
            // Packs the value as ARGB with dark channels of 0 to 59. When the alpha is above 127
            // the int is negative, but the bit layout is the same.
            int color = (alpha << 24) | (red << 16) | (green << 8) | blue;
            // The rectangle spans the full width, moved sideways by offsetX, from stripY down by
            // stripH.
            g.m_280509_(offsetX, stripY, sw + offsetX, stripY + stripH, color);
        }
    }

    // -------------------------------------------------------------------------
    // Desktop file writing
    // -------------------------------------------------------------------------

    private static void writeDesktopFiles() {
        // Any IOException, such as a missing desktop folder, is swallowed, so onCrash carries on
        // without the file.
        try {
            writeFile(Paths.get(PlatformHelper.getDesktopPath(), "News (let go).html"), buildHtml());
        } catch (IOException ignored) {}
    }

    /**
     * Files.writeString encodes the text as UTF-8, which matches the charset declared in the page.
     */
    private static void writeFile(Path path, String content) throws IOException {
        // CREATE together with TRUNCATE_EXISTING makes a new file or replaces the whole content of
        // an existing one, so repeated calls leave a single copy.
        Files.writeString(path, content,
                StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING);
    }

    // -------------------------------------------------------------------------
    // HTML content
    // -------------------------------------------------------------------------

    private static String buildHtml() {
        // Returns the same constant, self-contained page on every call, with all styling inline.
        // Its only external resource is a web-font stylesheet import, and when that cannot load
        // the rules fall back to the Georgia, serif and sans-serif fonts.
        return "<!DOCTYPE html>\n" +
               "<html lang=\"en\">\n" +
               "<head>\n" +
               "<meta charset=\"UTF-8\">\n" +
               "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
               "<title>Bizarre Electrical Accident Claims Life of Local Resident - RapidBrief</title>\n" +
               "<style>\n" +
               "  @import url('https://fonts.googleapis.com/css2?family=Playfair+Display:wght@400;700;900&family=Source+Serif+4:ital,wght@0,300;0,400;1,300;1,400&family=Inter:wght@300;400;500&display=swap');\n" +
               "  * { box-sizing: border-box; margin: 0; padding: 0; }\n" +
               "  html { font-size: 16px; }\n" +
               "  body { background: #faf9f6; color: #1c1c1c; font-family: 'Source Serif 4', Georgia, serif; }\n" +
               "  a { color: inherit; text-decoration: none; }\n" +
               "  .site-header { border-top: 3px solid #1c1c1c; border-bottom: 1px solid #1c1c1c; padding: 8px 0 0; text-align: center; }\n" +
               "  .site-header .top-bar { display: flex; justify-content: space-between; align-items: center; max-width: 1000px; margin: 0 auto; padding: 0 24px 8px; font-family: 'Inter', sans-serif; font-size: 0.7rem; color: #777; border-bottom: 1px solid #ddd; }\n" +
               "  .site-header .masthead { padding: 18px 24px 14px; }\n" +
               "  .site-header .masthead h1 { font-family: 'Playfair Display', serif; font-size: clamp(2.2rem, 6vw, 3.8rem); font-weight: 900; letter-spacing: -0.02em; line-height: 1; color: #1c1c1c; }\n" +
               "  .site-header .masthead .tagline { font-family: 'Inter', sans-serif; font-size: 0.65rem; letter-spacing: 0.18em; text-transform: uppercase; color: #999; margin-top: 4px; }\n" +
               "  .nav { border-top: 1px solid #ddd; border-bottom: 3px double #1c1c1c; padding: 6px 0; }\n" +
               "  .nav ul { list-style: none; display: flex; justify-content: center; gap: 28px; font-family: 'Inter', sans-serif; font-size: 0.72rem; font-weight: 500; letter-spacing: 0.06em; text-transform: uppercase; color: #444; }\n" +
               "  .nav ul li { cursor: pointer; }\n" +
               "  .nav ul li.active { color: #1c1c1c; border-bottom: 2px solid #1c1c1c; padding-bottom: 2px; }\n" +
               "  .content-wrapper { max-width: 780px; margin: 0 auto; padding: 44px 24px 80px; }\n" +
               "  .article-meta { display: flex; align-items: center; gap: 10px; margin-bottom: 20px; font-family: 'Inter', sans-serif; font-size: 0.7rem; color: #888; text-transform: uppercase; letter-spacing: 0.08em; }\n" +
               "  .article-meta .section-tag { background: #1c1c1c; color: #fff; padding: 3px 8px; font-size: 0.65rem; font-weight: 500; letter-spacing: 0.1em; }\n" +
               "  .article-meta .dot { color: #ccc; }\n" +
               "  .article-headline { font-family: 'Playfair Display', serif; font-size: clamp(1.7rem, 4vw, 2.5rem); font-weight: 700; line-height: 1.15; color: #1c1c1c; margin-bottom: 16px; }\n" +
               "  .article-deck { font-family: 'Source Serif 4', Georgia, serif; font-size: 1.1rem; font-weight: 300; font-style: italic; color: #444; line-height: 1.55; margin-bottom: 22px; border-left: 3px solid #1c1c1c; padding-left: 14px; }\n" +
               "  .byline-block { display: flex; align-items: center; gap: 14px; padding: 14px 0; border-top: 1px solid #e0e0e0; border-bottom: 1px solid #e0e0e0; margin-bottom: 32px; }\n" +
               "  .byline-avatar { width: 38px; height: 38px; border-radius: 50%; background: #ddd; display: flex; align-items: center; justify-content: center; font-family: 'Inter', sans-serif; font-size: 0.8rem; font-weight: 600; color: #888; flex-shrink: 0; }\n" +
               "  .byline-info { font-family: 'Inter', sans-serif; }\n" +
               "  .byline-info .author { font-size: 0.78rem; font-weight: 500; color: #1c1c1c; }\n" +
               "  .byline-info .pub-date { font-size: 0.7rem; color: #999; margin-top: 2px; }\n" +
               "  .article-body p { font-size: 1.05rem; line-height: 1.85; color: #2a2a2a; margin-bottom: 22px; font-weight: 300; }\n" +
               "  .article-body p:first-child::first-letter { font-family: 'Playfair Display', serif; font-size: 3.8rem; font-weight: 900; float: left; line-height: 0.78; margin: 6px 8px 0 0; color: #1c1c1c; }\n" +
               "  .pull-quote { margin: 32px 0; padding: 24px 28px; border-top: 2px solid #1c1c1c; border-bottom: 1px solid #ccc; }\n" +
               "  .pull-quote p { font-family: 'Playfair Display', serif; font-size: 1.25rem; font-style: italic; font-weight: 400; line-height: 1.45; color: #1c1c1c; margin: 0; }\n" +
               "  .pull-quote p::before { content: none; }\n" +
               "  .pull-quote p::first-letter { font-size: inherit; float: none; margin: 0; line-height: inherit; }\n" +
               "  .article-footer { margin-top: 48px; padding-top: 18px; border-top: 2px solid #1c1c1c; display: flex; justify-content: space-between; align-items: flex-end; flex-wrap: wrap; gap: 12px; }\n" +
               "  .article-footer .tags { display: flex; gap: 8px; flex-wrap: wrap; }\n" +
               "  .article-footer .tags span { font-family: 'Inter', sans-serif; font-size: 0.65rem; letter-spacing: 0.08em; text-transform: uppercase; border: 1px solid #ccc; padding: 3px 8px; color: #666; }\n" +
               "  .article-footer .correction { font-family: 'Inter', sans-serif; font-size: 0.68rem; color: #bbb; max-width: 340px; line-height: 1.5; }\n" +
               "  .site-footer { background: #1c1c1c; color: #aaa; text-align: center; padding: 28px 24px; font-family: 'Inter', sans-serif; font-size: 0.7rem; line-height: 1.8; margin-top: 60px; }\n" +
               "  .site-footer strong { color: #fff; display: block; font-family: 'Playfair Display', serif; font-size: 1.1rem; margin-bottom: 6px; }\n" +
               "</style>\n" +
               "</head>\n" +
               "<body>\n" +
               "<header class=\"site-header\">\n" +
               "  <div class=\"top-bar\">\n" +
               "    <span>Thursday, September 10, 2016</span>\n" +
               "    <span>Est. 1962 &nbsp;|&nbsp; RapidBrief, Regional Edition</span>\n" +
               "    <span>Print Edition Available</span>\n" +
               "  </div>\n" +
               "  <div class=\"masthead\"><h1>RapidBrief</h1><div class=\"tagline\">Community &bull; Record &bull; Truth</div></div>\n" +
               "  <nav class=\"nav\"><ul>\n" +
               "    <li class=\"active\">Local &amp; Regional</li><li>National</li><li>Weather</li><li>Obituaries</li><li>Opinion</li><li>Archives</li>\n" +
               "  </ul></nav>\n" +
               "</header>\n" +
               "<main class=\"content-wrapper\">\n" +
               "  <div class=\"article-meta\">\n" +
               "    <span class=\"section-tag\">Local &amp; Regional</span>\n" +
               "    <span class=\"dot\">&bull;</span>\n" +
               "    <span>Accident &amp; Inquiry</span>\n" +
               "    <span class=\"dot\">&bull;</span>\n" +
               "    <span>September 9, 2016</span>\n" +
               "  </div>\n" +
               "  <h2 class=\"article-headline\">Bizarre Electrical Accident Claims Life of Local Resident</h2>\n" +
               "  <p class=\"article-deck\">Alex M., 20, was found dead at his computer workstation following what investigators describe as a highly unusual electrical event with no established precedent in regional records.</p>\n" +
               "  <div class=\"byline-block\">\n" +
               "    <div class=\"byline-avatar\">CR</div>\n" +
               "    <div class=\"byline-info\">\n" +
               "      <div class=\"author\">C. Renner - Regional Correspondent</div>\n" +
               "      <div class=\"pub-date\">Published September 9, 2016 &nbsp;&bull;&nbsp; Updated 7:51 AM</div>\n" +
               "    </div>\n" +
               "  </div>\n" +
               "  <div class=\"article-body\">\n" +
               "    <p>Authorities have confirmed that Alex M. died earlier this week in what investigators describe as a highly unusual domestic accident involving computer equipment inside his residence.</p>\n" +
               "    <p>Emergency responders were dispatched after neighbors reported hearing a loud electrical discharge followed by a brief power interruption affecting several nearby homes.</p>\n" +
               "    <p>When responders arrived, they discovered Alex lying on the floor near his computer workstation. According to investigators, several components of the computer system showed signs of electrical damage, including burn marks along connected cables and internal hardware.</p>\n" +
               "    <div class=\"pull-quote\"><p>&ldquo;The pattern of damage does not match anything in our standard reference materials. We have sent samples to a specialist laboratory.&rdquo;</p></div>\n" +
               "    <p>Electrical engineers assisting the investigation reported that the pattern of damage does not match typical household electrical faults. Preliminary analysis suggests that a rare surge event may have originated from within the equipment itself rather than the external power grid.</p>\n" +
               "    <p>Medical examiners confirmed that Alex died shortly after the incident. Officials noted unusual electrical burn patterns on the victim's hands and forearms, indicating he may have been in contact with the device at the time the surge occurred.</p>\n" +
               "    <p>Authorities emphasize that no criminal activity is suspected. The event is currently being classified as a rare electrical accident pending completion of the technical investigation.</p>\n" +
               "  </div>\n" +
               "  <div class=\"article-footer\">\n" +
               "    <div class=\"tags\"><span>Accident</span><span>Regional</span><span>Ongoing Inquiry</span></div>\n" +
               "    <div class=\"correction\">This file was written to your desktop by the game. You were not supposed to find it this way.</div>\n" +
               "  </div>\n" +
               "</main>\n" +
               "<footer class=\"site-footer\">\n" +
               "  <strong>The RapidBrief</strong>\n" +
               "  &copy; 2016 RapidBrief Press &nbsp;&bull;&nbsp; All rights reserved &nbsp;&bull;&nbsp; Regional Edition\n" +
               "  <br>Alex M. &nbsp;1995-2016\n" +
               "</footer>\n" +
               "</body>\n" +
               "</html>\n";
    }
}
