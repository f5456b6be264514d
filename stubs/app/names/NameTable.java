// Stand-in for Crashlytics' CurrentTimeProvider as the settings transform receives it; Codec does not read it.
package app.names;

public interface NameTable {
}
