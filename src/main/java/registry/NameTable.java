package registry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The receiver classes the app declares for the push actions: for an action suffix, the class
 * names of the manifest receivers that take the app's package name followed by that suffix.
 */
public final class NameTable {
    public static Context context;

    public NameTable(Context context) {
        // Keeps the application context in a static field. It is shared by all instances and
        // outlives any activity passed in.
        NameTable.context = context.getApplicationContext();
    }

    // One list for all the given suffixes; an action that no receiver declares adds nothing.
    public static ArrayList toList(String[] suffixes) {
        ArrayList names = new ArrayList();
        // Before any instance is built, every list is empty.
        if (context == null) {
            return names;
        }
        String packageName = context.getPackageName();
        for (String suffix : suffixes) {
            // setPackage limits the query to this app's own receivers.
            Intent intent = new Intent(packageName + suffix).setPackage(packageName);
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            for (ResolveInfo info : receivers) {
                // A receiver that takes several suffixes is listed once, in first-seen order. {A}
                // for .X and {A, B} for .Y gives [A, B].
                if (!names.contains(info.activityInfo.name)) {
                    names.add(info.activityInfo.name);
                }
            }
        }
        return names;
    }
}
