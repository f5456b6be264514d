// Stand-in for the item that TaskRunner kind 15 hands to handlers.ResultDispatcher (library origin not identified).
package payload;

public class DispatchItem {
}
