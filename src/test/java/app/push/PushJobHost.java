package app.push;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.mcore.permission.provider.MCorePermissionProvider;

import java.util.function.BooleanSupplier;

import pushserver.PushServer;

/**
 * What the push job tests share: the push server stand-in, a process with the library's static
 * state as a fresh start leaves it, and waiting for a job's ACTION_COMPLETED result.
 */
public final class PushJobHost {
    public final Application context = RuntimeEnvironment.getApplication();
    public final PushServer server;

    public PushJobHost() throws Exception {
        server = PushServer.start();
        // Clears devices and requests an earlier test left on the server.
        server.reset();
        // A fixed ANDROID_ID keeps any id derived from it the same in every run.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Android creates the manifest's providers with the app.
        Robolectric.setupContentProvider(MCorePermissionProvider.class, context.getPackageName() + ".mcorepermission");
        // The library keeps this per process; each test is a fresh process.
        app.config.PushManager.manifestLoaded = false;
        app.config.PushManager.lastRegisterTime = 0;
        app.helper.PushManager.getInstance().initialized = false;
        app.push.receiver.PushRegistrar.requestCount = 0;
        PushUtil.memoryCache.clear();
        PushUtil.activeReceivers.clear();
        PushUtil.registeredReceivers.clear();
        PushUtil.receiverClassLists.clear();
        // Loads last, so it runs against the cleared state and the reset manifestLoaded flag.
        app.config.PushManager.loadManifest(context);
    }

    /** Sends a request the way the library's facades do. */
    public void send(Intent intent) {
        PushUtil.sendActionBroadcast(context, intent);
    }

    public Intent action(String suffix, String bundle) {
        // The action suffix routes the request, and the BUNDLE extra names the job.
        return new Intent(context.getPackageName() + suffix).putExtra("BUNDLE", bundle);
    }

    /** The ACTION_COMPLETED broadcast of this job and channel; fails after 20 s. */
    public String awaitResult(String bundle, String apiType) throws InterruptedException {
        String action = context.getPackageName() + ".ACTION_COMPLETED";
        String[] found = new String[1];
        await(() -> {
            // Copies the list first, so it is not iterated while another broadcast is added.
            for (Intent intent : shadowOf(context).getBroadcastIntents().toArray(new Intent[0])) {
                if (action.equals(intent.getAction()) && bundle.equals(intent.getStringExtra("BUNDLE"))
                        && apiType.equals(intent.getStringExtra("API_TYPE"))) {
                    // String.valueOf turns RESULT of any type into text that callers search for
                    // RESULT_CODE.
                    found[0] = String.valueOf(intent.getExtras().get("RESULT"));
                    return true;
                }
            }
            return false;
        }, bundle + " result");
        return found[0];
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public void await(BooleanSupplier condition, String what) throws InterruptedException {
        // Polls every 20 ms. Idling the main looper each pass delivers queued broadcasts and
        // main-thread work the jobs post.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("no " + what);
    }

    public String stored(String key) {
        // Unset keys read as an empty string, so callers test with isEmpty or compare with "".
        return PushUtil.getStringOrEmpty(context, key);
    }

    /** Registers service and user for UPNS through the library facade; returns the PSID. */
    public String registerUpns(String userId) throws InterruptedException {
        app.config.PushManager.registerServiceAndUser(context, userId, "\uc608\uc2dc");
        awaitResult(".REG_SERVICE_AND_USER", "UPNS");
        // Drops this registration's broadcasts so a later awaitResult cannot match them.
        shadowOf(context).clearBroadcastIntents();
        return stored("UPNS_PSID");
    }
}
