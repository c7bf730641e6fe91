/*
 * enqueue wraps each request in a Task with a fresh id, records it in a concurrent map and hands
 * it to a thread pool whose queue orders waiting tasks by priority. Each task downloads through
 * OkHttpDownloader, loops again on IOException, and posts progress, completion or error to the
 * listener through a main-thread Handler. cancel removes the task from the map, flags it and
 * cancels its live Call; the flag is checked again inside each posted callback, so a callback that
 * runs after the cancel does not reach the listener.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

/**
 * Runs downloads, as many at once as its configuration allows; waiting ones start by priority.
 * A failed download is tried again after its delay; a cancelled one stops, leaves no file and
 * reports nothing.
 */
public class DownloadManager {
    public static class Config {
        public Context context;
        public OkHttpDownloader downloader;
        /** Downloads that run at once. */
        public int concurrentLimit;
    }

    public final Context context;
    public final OkHttpDownloader downloader;
    private final ThreadPoolExecutor executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    public DownloadManager(Config config) {
        context = config.context;
        downloader = config.downloader;
        // Core and maximum sizes are both the limit, so at most concurrentLimit tasks run and the
        // unbounded PriorityBlockingQueue holds the rest; a limit of zero or less makes this
        // constructor throw IllegalArgumentException.
        executor = new ThreadPoolExecutor(config.concurrentLimit, config.concurrentLimit, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        // Idle threads, core ones included, end after 30 seconds, so an idle manager keeps no
        // threads alive.
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the request and gives its id. */
    public int enqueue(DownloadRequest request) {
        // ids starts at 0 and is incremented before use, so the first request gets id 1.
        Task task = new Task(ids.incrementAndGet(), request);
        // Registered before execute, so a cancel right after enqueue can already find the task.
        tasks.put(task.id, task);
        executor.execute(task);
        return task.id;
    }

    public void cancel(int id) {
        // Removing first makes a repeated cancel, or a cancel of a finished task, do nothing.
        Task task = tasks.remove(id);
        if (task != null) {
            task.cancelled = true;
            Call call = task.call;
            // call is null before the first attempt opens it; the task then sees cancelled at the
            // top of its loop and never downloads.
            if (call != null) {
                call.cancel();
            }
        }
    }

    private final class Task implements Runnable, Comparable<Task> {
        final int id;
        final DownloadRequest request;
        volatile boolean cancelled;
        volatile Call call;

        Task(int id, DownloadRequest request) {
            this.id = id;
            this.request = request;
        }

        @Override
        public int compareTo(Task other) {
            // Operands are reversed so a higher priority sorts as smaller and leaves the queue
            // first: for this HIGH and other LOW, LOW.compareTo(HIGH) gives -2, placing HIGH
            // ahead.
            return other.request.priority.compareTo(request.priority);
        }

        @Override
        public void run() {
            File file = new File(request.file);
            // An attempt begins only while not cancelled; attempt counts from 0, so retries 2
            // allows attempts 0, 1 and 2, three in all.
            for (int attempt = 0; !cancelled; attempt++) {
                try {
                    // The Call is stored before the transfer so cancel can reach the running
                    // request.
                    call = downloader.newCall(request.url);
                    downloader.save(call, file, request.progressIntervalMillis, new OkHttpDownloader.Progress() {
                        @Override
                        public void onProgress(final int percent) {
                            deliver(() -> request.listener.onProgress(percent));
                        }
                    });
                    // Removed before posting, so the id can no longer be cancelled; deliver still
                    // drops the callback if cancel ran first.
                    tasks.remove(id);
                    deliver(() -> request.listener.onComplete(file));
                    return;
                } catch (final IOException e) {
                    // The partial file is deleted after every failed attempt, whether or not it
                    // was cancelled.
                    file.delete();
                    if (cancelled) {
                        return;
                    }
                    // Once the attempt count reaches retries the error is reported; with retries 0
                    // the first failure ends the task.
                    if (attempt >= request.retries) {
                        tasks.remove(id);
                        deliver(() -> request.listener.onError(e));
                        return;
                    }
                    try {
                        // The wait happens on the pool thread, so a download waiting to retry
                        // keeps one of the concurrent slots.
                        Thread.sleep(request.retryDelayMillis);
                    } catch (InterruptedException interrupted) {
                        // An interrupt during the wait ends the task with no callback.
                        return;
                    }
                }
            }
        }

        void deliver(final Runnable callback) {
            main.post(() -> {
                // Checked when the post runs on the main thread, not when it is queued, so a
                // cancel in between still suppresses the callback; a null listener is skipped.
                if (!cancelled && request.listener != null) {
                    callback.run();
                }
            });
        }
    }
}
