// Stand-in for ML Kit's LibraryVersion and instance id: no library version file is bundled, so every version is "UNKNOWN".
package app.version;

import java.util.UUID;

public final class VersionResolver {
    public static final VersionResolver INSTANCE = new VersionResolver();

    private final String instanceId = UUID.randomUUID().toString();

    private VersionResolver() {}

    public String resolve(String libraryName) {
        return "UNKNOWN";
    }

    /** The ML SDK instance id of this process. */
    public String getVersion() {
        return instanceId;
    }
}
