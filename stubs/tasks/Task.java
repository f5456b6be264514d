// Stand-in for Play services' Task (com.google.android.gms.tasks.Task): the result of an asynchronous job; com.google.android.gms.tasks.TaskImpl is its implementation.
package tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    public abstract Task addOnCompleteListener(Executor executor, OnCompleteListener listener);

    public abstract Task addOnSuccessListener(Activity activity, com.google.android.gms.tasks.OnSuccessListener listener);

    public abstract Task addOnFailureListener(Activity activity, OnFailureListener listener);
}
