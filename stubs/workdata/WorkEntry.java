// Stand-in for WorkManager's WorkSpec: the work id.
package workdata;

public class WorkEntry {
    public final String id;

    public WorkEntry(String id) {
        this.id = id;
    }
}
