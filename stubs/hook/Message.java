// Stand-in for the library message type that ServiceHook's callbacks receive: a marker, nothing of it is called.
package hook;

public interface Message {
}
