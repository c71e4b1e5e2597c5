// Stand-in for Minecraft 1.20.1 (not the game): ReportedException, an exception that carries a CrashReport.
package net.minecraft;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        this.report = report;
    }

    @Override
    public Throwable getCause() {
        return report.getException();
    }

    @Override
    public String getMessage() {
        return report.getTitle();
    }
}
