// Stand-in for Play services' Task: the result of an asynchronous job; TaskImpl is its implementation.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    public abstract Task addOnCompleteListener(Executor executor, OnCompleteListener listener);

    public abstract Task addOnSuccessListener(Activity activity, OnSuccessListener listener);

    public abstract Task addOnFailureListener(Activity activity, OnFailureListener listener);
}
