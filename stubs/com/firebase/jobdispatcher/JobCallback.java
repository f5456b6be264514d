// Stand-in for Firebase JobDispatcher's JobCallback: told the result of a finished job.
package com.firebase.jobdispatcher;

public interface JobCallback {
    void jobFinished(int resultCode);
}
