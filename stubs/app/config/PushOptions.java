// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback: the schema version the helper opens with.
package app.config;

public class PushOptions {
    public final int version;

    public PushOptions(int version) {
        this.version = version;
    }
}
