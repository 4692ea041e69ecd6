/*
 * Lazily builds one shared ThreadPoolExecutor for backup uploads and rebuilds it on demand. The
 * size setters only store values. They take effect the next time getThreadPoolExecutor runs with
 * needRestart set, which shuts down the old executor and creates a new one from the current sizes.
 * needRestart starts as true, so the first call builds the pool.
 */
package com.othershe.dutil.upload;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BackupThreadPool {
    private int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private int CORE_POOL_SIZE = 1;
    private int MAX_POOL_SIZE = 2;
    private long KEEP_ALIVE = 10;
    private ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    private boolean needRestart = true;

    /**
     * Kept as a field so thread numbers keep counting up across rebuilt executors, for example
     * download_task#2 after a rebuild.
     */
    private ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "download_task#" + mCount.getAndIncrement());
        }
    };

    private BackupThreadPool() {

    }

    public static BackupThreadPool getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder class that defers creating the instance until getInstance first runs, and class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final BackupThreadPool instance = new BackupThreadPool();
    }

    public void setCorePoolSize(int corePoolSize) {
        // Zero leaves the stored size unchanged.
        if (corePoolSize == 0) {
            return;
        }
        CORE_POOL_SIZE = corePoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize) {
        if (maxPoolSize == 0) {
            return;
        }
        MAX_POOL_SIZE = maxPoolSize;
    }

    public int getCorePoolSize() {
        return CORE_POOL_SIZE;
    }

    public int getMaxPoolSize() {
        return MAX_POOL_SIZE;
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        if (needRestart) {
            needRestart = false;
            if (THREAD_POOL_EXECUTOR != null) {
                THREAD_POOL_EXECUTOR.shutdown();
            }
            // Raises the maximum to the core size when it is lower, because ThreadPoolExecutor
            // rejects a maximum below its core. With the unbounded deque, extra tasks wait in the
            // queue rather than starting threads beyond the core size.
            THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
                    Math.max(MAX_POOL_SIZE, CORE_POOL_SIZE), KEEP_ALIVE, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>(), sThreadFactory);
        }
        return THREAD_POOL_EXECUTOR;
    }

    public void setNeedRestart(boolean needRestart) {
        this.needRestart = needRestart;
    }
}
