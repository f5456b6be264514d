// Stand-in for Play services measurement's app info parcel (zzq): the app it describes.
package measurement;

public class AppRecord {
    public final String packageName;

    public AppRecord(String packageName) {
        this.packageName = packageName;
    }
}
