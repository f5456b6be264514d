// Stand-in for Firebase analytics' event-name lookup: the name at the same index in the second table, else
// null. The library's name tables are not carried here.
package analytics;

public final class EventNameMapper {
    public static final String[] prefixes = {};
    public static final String[] suffixes = {};

    public static String map(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
