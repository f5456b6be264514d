package app.gcm;

public abstract class WindowUtils {
    public static final WindowHelper helper = new WindowHelper();

    public static Window createWindow(int startSecond, int endSecond) {
        if (startSecond < 0)
            throw new IllegalArgumentException("Window start can't be less than 0");

        if (endSecond < startSecond)
            throw new IllegalArgumentException("Window end can't be less than window start");

        return new Window(startSecond, endSecond);
    }
}
