// Stand-in for the builder of ML Kit's input-image telemetry record.
package app.info;

import app.push2.ImageFormatType;
import app.push2.ImageSourceType;

public final class InputImageInfoBuilder {
    public ImageFormatType formatType;
    public ImageSourceType originType;
    public int byteCount;
    public int height;
    public int width;
    public long durationMs;
    public int rotation;
}
