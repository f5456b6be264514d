// Stand-in for the Install Referrer service proxy.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.BaseProxy;

public class InstallReferrerServiceProxy extends BaseProxy implements IGetInstallReferrerService {
    public InstallReferrerServiceProxy(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
