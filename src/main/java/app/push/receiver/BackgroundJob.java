package app.push.receiver;

import app.trace.TraceSettings;

import android.os.Trace;

import m.client.push.library.service.UPNSJobService;

/**
 * Mode 0 releases the shared UPNS wake lock. Any other mode runs the emoji initialisation inside a
 * trace section.
 */
public final class BackgroundJob implements Runnable {
    public final int mode;

    public BackgroundJob(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (UPNSJobService.wakeLock != null) {
                    if (UPNSJobService.wakeLock.isHeld()) {
                        UPNSJobService.wakeLock.release();
                    }
                    // The reference is cleared even when the lock was not held, so a later acquire
                    // starts from a new lock.
                    UPNSJobService.wakeLock = null;
                    return;
                }
                return;
            default:
                try {
                    int level = TraceSettings.level;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (androidx.emoji2.text.i_2.j != null) {
                        androidx.emoji2.text.i_2.a().c();
                    }
                } catch (Throwable th) {
                    // The trace section is closed on failure too, so begin and end stay paired.
                    int level = TraceSettings.level;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
        }
    }
}
