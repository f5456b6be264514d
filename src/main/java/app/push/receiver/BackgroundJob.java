/*
 * Runnable with two jobs picked by mode: mode 0 releases UPNSJobService's shared static wake lock,
 * and any other mode loads EmojiCompat inside a named trace section.
 */
package app.push.receiver;

import android.os.Trace;

import m.client.push.library.service.UPNSJobService;

public final class BackgroundJob implements Runnable {
    public final int mode;

    public BackgroundJob(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The lock is released only while still held, then the static is cleared, so a
                // later run with mode 0 finds null and does nothing.
                if (UPNSJobService.wakeLock != null) {
                    if (UPNSJobService.wakeLock.isHeld()) {
                        UPNSJobService.wakeLock.release();
                    }
                    UPNSJobService.wakeLock = null;
                    return;
                }
                return;
            default:
                // endSection runs on both the failing and the normal path, so the section begun
                // here is closed before any Throwable is rethrown.
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (androidx.emoji2.text.EmojiCompat.sInstance != null) {
                        androidx.emoji2.text.EmojiCompat.get().load();
                    }
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
        }
    }
}
