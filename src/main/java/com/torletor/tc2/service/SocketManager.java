/*
 * Lazily creates one SocketManager, which holds at most one SocketThread: start2 stops any current
 * thread before starting a new one, and send, stop and closeSocket act on whichever thread is
 * current.
 */
package com.torletor.tc2.service;

import android.content.Context;

public class SocketManager {

    private SocketThread socketThread;
    private static SocketManager instance;

    private SocketManager() {

    }

    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public void stop() {
        socketThread.setRunning(false);
        socketThread = null;
    }

    public void closeSocket(){
        socketThread.closeStreams();
    }

    /**
     * The write runs on a new thread so the caller, often a main-thread handler, never waits on
     * socket output.
     */
    public void send(final String msg) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                if (socketThread != null) {
                    socketThread.send(msg);
                }
            }
        }.start();
    }


    /**
     * 开始接收消息，接收到消息后，进行消息解析
     *
     */
    public void start2(Context context) {
        if (socketThread == null) {
            socketThread = new SocketThread(context);
            socketThread.setRunning(true);
            socketThread.start();
        } else {
            // stop() only clears the running flag, so the old thread leaves its loop after its
            // current one-second tick while the new one connects on its own.
            stop();
            socketThread = new SocketThread(context);
            socketThread.setRunning(true);
            socketThread.start();
        }
    }


}
