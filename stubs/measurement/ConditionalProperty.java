// Stand-in for Play services measurement's conditional user property (zzac): app id and user property.
package measurement;

public class ConditionalProperty {
    public String appId;
    public UserProperty userProperty;

    public static class UserProperty {
        public Object value;

        public Object getValue() {
            return value;
        }
    }
}
