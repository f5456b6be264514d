package callbacks;

/**
 * The push library's callback type with no required members; NoOpCallback is its empty one.
 */
public interface Callback {
}
