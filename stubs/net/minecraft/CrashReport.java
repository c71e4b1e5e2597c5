// Stand-in for Minecraft 1.20.1 (not the game): CrashReport, the title and cause of a crash.
package net.minecraft;

public class CrashReport {
    private final String title;
    private final Throwable exception;

    public CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    public static CrashReport m_127521_(Throwable exception, String title) {
        return new CrashReport(title, exception);
    }

    /** Glue: the title. */
    public String getTitle() {
        return title;
    }

    /** Glue: the cause. */
    public Throwable getException() {
        return exception;
    }
}
