// Stand-in for Universal Image Loader's ImageDownloader interface (getStream with its arguments swapped).
package loader;

import java.io.IOException;
import java.io.InputStream;

public interface StreamLoader {
    InputStream openStream(Object extra, String uri) throws IOException;
}
