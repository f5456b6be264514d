// Stand-in for Play services measurement's app info parcel (zzq).
package app.measurement;

public class AppInfo {
    public final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }
}
