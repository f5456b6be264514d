// Stand-in for Play services' AppMeasurementDynamiteService (name kept): its measurement host.
package com.google.android.gms.measurement.internal;

import app.measurement.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost host;
}
