/*
 * Stand-in for the Fetch download manager (com.tonyodev.fetch2), which no reachable registry serves:
 * just the members that the app's download package calls. Downloads run for real over OkHttp.
 */
package com.tonyodev.fetch2core;

/** A callback that Fetch calls on the main thread with a result. */
public interface Func<R> {
    void call(R result);
}
