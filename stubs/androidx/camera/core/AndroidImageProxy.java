// Stand-in for CameraX's AndroidImageProxy: the proxy around a platform android.media.Image.
package androidx.camera.core;

import android.media.Image;

public final class AndroidImageProxy {
    private final Image image;

    public AndroidImageProxy(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }

    public void close() {
        image.close();
    }
}
