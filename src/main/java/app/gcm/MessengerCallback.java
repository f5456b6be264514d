/*
 * Reports a finished job over a Messenger: a message with what set to 3, the result code in arg1
 * and the tag in its data Bundle under "tag".
 */
package app.gcm;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.firebase.jobdispatcher.JobCallback;

public final class MessengerCallback implements JobCallback {

    public final Messenger messenger;
    public final String tag;

    public MessengerCallback(Messenger messenger, String tag) {
        this.messenger = messenger;
        this.tag = tag;
    }

    @Override
    public final void jobFinished(int resultCode) {
        try {
            Message message = Message.obtain();
            message.what = 3;
            message.arg1 = resultCode;
            Bundle data = new Bundle();
            data.putString("tag", tag);
            message.setData(data);
            messenger.send(message);
        } catch (RemoteException e) {
            // A failed send is rethrown unchecked, so the caller of jobFinished sees it instead of
            // losing it silently.
            throw new RuntimeException(e);
        }
    }
}
