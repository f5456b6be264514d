// Stand-in for OkHttp's OkHttpClient.Builder under its shrunk name: c = interceptors; r/s/t = connect/read/write timeouts in ms.
package P4;

import java.util.ArrayList;
import java.util.List;

public final class u_2 {
    public final List<q_2> c = new ArrayList<>();
    public int r = 10_000;
    public int s = 10_000;
    public int t = 10_000;
}
