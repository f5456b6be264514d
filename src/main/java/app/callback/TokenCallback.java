package app.callback;

/**
 * Receives the FCM token, or "" when none could be had.
 */
public interface TokenCallback {
    /**
     * Test for the empty string, not for null, to detect a missing token.
     */
    void onToken(String token);
}
