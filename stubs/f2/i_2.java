// Stand-in for Play services' TaskCompletionSource under its shrunk name: a is its task.
package f2;

public class i_2 extends tasks.TaskCompletionSource {
    public final q_2 a = (q_2) task;
}
