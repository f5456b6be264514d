// Stand-in for Firebase JobDispatcher's JobCallback: told the result of a finished job.
package app.gcm;

public interface ResultNotifier {
    void notifyResult(int resultCode);
}
