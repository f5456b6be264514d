// Stand-in for a library callback that ApplicationHolder (an R8-merged class) implements: level and metric reports.
package handlers;

public interface Handler {
    void onLevel(int level);

    void onMetric(String name, long value);
}
