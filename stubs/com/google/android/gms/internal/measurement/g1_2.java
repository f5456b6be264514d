// Stand-in for a class R8 merged under a measurement name; app.core.SharedDefaults types its unused static with it.
package com.google.android.gms.internal.measurement;

public class g1_2 {
}
