/*
 * Lazily created process-wide singleton that hands Runnables to one shared fixed pool of four
 * threads and returns their Futures. The holder class defers construction until getInstance first
 * runs, and the JVM's class-initialization lock makes sure only one instance is built.
 */
package com.torletor.tc2.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPoolManager {

    private ExecutorService executor = Executors.newFixedThreadPool(4);

    private ThreadPoolManager(){

    }

    public static ThreadPoolManager getInstance(){
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {

        static private final ThreadPoolManager instance = new ThreadPoolManager();
    }

    public Future<?> submitTask(Runnable runnable){
        // A task that arrives while all four threads are busy waits in the pool's queue. An
        // exception thrown by the task is kept in the returned Future instead of reaching the
        // caller.
        return executor.submit(runnable);
    }


}
