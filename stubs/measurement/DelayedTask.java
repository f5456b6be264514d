// Stand-in for Play services measurement's delayed task (zzap): when it is due, and what it runs.
package measurement;

public class DelayedTask {
    public long scheduledTime;
    public final Runnable work;

    public DelayedTask(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }
}
