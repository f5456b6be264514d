// Stand-in for an ML Kit log value type that app.internal's value classes hold; no member is called.
package app.internal;

public class ResultType {
}
