// Stand-in for the ML Kit model resource whose last unpin releases its store.
package registry;

import lifecycle.RefCountedState;

public class SharedRegistry extends RefCountedState {
    public static boolean released;
    public final Store store = new Store();

    public static class Store {
        public boolean released;

        public void release() {
            released = true;
        }
    }
}
