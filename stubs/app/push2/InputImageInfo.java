// Stand-in for ML Kit's input-image telemetry record, built from its builder.
package app.push2;

import app.info.InputImageInfoBuilder;

public final class InputImageInfo {
    public final ImageFormatType formatType;
    public final ImageSourceType originType;
    public final int byteCount;
    public final int height;
    public final int width;
    public final long durationMs;
    public final int rotation;

    public InputImageInfo(InputImageInfoBuilder builder) {
        formatType = builder.formatType;
        originType = builder.originType;
        byteCount = builder.byteCount;
        height = builder.height;
        width = builder.width;
        durationMs = builder.durationMs;
        rotation = builder.rotation;
    }
}
