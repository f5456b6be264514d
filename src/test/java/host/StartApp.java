/*
 * Runs the app in Robolectric as a command-line host that prints what it sees instead of
 * asserting. start builds the launch intent from system properties, and launch pushes each new
 * activity's controller onto a stack. follow repeatedly idles the looper, launches activities the
 * app starts within its own package, and delivers results when activities finish. The stack's head
 * is the visible activity, and when it finishes the one below is restarted. At the end it prints
 * the top activity's texts, any shown dialog and the notifications, and saves a screenshot.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: starts the app in Robolectric as Android would and prints what the screen shows.
 * Run with `mvn -q test -Dtest=StartApp`, optionally naming the activity and intent:
 * -Dstart.activity=.ui.GateActivity -Dstart.action=android.intent.action.VIEW -Dstart.data=URI
 * -Dstart.extras=KEY=VALUE,... -Dstart.screenshot=FILE.png -Dstart.deny=true (refuse permissions)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Controllers of live activities, with the top at the head, where push and peek work.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Boolean.getBoolean is true only when the property is set to "true".
        if (!Boolean.getBoolean("start.deny")) {
            // The user allows what the app asks for, unless -Dstart.deny=true
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        // The action defaults to MAIN unless start.action is given.
        Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
        String activity = System.getProperty("start.activity");
        if (activity == null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // With no activity named, the host queries the app's own package for activities
            // matching the intent with the launcher category and takes the first match.
            intent.setComponent(new ComponentName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name));
        } else {
            // A leading dot means relative to the package, so .ui.GateActivity becomes the package
            // name followed by .ui.GateActivity.
            intent.setComponent(new ComponentName(app.getPackageName(), activity.startsWith(".") ? app.getPackageName() + activity : activity));
        }
        if (System.getProperty("start.data") != null) intent.setData(Uri.parse(System.getProperty("start.data")));
        // Pairs are comma-separated and split at the first =, so a=b=c gives key a and value b=c.
        // Entries without = are skipped, including the single empty entry from the default, and
        // every value is a string.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        launch(intent);
        // start.seconds sets how long to follow, 3 seconds by default.
        follow(Integer.getInteger("start.seconds", 3));
        Activity top = stack.isEmpty() ? null : stack.peek().get();
        System.out.println(describe(app, top));
        screenshot(top, System.getProperty("start.screenshot", "target/screen.png"));
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start: " + intent);
        // The current top is paused and stopped because the new activity covers it. A finishing
        // top is left for follow to finish.
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Follows the activities the app starts, and hands finished activities' results back, for a while. */
    private void follow(int seconds) throws Exception {
        // The deadline is real time, so the total run lasts about the given number of seconds.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Each pass advances looper time by 100 ms and sleeps 50 ms of real time, so
            // background threads can post their work.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            // Repeats until a full pass neither launches nor finishes anything, since either can
            // cause further starts.
            for (boolean changed = true; changed; ) {
                changed = false;
                // Iterates over a copy because launch and finish change the stack during the loop.
                for (ActivityController<? extends Activity> controller : stack.toArray(new ActivityController[0])) {
                    for (Intent next = shadowOf(controller.get()).getNextStartedActivity(); next != null;
                         next = shadowOf(controller.get()).getNextStartedActivity()) {
                        // Only intents naming a component in the app's own package are launched.
                        // Implicit intents with no component are printed instead.
                        if (next.getComponent() != null && next.getComponent().getPackageName().equals(controller.get().getPackageName())) {
                            launch(next);
                            changed = true;
                        } else {
                            System.out.println("start (outside the app): " + next);
                        }
                    }
                    if (controller.get().isFinishing()) {
                        finish(controller);
                        changed = true;
                    }
                }
            }
        }
    }

    private void finish(ActivityController<? extends Activity> controller) {
        // Whether the activity was on top must be recorded before it is removed.
        boolean wasTop = controller == stack.peek();
        stack.remove(controller);
        Activity done = controller.pause().stop().destroy().get();
        Intent result = shadowOf(done).getResultIntent();
        System.out.println("finished: " + done.getClass().getName() + " result " + shadowOf(done).getResultCode()
                + (result != null && result.getExtras() != null ? " " + result.getExtras() : ""));
        for (ActivityController<? extends Activity> waiting : stack) {
            ShadowActivity caller = shadowOf(waiting.get());
            // Peeking first leaves a caller's unrelated pending request queued. Only a request
            // naming the finished class is consumed and answered with its result.
            ShadowActivity.IntentForResult request = caller.peekNextStartedActivityForResult();
            if (request != null && request.intent.getComponent() != null
                    && request.intent.getComponent().getClassName().equals(done.getClass().getName())) {
                caller.getNextStartedActivityForResult();
                caller.receiveResult(request.intent, shadowOf(done).getResultCode(), result);
            }
        }
        // Only when the finished activity was on top is the one below brought back through restart
        // and resume.
        if (wasTop && !stack.isEmpty()) stack.peek().restart().resume();
    }

    private static String describe(Context app, Activity top) {
        StringBuilder out = new StringBuilder();
        out.append("activity: ").append(top == null ? "(none)" : top.getClass().getName()).append('\n');
        if (top != null) texts(top.getWindow().getDecorView(), out, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out, "  ");
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            out.append("notification: ").append(notification.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" / ").append(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out, String indent) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof WebView) {
            // A web view is shown as the URL it loaded last.
            out.append(indent).append("web page: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are printed at the same indent, so the output is a flat list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out, indent);
        }
    }

    private static void screenshot(Activity top, String file) throws Exception {
        if (top == null) return;
        View root = top.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1 when the view has not been laid out, since
        // createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Half-transparent black (alpha 128 of 255) dims the screen behind the dialog.
            canvas.drawARGB(128, 0, 0, 0);
            // Centers the dialog on the screen. For a 1080-pixel-wide screen and a 900-pixel-wide
            // dialog, the shift is (1080 - 900) / 2 = 90 pixels.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + file);
    }
}
