// Stand-in for Universal-Image-Loader's IoUtils under the push library's name: hands on to the served jar's IoUtils.
package app.push2;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        com.nostra13.universalimageloader.utils.IoUtils.closeSilently(closeable);
    }
}
