// Stand-in for Play services measurement's event parcel (zzau): name and origin.
package app.measurement;

public class EventData {
    public String name;
    public String origin;
}
