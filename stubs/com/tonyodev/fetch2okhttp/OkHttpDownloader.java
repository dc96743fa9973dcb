/*
 * Stand-in for Fetch's OkHttp downloader (com.tonyodev.fetch2okhttp), which no reachable registry serves:
 * opens the connection for a download through the OkHttp client it wraps.
 */
package com.tonyodev.fetch2okhttp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    public Response execute(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }
}
