// Stand-in for AndroidX EmojiCompat: sInstance is the instance once configured; no emoji font is bundled, so
// load() only records that it ran.
package androidx.emoji2.text;

public final class EmojiCompat {
    public static volatile EmojiCompat sInstance;
    public volatile boolean loadStarted;

    public static EmojiCompat get() {
        if (sInstance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return sInstance;
    }

    public void load() {
        loadStarted = true;
    }
}
