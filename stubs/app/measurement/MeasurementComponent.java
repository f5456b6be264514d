// Stand-in for a Play services measurement component (zzgm) that carries its host.
package app.measurement;

public class MeasurementComponent {
    public Object host;
}
