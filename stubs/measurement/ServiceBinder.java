// Stand-in for Play services measurement's service binder (zzgz / zzhk): the engine it works on.
package measurement;

public class ServiceBinder {
    public final MeasurementEngine engine;

    public ServiceBinder(MeasurementEngine engine) {
        this.engine = engine;
    }
}
