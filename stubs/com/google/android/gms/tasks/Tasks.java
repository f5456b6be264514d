// Stand-in for Play services' Tasks: forResult and forException give a task already complete.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {}

    public static Task forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }

    public static TaskImpl forException(Exception e) {
        TaskImpl task = new TaskImpl();
        task.setException(e);
        return task;
    }
}
