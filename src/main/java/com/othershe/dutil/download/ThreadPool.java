package com.othershe.dutil.download;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载线程池管理. Each download holds one thread while it runs, so the core size is the number of
 * downloads at once; the queue is unbounded, so threads beyond the core size never start.
 */
public class ThreadPool {

    private int CORE_POOL_SIZE = 3;
    private int MAX_POOL_SIZE = 5;
    private long KEEP_ALIVE = 10L;
    private ThreadPoolExecutor THREAD_POOL_EXECUTOR;

    private boolean needRestart = true;

    private ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "download_task#" + mCount.getAndIncrement());
        }
    };

    private ThreadPool() {

    }

    public static ThreadPool getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Zero is ignored. A new size takes effect when the executor is next built.
     */
    public void setCorePoolSize(int size) {
        if (size == 0) return;

        CORE_POOL_SIZE = size;
        needRestart = true;
    }

    public void setMaxPoolSize(int size) {
        if (size == 0) return;

        MAX_POOL_SIZE = size;
        needRestart = true;
    }

    public int getCorePoolSize() {
        return CORE_POOL_SIZE;
    }

    /**
     * Built lazily, and built again after a size change or a shutdown.
     */
    public synchronized ThreadPoolExecutor getThreadPoolExecutor() {
        if (needRestart || THREAD_POOL_EXECUTOR.isShutdown()) {
            needRestart = false;
            if (THREAD_POOL_EXECUTOR != null) {
                // Running downloads finish on the old executor; new ones go to the new one.
                THREAD_POOL_EXECUTOR.shutdown();
            }
            THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    Math.max(MAX_POOL_SIZE, CORE_POOL_SIZE),
                    KEEP_ALIVE,
                    TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>(),
                    sThreadFactory);
        }
        return THREAD_POOL_EXECUTOR;
    }

    private static class SingletonHolder {
        private static final ThreadPool instance = new ThreadPool();
    }
}
