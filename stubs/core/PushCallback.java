// Stand-in for a library callback interface that app.config.PushManager implements (merged into it by the shrinker): only the member it overrides.
package core;

import java.io.Serializable;

public interface PushCallback {
    void onResult(int action, Serializable data);
}
