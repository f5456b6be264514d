// Stand-in for a shaded ML Kit class whose static the language-list loop reads only to initialise the class; the
// decompiled code types it as a measurement class, and nothing uses the value.
package app.core;

import com.google.android.gms.internal.measurement.g1_2;

public final class SharedDefaults {
    public static final g1_2 DEFAULT = null;

    private SharedDefaults() {}
}
