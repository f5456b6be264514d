// Stand-in for the options record in ML Kit's telemetry event details: the SDK version it reports.
package app.push2;

public final class MlOptions {
    public String version;
}
