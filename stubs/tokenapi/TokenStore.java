// Stand-in for Firebase's instance-id token interface (FirebaseInstanceIdInternal): the source of the push token.
package tokenapi;

public interface TokenStore {
    tasks.Task getTokenTask();
}
