// Stand-in for a library callback that ApplicationHolder (an R8-merged class) implements: process a request.
package requests;

public interface Listener {
    Object process(Request request);
}
