// Stand-in for the three-slot builder of ML Kit's AutoValue log values (RequestConfig, ResultBundle, ResultHolder).
package app.internal;

public class ValueTriple {
    public Object first;
    public Object second;
    public Object third;
}
