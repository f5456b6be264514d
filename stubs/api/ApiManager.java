// Stand-in for Play services' GoogleApiManager: its clients by API key.
package api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiManager {
    public final Map clients = new ConcurrentHashMap();
}
