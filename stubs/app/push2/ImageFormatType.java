// Stand-in for ML Kit's telemetry image formats: only BITMAP.
package app.push2;

public enum ImageFormatType {
    BITMAP
}
