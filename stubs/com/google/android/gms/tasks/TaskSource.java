// Stand-in for Play services' TaskCompletionSource as the token fetch uses it: taskImpl is its task.
package com.google.android.gms.tasks;

public class TaskSource extends tasks.TaskCompletionSource {
    public final TaskImpl taskImpl = (TaskImpl) task;
}
