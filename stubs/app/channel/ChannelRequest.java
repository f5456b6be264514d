// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: the database name it opens.
package app.channel;

public interface ChannelRequest {
    String getDatabaseName();
}
