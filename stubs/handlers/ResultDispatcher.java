// Stand-in for the static dispatch that TaskRunner kind 15 calls (library origin not identified): it records
// what it was given.
package handlers;

import payload.DispatchItem;

public class ResultDispatcher {
    public DispatchItem lastItem;

    public static void dispatch(ResultDispatcher dispatcher, DispatchItem item) {
        dispatcher.lastItem = item;
    }
}
