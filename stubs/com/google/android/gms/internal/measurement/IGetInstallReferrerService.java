// Stand-in for the Install Referrer service interface (IGetInstallReferrerService).
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface IGetInstallReferrerService extends IInterface {
}
