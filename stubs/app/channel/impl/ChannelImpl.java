// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper: keeps what it was made with; opening is not done here.
package app.channel.impl;

import android.content.Context;

import app.channel.ChannelRequest;
import app.config.PushOptions;

public final class ChannelImpl implements ChannelRequest {
    public final Context context;
    public final String name;
    public final PushOptions callback;
    public final boolean useNoBackupDirectory;

    public ChannelImpl(Context context, String name, PushOptions callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }

    @Override
    public String getDatabaseName() {
        return name;
    }
}
