// Stand-in for AndroidX EmojiCompat under its shrunk name: j is the instance once configured, a() is get(), c() is load(); no emoji font is bundled, so loading only records that it ran.
package androidx.emoji2.text;

public final class i_2 {
    public static volatile i_2 j;
    public volatile boolean loadStarted;

    public static i_2 a() {
        if (j == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return j;
    }

    public void c() {
        loadStarted = true;
    }
}
