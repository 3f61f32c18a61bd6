/*
 * Runs as a started, unbound Android service that owns the socket's lifetime. onCreate makes it a
 * foreground service on Android O and later, starts SocketManager, schedules a 15-second heartbeat
 * and registers with EventBus. Chat records and SocketDeduction events become one-element JSON
 * arrays that sendHandler passes to SocketManager.send, and MsgEvent 567 restarts the connection.
 * After each deduction it fetches the balance, updates App's copy and may post event 119 when the
 * result is negative. onDestroy closes the socket, stops the thread and empties both handlers.
 */
package com.torletor.tc2.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.manager.IntentLauncher;
import com.torletor.tc2.models.ChatRecordBean;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.SocketDeduction;
import com.torletor.tc2.utils.BuglyLogUtil;
import com.torletor.tc2.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 长连接：心跳与收发消息
 */
public class WebSocketService extends Service {

    /**
     * Created without a Looper, so it binds to the thread building the service, the main thread.
     * Message 0 sends "hb" and queues the next one; removing pending 0s first keeps a single
     * heartbeat chain even if 0 was queued twice.
     */
    private Handler heartbeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                SocketManager.getInstance().send("hb" + "\r\n");//发送心跳
                heartbeatHandler.removeMessages(0);//先移除所有0
                heartbeatHandler.sendEmptyMessageDelayed(0,15000);//15秒
            }
        }
    };
    /**
     * 发送出去的消息
     */
    private Handler sendHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cases 1 and 2 behave alike: the JSON text gets a CRLF ending and goes to
            // SocketManager.send, which writes on a new thread.
            switch (msg.what) {
                case 1://SocketDeduction
                    String mm = (String) msg.obj + "\r\n";
                    SocketManager.getInstance().send(mm);
                    break;
                case 2://ChatRecordBean
                    String mm2 = (String) msg.obj + "\r\n";
                    SocketManager.getInstance().send(mm2);
                    break;
            }
        }
    };

    /**
     * Starts true. While true, a deduction whose balance result is at or below zero only flips it
     * to false. While false, a negative result posts 119. Event 598 sets it back to true.
     */
    private ReconnectFlag reconnectFlag;

    private class ReconnectFlag {
        private boolean isConnected = true;

        public boolean isConnected() {
            return isConnected;
        }

        public void setConnected(boolean connected) {
            isConnected = connected;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {//调用startService(intent)或bindService就会执行
        super.onCreate();
        Log.i("WebSocketService", "onStartCommand onCreate");

        try {

            // On O and later the service goes foreground with an ongoing notification on a
            // high-importance channel; any exception is logged and reported, and the socket still
            // starts below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "uploadService";
                NotificationChannel channel = new NotificationChannel(channelId, "upload", NotificationManager.IMPORTANCE_HIGH);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);

                Notification.Builder builder = new Notification.Builder(getApplicationContext(), channelId)
                        .setSmallIcon(R.mipmap.logo)
                        .setContentTitle("")
                        .setContentText("")
                        .setAutoCancel(false)
                        .setOngoing(true);


                //开启前台服务
                Notification notification = builder.build();
                Log.d("WebSocketService", "onCreate: ");

                IntentLauncher.startForeground(this, 1, notification);
                Log.i("WebSocketService", "startForeground");
            }
        } catch (Exception e) {
            Log.i("WebSocketService", "Exception"+e);
            BuglyLogUtil.reportError(e);
            Log.e("http-info","UploadService"+e.getMessage());
        }


        // start2 only builds and starts SocketThread, so the connect itself happens off the main
        // thread.
        SocketManager.getInstance().start2(WebSocketService.this);
        //启动心跳
        heartbeatHandler.sendEmptyMessageDelayed(0, 15000);
        // Created before EventBus registration, so no subscriber can run while it is null.
        reconnectFlag = new ReconnectFlag();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // closeSocket must come before stop, because stop nulls SocketManager's thread reference.
        SocketManager.getInstance().closeSocket();
        SocketManager.getInstance().stop();
        // Clearing both queues ends the heartbeat chain and drops sends still waiting.
        heartbeatHandler.removeCallbacksAndMessages(null);
        sendHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 将聊天记录通过Socket发送出去（类型4、5不发送）
     *
     * @param chatRecordBean
     */
    @Subscriber
    public void onEventMainThread(ChatRecordBean chatRecordBean) {
        // A null record passes both type checks and is added to the list.
        if (chatRecordBean != null && chatRecordBean.getType() == 4) {
            return;
        }
        if (chatRecordBean != null && chatRecordBean.getType() == 5) {
            return;
        }
        // Serialized here on the main thread; the write happens later through sendHandler and a
        // worker thread.
        List list = new ArrayList();
        list.add(chatRecordBean);
        String msg = JSON.toJSONString(list);
        Message message = new Message();
        message.obj = msg;
        message.what = 2;
        sendHandler.sendMessage(message);
    }


    @Subscriber
    public void onEventMainThread(MsgEvent event) {

        // 567 comes from SocketThread.send when output is null or a write fails; closeSocket then
        // start2 replaces the thread with a fresh connection.
        if (event.getType() == 567) {
            Log.e("jdoe", "##########################SOCKET_RECONNECT " );
            SocketManager.getInstance().closeSocket();
            SocketManager.getInstance().start2(WebSocketService.this);
        }else if(event.getType() == 598){
            if(reconnectFlag != null)
                reconnectFlag.setConnected(true);
        }
    }

    /*
     * 发送信息的处理
     */
    @Subscriber
    public void onEventMainThread(SocketDeduction deduction) {
        // The deduction is queued first; the balance fetch runs whether or not the write reaches
        // the server.
        List list = new ArrayList();
        list.add(deduction);
        String msg = JSON.toJSONString(list);
        Message message = new Message();
        message.obj = msg;
        message.what = 1;
        sendHandler.sendMessage(message);

        // Type 1 subtracts App.unusedCountU from the fetched balance and every other type
        // App.unusedCountV; otherwise both callbacks match.
        if (deduction.getType()==1) {
            CommonHelper.fetchBalance(new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The cast binds to the float alone: result "3.7" with unusedCountU 4 gives 3
                    // - 4 = -1, which clears the flag if it was set, or else posts 119.
                    int val = (int) Float.valueOf(result).floatValue() - App.unusedCountU;
                    if (reconnectFlag.isConnected() && val <= 0) {
                        reconnectFlag.setConnected(false);
                    } else if (val < 0) {
                        App.setBalance(0);
                        EventBus.getDefault().post(new MsgEvent("", 119));
                    }
                    App.setBalance(val);
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }else {
            CommonHelper.fetchBalance(new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Same rules as the type 1 callback, with App.unusedCountV subtracted.
                    int val = (int) Float.valueOf(result).floatValue() - App.unusedCountV;
                    if (reconnectFlag.isConnected() && val <= 0) {
                        reconnectFlag.setConnected(false);
                    } else if (val < 0) {
                        App.setBalance(0);
                        EventBus.getDefault().post(new MsgEvent("", 119));
                    }
                    App.setBalance(val);
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
    }




}
