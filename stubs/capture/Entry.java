// Stand-in for the CameraX use-case entry that TypePriorityComparator orders: its request's target class.
package capture;

public class Entry {
    public final Request request;

    public Entry(Class targetClass) {
        this.request = new Request(targetClass);
    }

    public static final class Request {
        public final Class targetClass;

        public Request(Class targetClass) {
            this.targetClass = targetClass;
        }
    }
}
