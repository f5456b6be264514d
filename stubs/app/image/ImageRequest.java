// Stand-in for Universal Image Loader's NonViewAware: the target of a load that has no view.
package app.image;

public final class ImageRequest {
    public String uri;
}
