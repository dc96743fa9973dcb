/*
 * Stand-in for the Fetch download manager (com.tonyodev.fetch2), which no reachable registry serves:
 * just the members that the app's download package calls. Downloads run for real over OkHttp, at most
 * the configured number at once; the list of downloads is kept in the app's own files, and every
 * listener and callback is called on the main thread.
 */
package com.tonyodev.fetch2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Fetch {
    private static Fetch instance;

    private final Context context;
    private final OkHttpDownloader downloader;
    private final ExecutorService executor;
    private final File store;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    /** Touched on the main thread only. */
    private final Map<Integer, Entry> downloads = new LinkedHashMap<>();

    private Fetch(FetchConfiguration configuration) {
        context = configuration.context;
        downloader = configuration.httpDownloader;
        executor = Executors.newFixedThreadPool(configuration.downloadConcurrentLimit, runnable -> {
            Thread thread = new Thread(runnable, "fetch");
            thread.setDaemon(true);
            return thread;
        });
        // Downloads are kept in this JSON file rather than in Fetch's database; a saved download
        // is only listed again after a restart, and no download thread starts for it.
        store = new File(context.getFilesDir(), "fetch_downloads.json");
        load();
    }

    /** One instance for the app: a configuration from the same app gets the instance already made. */
    public static synchronized Fetch getInstance(FetchConfiguration configuration) {
        if (instance == null || instance.context != configuration.context) {
            instance = new Fetch(configuration);
        }
        return instance;
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * In this stub onError is never called, and the request's priority, network type and enqueue
     * action are never read; Fetch reports a failed enqueue through onError.
     */
    public Fetch enqueue(Request request, Func<Request> onSuccess, Func<Error> onError) {
        mainHandler.post(() -> {
            // the only enqueue action: a download of the same file is cancelled and replaced
            for (Entry existing : new ArrayList<>(downloads.values())) {
                if (existing.file.equals(request.getFile())) {
                    existing.cancelled = true;
                    downloads.remove(existing.id);
                }
            }
            Entry entry = new Entry(request.getId(), request.getUrl(), request.getFile(), 0, -1);
            downloads.put(entry.id, entry);
            save();
            Download added = entry.snapshot();
            for (FetchListener listener : listeners) {
                listener.onAdded(added);
                listener.onQueued(added, false);
            }
            onSuccess.call(request);
            executor.execute(() -> download(entry));
        });
        return this;
    }

    public Fetch getDownloads(Func<List<Download>> onResult) {
        mainHandler.post(() -> {
            List<Download> result = new ArrayList<>();
            for (Entry entry : downloads.values()) {
                result.add(entry.snapshot());
            }
            onResult.call(result);
        });
        return this;
    }

    /** Removes the download and its file; a download that is still running is cancelled first. */
    public Fetch delete(int id, Func<Download> onSuccess, Func<Error> onError) {
        mainHandler.post(() -> {
            Entry entry = downloads.remove(id);
            if (entry == null) {
                onError.call(new Error("REQUEST_DOES_NOT_EXIST", null));
                return;
            }
            entry.cancelled = true;
            new File(entry.file).delete();
            save();
            Download deleted = entry.snapshot();
            for (FetchListener listener : listeners) {
                listener.onDeleted(deleted);
            }
            onSuccess.call(deleted);
        });
        return this;
    }

    /** Runs on a download thread; events are handed to the main thread while the entry is still listed. */
    private void download(Entry entry) {
        if (entry.cancelled) {
            return;
        }
        long started = System.nanoTime();
        report(entry, (listener, download) ->
                listener.onStarted(download, Collections.singletonList(new DownloadBlock()), 1));
        try (Response response = downloader.execute(entry.url)) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + entry.url);
            }
            entry.total = body.contentLength();
            File file = new File(entry.file);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Can't create " + parent);
            }
            // Each run writes the file from its first byte with no range request, so a download
            // never resumes, whereas Fetch can resume from the bytes already on disk.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1 && !entry.cancelled) {
                    out.write(buffer, 0, read);
                    entry.downloaded += read;
                    long seconds = Math.max(1, (System.nanoTime() - started) / 1_000_000_000L);
                    long speed = entry.downloaded / seconds;
                    long eta = entry.total < 0 ? -1 : (entry.total - entry.downloaded) * 1000 / Math.max(1, speed);
                    // Progress goes out after every buffer read in this stub, whereas Fetch spaces
                    // progress reports by a configurable interval.
                    report(entry, (listener, download) -> {
                        listener.onProgress(download, eta, speed);
                        listener.onDownloadBlockUpdated(download, new DownloadBlock(), 1);
                    });
                }
            }
            if (entry.cancelled) {
                // deleted while running: the file may have been opened after delete removed it
                file.delete();
                return;
            }
            if (entry.total < 0) {
                entry.total = entry.downloaded;
            }
            report(entry, (listener, download) -> listener.onCompleted(download));
        } catch (IOException e) {
            report(entry, (listener, download) -> listener.onError(download, new Error("REQUEST_NOT_SUCCESSFUL", e), e));
        }
    }

    private interface Event {
        void send(FetchListener listener, Download download);
    }

    private void report(Entry entry, Event event) {
        Download download = entry.snapshot();
        mainHandler.post(() -> {
            if (downloads.get(entry.id) != entry || entry.cancelled) {
                return;
            }
            save();
            for (FetchListener listener : listeners) {
                event.send(listener, download);
            }
        });
    }

    private void load() {
        if (!store.isFile()) {
            return;
        }
        try {
            JSONArray saved = new JSONArray(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject item = saved.getJSONObject(i);
                Entry entry = new Entry(item.getInt("id"), item.getString("url"), item.getString("file"),
                        item.getLong("downloaded"), item.getLong("total"));
                downloads.put(entry.id, entry);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't read " + store, e);
        }
    }

    private void save() {
        JSONArray saved = new JSONArray();
        try {
            for (Entry entry : downloads.values()) {
                saved.put(new JSONObject().put("id", entry.id).put("url", entry.url).put("file", entry.file)
                        .put("downloaded", entry.downloaded).put("total", entry.total));
            }
            Files.write(store.toPath(), saved.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't write " + store, e);
        }
    }

    private static final class Entry {
        final int id;
        final String url;
        final String file;
        volatile long downloaded;
        volatile long total;
        volatile boolean cancelled;

        Entry(int id, String url, String file, long downloaded, long total) {
            this.id = id;
            this.url = url;
            this.file = file;
            this.downloaded = downloaded;
            this.total = total;
        }

        Download snapshot() {
            return new Snapshot(id, url, file, downloaded, total);
        }
    }

    private static final class Snapshot implements Download {
        private final int id;
        private final String url;
        private final String file;
        private final long downloaded;
        private final long total;

        Snapshot(int id, String url, String file, long downloaded, long total) {
            this.id = id;
            this.url = url;
            this.file = file;
            this.downloaded = downloaded;
            this.total = total;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getFile() {
            return file;
        }

        @Override
        public long getDownloaded() {
            return downloaded;
        }

        @Override
        public long getTotal() {
            return total;
        }
    }
}
