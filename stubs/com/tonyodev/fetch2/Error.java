/*
 * Stand-in for the Fetch download manager (com.tonyodev.fetch2), which no reachable registry serves:
 * just the members that the app's download package calls. Downloads run for real over OkHttp.
 */
package com.tonyodev.fetch2;

/** Why a download or a request failed, with the throwable behind it when there is one. */
public final class Error {
    private final String name;
    private final Throwable throwable;

    public Error(String name, Throwable throwable) {
        this.name = name;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return name;
    }
}
