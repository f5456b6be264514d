// Stand-in for Gson under its shrunk name: wraps the served com.google.gson.Gson.
package v3;

import com.google.gson.Gson;

public final class k_2 {
    public final Gson a = new Gson();
}
