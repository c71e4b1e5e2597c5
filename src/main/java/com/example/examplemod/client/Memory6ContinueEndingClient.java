package com.example.examplemod.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class Memory6ContinueEndingClient
{

    public static void onCrash()
    {
        writeDesktopFiles();

        Path htmlPath = Paths.get(PlatformHelper.getDesktopPath(), "News (continue).html");

        new Thread(() ->
        {
            try { Thread.sleep(300); } catch (InterruptedException ignored) {}
            PlatformHelper.openInBrowser(htmlPath);

        }).start();

        Minecraft.m_91087_().execute(() -> Minecraft.m_91087_().m_91395_());
    }

    // -------------------------------------------------------------------------
    // FILE HELPERS
    // -------------------------------------------------------------------------

    private static void writeDesktopFiles()
    {
        try
        {
            Files.writeString(
                    Paths.get(PlatformHelper.getDesktopPath(), "News (continue).html"),
                    buildHtml(),
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING
            );

        }
        catch (IOException ignored) {}
    }

    // -------------------------------------------------------------------------
    // HTML CONTENT
    // -------------------------------------------------------------------------

    private static String buildHtml()
    {
        return """
<!DOCTYPE html>
<html lang="en">
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1.0">
<title>Missing Person Case Expands - RapidBrief</title>
<style>
  @import url('https://fonts.googleapis.com/css2?family=Playfair+Display:wght@400;700;900&family=Source+Serif+4:ital,wght@0,300;0,400;1,300;1,400&family=Inter:wght@300;400;500&display=swap');
  * { box-sizing: border-box; margin: 0; padding: 0; }
  html { font-size: 16px; }
  body { background: #faf9f6; color: #1c1c1c; font-family: 'Source Serif 4', Georgia, serif; }
  a { color: inherit; text-decoration: none; }
  .site-header { border-top: 3px solid #1c1c1c; border-bottom: 1px solid #1c1c1c; padding: 8px 0 0; text-align: center; }
  .site-header .top-bar { display: flex; justify-content: space-between; align-items: center; max-width: 1000px; margin: 0 auto; padding: 0 24px 8px; font-family: 'Inter', sans-serif; font-size: 0.7rem; color: #777; border-bottom: 1px solid #ddd; }
  .site-header .masthead { padding: 18px 24px 14px; }
  .site-header .masthead h1 { font-family: 'Playfair Display', serif; font-size: clamp(2.2rem, 6vw, 3.8rem); font-weight: 900; letter-spacing: -0.02em; line-height: 1; color: #1c1c1c; }
  .site-header .masthead .tagline { font-family: 'Inter', sans-serif; font-size: 0.65rem; letter-spacing: 0.18em; text-transform: uppercase; color: #999; margin-top: 4px; }
  .nav { border-top: 1px solid #ddd; border-bottom: 3px double #1c1c1c; padding: 6px 0; }
  .nav ul { list-style: none; display: flex; justify-content: center; gap: 28px; font-family: 'Inter', sans-serif; font-size: 0.72rem; font-weight: 500; letter-spacing: 0.06em; text-transform: uppercase; color: #444; }
  .nav ul li { cursor: pointer; }
  .nav ul li.active { color: #1c1c1c; border-bottom: 2px solid #1c1c1c; padding-bottom: 2px; }
  .content-wrapper { max-width: 780px; margin: 0 auto; padding: 44px 24px 80px; }
  .article-meta { display: flex; align-items: center; gap: 10px; margin-bottom: 20px; font-family: 'Inter', sans-serif; font-size: 0.7rem; color: #888; text-transform: uppercase; letter-spacing: 0.08em; }
  .article-meta .section-tag { background: #1c1c1c; color: #fff; padding: 3px 8px; font-size: 0.65rem; font-weight: 500; letter-spacing: 0.1em; }
  .article-meta .dot { color: #ccc; }
  .article-headline { font-family: 'Playfair Display', serif; font-size: clamp(1.7rem, 4vw, 2.5rem); font-weight: 700; line-height: 1.15; color: #1c1c1c; margin-bottom: 16px; }
  .article-deck { font-family: 'Source Serif 4', Georgia, serif; font-size: 1.1rem; font-weight: 300; font-style: italic; color: #444; line-height: 1.55; margin-bottom: 22px; border-left: 3px solid #1c1c1c; padding-left: 14px; }
  .byline-block { display: flex; align-items: center; gap: 14px; padding: 14px 0; border-top: 1px solid #e0e0e0; border-bottom: 1px solid #e0e0e0; margin-bottom: 32px; }
  .byline-avatar { width: 38px; height: 38px; border-radius: 50%; background: #ddd; display: flex; align-items: center; justify-content: center; font-family: 'Inter', sans-serif; font-size: 0.8rem; font-weight: 600; color: #888; flex-shrink: 0; }
  .byline-info { font-family: 'Inter', sans-serif; }
  .byline-info .author { font-size: 0.78rem; font-weight: 500; color: #1c1c1c; }
  .byline-info .pub-date { font-size: 0.7rem; color: #999; margin-top: 2px; }
  .article-body p { font-size: 1.05rem; line-height: 1.85; color: #2a2a2a; margin-bottom: 22px; font-weight: 300; }
  .article-body p:first-child::first-letter { font-family: 'Playfair Display', serif; font-size: 3.8rem; font-weight: 900; float: left; line-height: 0.78; margin: 6px 8px 0 0; color: #1c1c1c; }
  .pull-quote { margin: 32px 0; padding: 24px 28px; border-top: 2px solid #1c1c1c; border-bottom: 1px solid #ccc; }
  .pull-quote p { font-family: 'Playfair Display', serif; font-size: 1.25rem; font-style: italic; font-weight: 400; line-height: 1.45; color: #1c1c1c; margin: 0; }
  .pull-quote p::before { content: none; }
  .pull-quote p::first-letter { font-size: inherit; float: none; margin: 0; line-height: inherit; }
  .article-footer { margin-top: 48px; padding-top: 18px; border-top: 2px solid #1c1c1c; display: flex; justify-content: space-between; align-items: flex-end; flex-wrap: wrap; gap: 12px; }
  .article-footer .tags { display: flex; gap: 8px; flex-wrap: wrap; }
  .article-footer .tags span { font-family: 'Inter', sans-serif; font-size: 0.65rem; letter-spacing: 0.08em; text-transform: uppercase; border: 1px solid #ccc; padding: 3px 8px; color: #666; }
  .site-footer { background: #1c1c1c; color: #aaa; text-align: center; padding: 28px 24px; font-family: 'Inter', sans-serif; font-size: 0.7rem; line-height: 1.8; margin-top: 60px; }
  .site-footer strong { color: #fff; display: block; font-family: 'Playfair Display', serif; font-size: 1.1rem; margin-bottom: 6px; }
</style>
</head>
<body>
<header class="site-header">
  <div class="top-bar">
    <span>Wednesday, September 4, 2016</span>
    <span>Est. 1962 &nbsp;|&nbsp; RapidBrief, Regional Edition</span>
    <span>Print Edition Available</span>
  </div>
  <div class="masthead"><h1>RapidBrief</h1><div class="tagline">Community &bull; Record &bull; Truth</div></div>
  <nav class="nav"><ul>
    <li class="active">Local &amp; Regional</li><li>National</li><li>Weather</li><li>Obituaries</li><li>Opinion</li><li>Archives</li>
  </ul></nav>
</header>
<main class="content-wrapper">
  <div class="article-meta">
    <span class="section-tag">Local &amp; Regional</span>
    <span class="dot">&bull;</span>
    <span>Missing Persons</span>
    <span class="dot">&bull;</span>
    <span>October 14, 2016</span>
  </div>
  <h2 class="article-headline">Missing Person Case Expands as Multiple Unconfirmed Sightings Emerge</h2>
  <p class="article-deck">The disappearance of Alex M. continues to generate public attention as authorities confirm that multiple sightings have been reported across several regions — though none have been verified.</p>
  <div class="byline-block">
    <div class="byline-avatar">CR</div>
    <div class="byline-info">
      <div class="author">C. Renner - Regional Correspondent</div>
      <div class="pub-date">Published October 14, 2016 &nbsp;&bull;&nbsp; Updated 8:17 AM</div>
    </div>
  </div>
  <div class="article-body">
    <p>The disappearance of Alex M. continues to generate public attention as authorities confirm that multiple sightings have been reported across several regions. Despite the number of tips received, investigators report that none of the claims have been verified.</p>
    <p>Alex was first reported missing after failing to attend work and ceasing all known communication. A welfare check at his residence revealed no signs of forced entry or disturbance inside the home. Officials confirmed that personal belongings including his phone, wallet, and identification documents were still present inside the residence. His computer was also found powered on at the time authorities entered the home.</p>
    <div class="pull-quote"><p>&ldquo;We are treating every credible report seriously. At this stage we cannot confirm or rule out any possibility.&rdquo;</p></div>
    <p>Over the following weeks, investigators received dozens of reports from individuals claiming to have seen someone resembling Alex. Sightings have ranged from highway rest stops to public transit stations. However, law enforcement officials caution that mistaken identity is common in missing person cases.</p>
    <p>Police departments in several jurisdictions are coordinating efforts to review surveillance footage and cross&#8209;reference timelines with reported sightings. Digital forensic specialists are also examining Alex&rsquo;s computer activity prior to his disappearance.</p>
    <p>Authorities urge the public to report credible information while avoiding speculation that may interfere with the investigation.</p>
    <p>The case remains classified as an active missing persons investigation.</p>
  </div>
  <div class="article-footer">
    <div class="tags"><span>Missing Persons</span><span>Regional</span><span>Active Investigation</span></div>
  </div>
</main>
<footer class="site-footer">
  <strong>RapidBrief</strong>
  &copy; 2016 RapidBrief &nbsp;&bull;&nbsp; All rights reserved &nbsp;&bull;&nbsp; Regional Edition
  <br>Alex M. &nbsp;1950-2015;
</footer>
</body>
</html>
""";
    }
}
