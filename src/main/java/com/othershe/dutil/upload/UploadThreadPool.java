package com.othershe.dutil.upload;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理
 */
public class UploadThreadPool {

    private int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private int CORE_POOL_SIZE = 1;
    /**
     * The unbounded queue given to the executor means threads beyond the core size never start.
     * A value below the core size is raised to the core size when the executor is built.
     */
    private int MAX_POOL_SIZE = 2;
    private long KEEP_ALIVE = 5L;
    private ThreadPoolExecutor THREAD_POOL_EXECUTOR;

    private boolean needRestart = true;

    private UploadThreadPool() {

    }

    public static UploadThreadPool getInstance() {
        return SingletonHolder.instance;
    }

    public void setCorePoolSize(int size) {
        // Zero is ignored. A negative size is stored and makes the next rebuild throw
        // IllegalArgumentException.
        if (size == 0) return;

        CORE_POOL_SIZE = size;
    }

    public void setMaxPoolSize(int size) {
        if (size == 0) return;

        MAX_POOL_SIZE = size;
    }

    public int getCorePoolSize() {
        return CORE_POOL_SIZE;
    }

    public int getMaxPoolSize() {
        return MAX_POOL_SIZE;
    }

    private ThreadFactory sThreadFactory = new ThreadFactory() {

        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // One factory serves every rebuilt executor, so numbering continues across rebuilds:
            // download_task#0, #1, and so on.
            return new Thread(r, "download_task#" + mCount.getAndIncrement());
        }
    };

    public ThreadPoolExecutor getThreadPoolExecutor() {
        if (needRestart) {
            needRestart = false;
            // Built lazily and rebuilt only while needRestart is true, so new pool sizes take
            // effect only after setNeedRestart(true) and the next call here. The previous executor
            // is shut down, letting its queued tasks finish, and then replaced.
            if (THREAD_POOL_EXECUTOR != null) {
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

    public void setNeedRestart(boolean need) {
        needRestart = need;
    }

    private static class SingletonHolder {
        private static final UploadThreadPool instance = new UploadThreadPool();
    }
}
