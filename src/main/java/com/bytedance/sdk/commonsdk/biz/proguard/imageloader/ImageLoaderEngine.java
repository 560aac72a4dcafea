/*
 * Keeps the shared runtime state of an image loader built from one ImageLoaderConfiguration. It
 * holds the two task executors taken from the configuration, an extra cached thread pool, a
 * synchronized map from integer ids to URIs, per-URI locks, and atomic pause, stop and
 * network-deny flags with a monitor object for pausing. recreateExecutorsIfShutdown rebuilds
 * default executors that were shut down, so it belongs before new work is submitted to them.
 * isLocalUri separates asset, file and drawable URIs from all others.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageloader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import noveluniversalimageloader.core.ImageLoaderConfiguration;

import app.exception.download.Scheme;

/**
 * Holds the executors, per-URL locks and state flags used for image loading,
 * based on the given ImageLoader configuration.
 */
public class ImageLoaderEngine {
    /**
     * Synchronized wrapper, so single get and put calls are thread-safe; iterating over it still
     * needs a lock on the map itself.
     */
    public final Map<Integer, String> idUrlMap = Collections.synchronizedMap(new HashMap<Integer, String>());

    public final ImageLoaderConfiguration configuration;

    public Executor taskExecutor;
    public Executor taskExecutorForCachedImages;
    public Executor cachedThreadPool;
    /**
     * Keys are held weakly, so a URI's lock entry can disappear once nothing else strongly
     * references that key string; this map is not synchronized.
     */
    public final Map<String, ReentrantLock> urlLocks = new WeakHashMap<String, ReentrantLock>();

    public final AtomicBoolean isPaused = new AtomicBoolean(false);

    public final AtomicBoolean isStopped = new AtomicBoolean(false);

    public final AtomicBoolean isNetworkDenied = new AtomicBoolean(false);

    public final Object pauseLock = new Object();

    public ImageLoaderEngine(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;

        taskExecutor = configuration.taskExecutor;
        taskExecutorForCachedImages = configuration.taskExecutorForCachedImages;
        // Unbounded pool that creates threads on demand and reuses idle ones, using the thread
        // factory ImageUtils2 builds from these arguments.
        cachedThreadPool = Executors.newCachedThreadPool(ImageUtils2.createThreadFactory(5, "uil-pool-d-"));
    }

    /**
     * Recreates the default executors if they have been shut down; custom executors are left untouched.
     */
    public final void recreateExecutorsIfShutdown() {
        // Non-custom executors must be ExecutorService instances, or this cast throws
        // ClassCastException. A replacement is built from the configuration's pool size, priority
        // and processing type.
        if (!configuration.customExecutor && ((ExecutorService) taskExecutor).isShutdown()) {
            taskExecutor = ImageUtils2.createExecutor(configuration.threadPoolSize, configuration.threadPriority, configuration.tasksProcessingType);
        }
        if (!configuration.customExecutorForCachedImages && ((ExecutorService) taskExecutorForCachedImages).isShutdown()) {
            taskExecutorForCachedImages = ImageUtils2.createExecutor(configuration.threadPoolSize, configuration.threadPriority, configuration.tasksProcessingType);
        }
    }

    public final boolean isLocalUri(String uri) {
        final Scheme scheme = Scheme.ofUri(uri);
        // For example, a file URI yields true; any other scheme Scheme.ofUri reports gives false.
        if (scheme == Scheme.ASSETS || scheme == Scheme.FILE || scheme == Scheme.DRAWABLE) {
            return true;
        }
        return false;
    }
}
