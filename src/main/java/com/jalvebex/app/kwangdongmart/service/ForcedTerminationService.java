/*
 * Service with no binding (onBind returns null) that logs when the app's task is removed and then
 * stops itself.
 */
package com.jalvebex.app.kwangdongmart.service;

import app.push2.AppLog;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** ── 강제 종료 감지 서비스 ─────────────────────────────────────────────── */
public final class ForcedTerminationService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        AppLog.info("###", "강제 종료");
        stopSelf();
    }
}
