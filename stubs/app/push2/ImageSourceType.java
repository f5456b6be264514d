// Stand-in for ML Kit's telemetry image origins: only BITMAP.
package app.push2;

public enum ImageSourceType {
    BITMAP
}
