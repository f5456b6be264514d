// Stand-in for androidx.core's Consumer.
package consumer;

public interface ValueConsumer {
    void accept(Object value);
}
