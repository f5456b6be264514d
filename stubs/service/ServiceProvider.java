// Stand-in for the library holder whose provided object app.config.PushManager.get() returns; nothing sets one here.
package service;

public final class ServiceProvider {
    public static Object provider;

    private ServiceProvider() {
    }
}
