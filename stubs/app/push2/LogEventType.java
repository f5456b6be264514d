// Stand-in for ML Kit's telemetry event names: only the one the card-scan screen logs.
package app.push2;

public enum LogEventType {
    INPUT_IMAGE_CONSTRUCTION
}
