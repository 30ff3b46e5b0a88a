package com.lanbelio.guihua.base.modules.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two pools: one for network requests and one for other work off the main thread.
 */
public class GHThreadPoolHelper {

    private ExecutorService httpExecutorService;
    private ExecutorService workExecutorService;

    public synchronized ExecutorService getHttpExecutorService() {
        if (httpExecutorService == null) {
            httpExecutorService = Executors.newFixedThreadPool(4);
        }
        return httpExecutorService;
    }

    public synchronized ExecutorService getWorkExecutorService() {
        if (workExecutorService == null) {
            workExecutorService = Executors.newCachedThreadPool();
        }
        return workExecutorService;
    }
}
