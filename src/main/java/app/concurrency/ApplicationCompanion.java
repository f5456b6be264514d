package app.concurrency;

import android.content.Context;

import com.jalvebex.app.kwangdongmart.common.BaseApplication;

/** BaseApplication's companion: hands out the application context. */
public final class ApplicationCompanion {
    public final int size;

    public ApplicationCompanion(int size) {
        this.size = size;
    }

    public Context getContext() {
        return BaseApplication.instance.getApplicationContext();
    }
}
