// Stand-in for Play services measurement's Install Referrer service connection (zzgz).
package measurement;

public class ReferrerConnection {
    public final ReferrerHandler handler;
    public final String packageName;

    public ReferrerConnection(ReferrerHandler handler, String packageName) {
        this.handler = handler;
        this.packageName = packageName;
    }
}
