/*
 * Immutable result type, policy and extras unpacked from a ValueTriple; a slot of the wrong type
 * fails its cast.
 */
package app.internal;

public final class ResultBundle {
    public final ResultType type;
    public final ResultPolicy policy;
    public final RequestExtras extras;

    public ResultBundle(ValueTriple values) {
        this.type = (ResultType) values.first;
        this.policy = (ResultPolicy) values.second;
        this.extras = (RequestExtras) values.third;
    }
}
