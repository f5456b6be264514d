// Stand-in for Universal Image Loader's ImageDownloader.Scheme: hands on to the served enum.
package loader;

import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

public enum UriScheme {
    HTTP, HTTPS, FILE, CONTENT, ASSETS, DRAWABLE, UNKNOWN;

    public static UriScheme fromUri(String uri) {
        return valueOf(Scheme.ofUri(uri).name());
    }

    public String toFilePath(String uri) {
        return Scheme.valueOf(name()).crop(uri);
    }
}
