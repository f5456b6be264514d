// Stand-in for ML Kit's logging options (Firelog enabled, its event type); all instances are equal.
package app.push2;

public final class LoggerOptions {
    @Override
    public boolean equals(Object other) {
        return other instanceof LoggerOptions;
    }

    @Override
    public int hashCode() {
        return LoggerOptions.class.hashCode();
    }
}
