/*
 * Stateless static helpers that find the user's desktop folder and open a local file in the
 * default browser, branching on the lowercased os.name property. When the name contains neither
 * win nor mac, the folder comes from the XDG user-dirs file or the XDG_DESKTOP_DIR variable, with
 * home/Desktop as the last resort.
 */
package com.example.examplemod.client;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URI;
import java.nio.file.Path;

public final class PlatformHelper {

    private PlatformHelper() {}

    public static String getDesktopPath() {
        String os = System.getProperty("os.name").toLowerCase();

        if (os.contains("win")) {
            // Windows: %USERPROFILE%\Desktop
            return System.getProperty("user.home") + File.separator + "Desktop";
        } else if (os.contains("mac")) {
            // macOS: ~/Desktop
            return System.getProperty("user.home") + File.separator + "Desktop";
        } else {
            // Linux/Unix - check XDG user dirs
            String xdgDesktop = resolveXdgDesktop();
            // A null result means neither XDG source gave a value.
            if (xdgDesktop != null) return xdgDesktop;

            // Fallback to ~/Desktop
            return System.getProperty("user.home") + File.separator + "Desktop";
        }
    }

    private static String resolveXdgDesktop() {
        String xdgConfigHome = System.getenv("XDG_CONFIG_HOME");
        if (xdgConfigHome == null || xdgConfigHome.isEmpty()) {
            xdgConfigHome = System.getProperty("user.home") + File.separator + ".config";
        }

        File userDirs = new File(xdgConfigHome + File.separator + "user-dirs.dirs");
        if (!userDirs.exists()) {
            // No user-dirs.dirs file: fall back to the XDG_DESKTOP_DIR environment variable
            String xdgDesktopDir = System.getenv("XDG_DESKTOP_DIR");
            if (xdgDesktopDir != null && !xdgDesktopDir.isEmpty()) {
                // Only the literal $HOME is replaced. For example, $HOME/Desk with home /home/u
                // gives /home/u/Desk.
                return xdgDesktopDir.replace("$HOME", System.getProperty("user.home"));
            }
            return null;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(userDirs))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // The first matching line wins, and lines commented out with # never match.
                if (line.startsWith("XDG_DESKTOP_DIR=")) {
                    String value = line.substring("XDG_DESKTOP_DIR=".length()).trim();
                    if (value.startsWith("\"") && value.endsWith("\"")) {
                        // One pair of surrounding quotes is removed, so "$HOME/Desk" becomes
                        // $HOME/Desk before the $HOME replacement.
                        value = value.substring(1, value.length() - 1);
                    }
                    value = value.replace("$HOME", System.getProperty("user.home"));
                    return value;
                }
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    public static void openInBrowser(Path filePath) {
        String os = System.getProperty("os.name").toLowerCase();
        URI uri = filePath.toUri();

        // Method 1: Java Desktop API (works on all platforms if Desktop is supported)
        if (tryJavaDesktopBrowse(uri)) {
            return;
        }

        // Method 2: Platform-specific commands as fallback (none on Windows)
        if (os.contains("mac")) {
            // macOS uses open and Linux or Unix uses xdg-open. Windows has no fallback, so nothing
            // opens there if the Desktop API fails.
            tryExec("open", filePath.toAbsolutePath().toString());
        } else if (!os.contains("win")) {
            // Linux/Unix
            tryExec("xdg-open", filePath.toAbsolutePath().toString());
        }
    }

    private static boolean tryJavaDesktopBrowse(URI uri) {
        try {
            if (!Desktop.isDesktopSupported()) return false;

            Desktop desktop = Desktop.getDesktop();
            if (!desktop.isSupported(Desktop.Action.BROWSE)) return false;

            // Any exception here, such as in a headless setup, returns false so that the command
            // fallback runs.
            desktop.browse(uri);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void tryExec(String... command) {
        try {
            // The process is started and not waited on, and launch errors are dropped.
            new ProcessBuilder(command).start();
        } catch (Exception ignored) {
        }
    }
}
