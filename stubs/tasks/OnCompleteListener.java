// Stand-in for Play services' OnCompleteListener: called once its task is complete.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
