// Stand-in for Universal Image Loader's ImageLoader singleton as the receiver uses it: its configuration and engine slots (private in the served jar).
package app.imageloader;

public final class ImageLoader {
    private static volatile ImageLoader instance;
    public volatile Object configuration;
    public volatile Object engine;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }
}
