// Stand-in for Play services measurement's init parameters (zzio): the identity seed and the init params.
package measurement;

import com.google.android.gms.internal.measurement.InitializationParams;

public class RuntimeParams {
    public long identitySeed;
    public InitializationParams initParams;
}
