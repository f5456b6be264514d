// Stand-in for Crashlytics' Settings.FeatureFlagData: collect reports, collect ANRs.
package app.backoff;

public final class BackoffSettings {
    public final boolean collectReports;
    public final boolean collectAnrs;

    public BackoffSettings(boolean collectReports, boolean collectAnrs) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}
