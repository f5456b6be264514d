// Stand-in for Play services measurement's manifest data component (zzgf).
package measurement;

public class ManifestData extends RuntimeComponent {
    public ManifestData(MeasurementRuntime runtime) {
        super(runtime);
    }
}
