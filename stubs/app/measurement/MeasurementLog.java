// Stand-in for Play services measurement's logger as PushDispatchTask names it: the same as measurement.MeasurementLog.
package app.measurement;

public class MeasurementLog extends measurement.MeasurementLog {
}
