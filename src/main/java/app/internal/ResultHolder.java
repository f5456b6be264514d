/*
 * Bundles a RequestConfig, an Integer count and a TimestampBundle from a ValueTriple's three slots
 * in order; wrong types fail the casts.
 */
package app.internal;

public final class ResultHolder {
    public final RequestConfig requestConfig;
    public final Integer count;
    public final TimestampBundle timestamps;

    public ResultHolder(ValueTriple values) {
        this.requestConfig = (RequestConfig) values.first;
        this.count = (Integer) values.second;
        this.timestamps = (TimestampBundle) values.third;
    }
}
