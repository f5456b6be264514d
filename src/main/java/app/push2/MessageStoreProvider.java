package app.push2;

import android.content.Context;

import app.store.MessageStore;

/**
 * Opens the message store once per process and keeps its database in MessageStore.database.
 */
public final class MessageStoreProvider {
    public static MessageStore store;

    /**
     * synchronized so two threads cannot both open the store; later calls ignore their context.
     */
    public static synchronized MessageStore getStore(Context context) {
        if (store == null) {
            // The application context means the store does not hold on to the activity that first
            // asked for it.
            store = new MessageStore(context.getApplicationContext());
            MessageStore.database = store.getWritableDatabase();
        }
        return store;
    }
}
