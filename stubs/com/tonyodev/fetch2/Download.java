/*
 * Stand-in for the Fetch download manager (com.tonyodev.fetch2), which no reachable registry serves:
 * just the members that the app's download package calls. Downloads run for real over OkHttp.
 */
package com.tonyodev.fetch2;

/** One download as Fetch reports it; total is -1 until the server has told the length. */
public interface Download {
    int getId();

    String getUrl();

    String getFile();

    long getDownloaded();

    long getTotal();
}
