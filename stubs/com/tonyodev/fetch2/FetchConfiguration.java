/*
 * Stand-in for the Fetch download manager (com.tonyodev.fetch2), which no reachable registry serves:
 * just the members that the app's download package calls. Downloads run for real over OkHttp.
 */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2okhttp.OkHttpDownloader;

public final class FetchConfiguration {
    final Context context;
    final int downloadConcurrentLimit;
    final OkHttpDownloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        context = builder.context;
        downloadConcurrentLimit = builder.downloadConcurrentLimit;
        httpDownloader = builder.httpDownloader;
    }

    public static final class Builder {
        private final Context context;
        /**
         * Stays 0 unless set, unlike Fetch's default of 1; Fetch builds its thread pool with
         * Executors.newFixedThreadPool, which throws IllegalArgumentException for a limit below 1.
         */
        private int downloadConcurrentLimit;
        /**
         * Stays null unless set; Fetch's own configuration falls back to a built-in downloader.
         */
        private OkHttpDownloader httpDownloader;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            downloadConcurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(OkHttpDownloader downloader) {
            httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
