// Stand-in for two library classes R8 gave one name: ML Kit's telemetry log event (details, systemInfo) and
// Kotlin's regex match result (match, with its cached group values).
package app.support;

import java.util.regex.MatchResult;

import app.sysinfo.SystemInfo;

public final class ValueHolder {
    public Object details;
    public SystemInfo systemInfo;
    public MatchResult match;
    public Object cachedGroups;

    public ValueHolder(Object details) {
        this.details = details;
    }

    public ValueHolder(MatchResult match) {
        this.match = match;
    }
}
