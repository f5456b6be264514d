/*
 * Returns the application context from BaseApplication.instance, which must be set before
 * getContext is called.
 */
package com.jalvebex.app.kwangdongmart.common;

import android.content.Context;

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
