// Stand-in for Play services' AppMeasurementDynamiteService (name kept): its runtime a.
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost a;
}
