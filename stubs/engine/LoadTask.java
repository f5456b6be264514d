// Stand-in for Universal Image Loader's LoadAndDisplayImageTask as the engine sees it: a runnable for one image URI.
package engine;

public abstract class LoadTask implements Runnable {
    public String uri;
}
