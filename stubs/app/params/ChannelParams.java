// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Configuration: context, name, callback, no-backup flag.
package app.params;

public final class ChannelParams {
    public final Object context;
    public final Object name;
    public final Object options;
    public final boolean flag;

    public ChannelParams(Object context, Object name, Object options, boolean flag) {
        this.context = context;
        this.name = name;
        this.options = options;
        this.flag = flag;
    }
}
