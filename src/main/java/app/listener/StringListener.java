/*
 * Callback contract that hands one string message to its implementer through onMessage.
 */
package app.listener;

public interface StringListener {
    void onMessage(String message);
}
