// Stand-in for Universal Image Loader's DiskCache interface: the served jar's interface itself.
package disk;

public interface DiskStore extends com.nostra13.universalimageloader.cache.disc.DiskCache {
}
