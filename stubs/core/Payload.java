// Stand-in for the library payload type that app.config.PushManager.wrap hands to PayloadWrapper: a marker, nothing of it is called.
package core;

public interface Payload {
}
