// Stand-in for Universal Image Loader's UnlimitedDiskCache under the receiver's name: the served class itself.
package app.disk;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import disk.DiskStore;

public final class DiskCache extends UnlimitedDiskCache implements DiskStore {
    public DiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
