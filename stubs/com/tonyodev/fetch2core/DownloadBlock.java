/*
 * Stand-in for the Fetch download manager (com.tonyodev.fetch2), which no reachable registry serves:
 * just the members that the app's download package calls. Downloads run for real over OkHttp.
 */
package com.tonyodev.fetch2core;

/** The part of a download that one connection fetches; the listeners only receive it. */
public final class DownloadBlock {
}
