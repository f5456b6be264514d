// Stand-in for Play services' OnCompleteListener: called once its task is complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
