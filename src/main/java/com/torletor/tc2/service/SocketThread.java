/*
 * Runs one TCP connection on its own thread. run() connects to ApiUrls.host and ApiUrls.port,
 * resends coins held by CoinDao, then polls the input once a second. receive() gathers the
 * available bytes into pending, cuts off one reply ending in "rx", parses its JSON with fastjson,
 * and turns server codes into EventBus posts or CoinDao updates. send() writes on the caller's
 * thread. When there is no output stream or the write fails, it stores the payload in CoinDao and
 * posts event 567, which WebSocketService answers by reconnecting.
 */
package com.torletor.tc2.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.database.CoinDao;
import com.torletor.tc2.models.Deduction;
import com.torletor.tc2.models.FeiyongBean;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.SocketDeduction;
import com.torletor.tc2.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SocketThread extends Thread {

    /**
     * Set from SocketManager's thread and read by the loop in run(), hence volatile; false ends
     * the loop after the current tick.
     */
    volatile boolean running;
    InputStream input = null;
    /**
     * Both streams are assigned in run() only after connecting; send() treats a null output as
     * offline.
     */
    OutputStream output = null;
    private Socket socket;
    private Context context;
    /**
     * Counts one-second ticks without a socket; a connected tick resets it to 0.
     */
    private int idleCount;
    // What has arrived after the last whole reply: the next replies, or one still arriving.
    private String pending = "";

    public SocketThread(Context context) {
        this.context = context;
    }

    /**
     * May be called from another thread while run() is polling; nulling socket makes run()'s
     * following ticks count as idle, while input and output keep their references.
     */
    public void closeStreams() {
        try {
            if (input != null)
                input.close();
            if (output != null)
                output.close();
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles at most one reply per call. Example: pending "ok{a}rxok{" gives indexOf 5 and
     * replyEnd 7, so respon is "ok{a}rx" and "ok{" stays in pending for the next read.
     */
    public void receive() {
        String line;
        try {
            // available() counts only bytes readable without blocking, so on a quiet socket
            // nothing is read and the call returns at the emptiness check.
            byte [] bret = new byte[input.available()];
            input.read(bret);
            // Each reply ends with "rx"; one is handled a call, and run() calls again while a
            // whole one waits.
            pending += new String(bret);
            // With no "rx" yet, indexOf gives -1 and replyEnd is 1, so respon stays empty and the
            // partial reply remains in pending.
            int replyEnd = pending.indexOf("rx") + 2;
            String respon = replyEnd < 2 ? "" : pending.substring(0, replyEnd);
            pending = pending.substring(respon.length());
            if (TextUtils.isEmpty(respon.trim())){
               return;
            }
            Log.e("jdoe","#####################doReceive : " + respon.trim());
            line = respon.trim();
            // Replies starting with "ok" are handled here and always return; the code dispatch
            // further down handles only the others.
            if (line.startsWith("ok")) {

                int start = line.indexOf("{");
                int end = line.lastIndexOf("}") + 1;//+1 ,substring包前不包后
                // Keeps the text from the first "{" through the last "}"; with no braces, or a "}"
                // only before the first "{", the reply is dropped.
                if (start == -1 || end <= start) {
                    return;
                }

                String json = line.substring(start, end);
                try {
                    Deduction deduction = JSON.parseObject(json, Deduction.class);
                    // Only codes 10074 and 10210 post events here; any other parsed code reaches
                    // the return at the end of this branch.
                    if (deduction != null) {
                        if (deduction.getCode() == 10074) {
                            EventBus.getDefault().post(new MsgEvent("",119));
                            return;
                        } else if (deduction.getCode() == 10210) {
                            EventBus.getDefault().post(new MsgEvent("",889));
                            return;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // If the brace text does not parse as a Deduction, the reply is tried as a
                    // FeiyongBean instead, using the text before the first "rx" with every "ok"
                    // removed.
                    String[] sArray = line.replace("ok", "").split("rx");
                    if (sArray == null || sArray.length == 0) {
                        return;
                    }
                    FeiyongBean feiyongBean;
                    try {
                        feiyongBean = JSON.parseObject(sArray[0], FeiyongBean.class);
                    } catch (Exception e1) {
                        return;
                    }
                    if (feiyongBean == null) {
                        return;
                    }
                    if (feiyongBean.getCode() == 10074) {
                        EventBus.getDefault().post(new MsgEvent("",119));
                        return;
                    }
                    // Only code 205 forwards the bean itself to subscribers.
                    if (feiyongBean.getCode() == 205) {
                        EventBus.getDefault().post(feiyongBean);
                    }
                }
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            // Reached only for replies not starting with "ok"; split drops trailing empty parts,
            // so "{...}rx" gives the single element "{...}".
            String[] sArray = line.replace("ok", "").split("rx");
            if (sArray == null || sArray.length == 0) {
                return;
            }
            Log.e("jdoe","############################sArray[0] : " + sArray[0]);
            Deduction deduction = JSON.parseObject(sArray[0], Deduction.class);
            if (deduction == null) {
                return;
            }
            // Codes 90001, 10077, 10023 and 10024 are dropped without any event.
            if (deduction.getCode() == 90001) {
                return;
            }
            if (deduction.getCode() == 10077) {
                return;
            }
            if (deduction.getCode() == 10023) {
                return;
            }
            if (deduction.getCode() == 10024) {
                return;
            }
            if (deduction.getCode() == 10074) {
                // The event text is built from line exactly as sArray[0] was, so it carries the
                // reply without its "rx".
                String s = "";
                if (StringUtils.isNotEmpty(line)){
                    String[] sArray3 = line.replace("ok", "").split("rx");
                    if (sArray3 != null && sArray3.length > 0){
                         s = sArray3[0];
                    }
                }
                EventBus.getDefault().post(new MsgEvent(s,119));
                return;
            } else if (deduction.getCode() == 10210) {
                EventBus.getDefault().post(new MsgEvent("",889));
                return;
            }else if (deduction.getCode() == 10092) {
                return;
            }else if (deduction.getCode() == 200) {
                // Code 200 with a video id posts that id as event 819; without one, every coin
                // CoinDao holds is cleared.
                if (deduction.getData() != null && !TextUtils.isEmpty(deduction.getData().getVideoId())) {
                    EventBus.getDefault().post(new MsgEvent(deduction.getData().getVideoId(),819));
                }else {
                    CoinDao.getInstance(context).clearCoins();
                }
                return;
            } else if (deduction.getCode() == 500) {

                // For 500, the msg field itself holds a JSON array of SocketDeduction that
                // replaces what CoinDao stores; if parsing throws, replaceCoins is not called.
                String s = deduction.getMsg();
                try {
                    List<SocketDeduction> list = JSON.parseArray(s, SocketDeduction.class);
                    CoinDao.getInstance(context).replaceCoins(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }  else if (deduction.getCode() == 90003) {
                return;
            }else if (deduction.getCode() == 90000) {
                EventBus.getDefault().post(new MsgEvent("",10009));
                return;
            } else if (deduction.getCode() != 205) {
                return;
            }

            String[] sArray2 = line.replace("ok", "").split("rx");
            if (sArray2 == null || sArray2.length == 0) {
                return;
            }
            FeiyongBean bean = JSON.parseObject(sArray2[0], FeiyongBean.class);
            EventBus.getDefault().post(bean);
        } catch (Exception e) {
            // Any exception in the dispatch above retries the text as a FeiyongBean with the same
            // 10074 and 205 rules as the "ok" branch; a second failure drops the reply.
            e.printStackTrace();
            String[] sArray = line.replace("ok", "").split("rx");
            if (sArray == null || sArray.length == 0) {
                return;
            }
            Log.e("jdoe","####################e.printStackTrace()########sArray[0] : " + sArray[0]);
            try {
                FeiyongBean feiyongBean = JSON.parseObject(sArray[0], FeiyongBean.class);
                if (feiyongBean.getCode() == 10074) {
                    EventBus.getDefault().post(new MsgEvent("",119));
                    return;
                }
                if (feiyongBean.getCode() != 205) {
                    return;
                }
                String[] sArray2 = line.replace("ok", "").split("rx");
                if (sArray2 == null || sArray2.length == 0) {
                    return;
                }
                FeiyongBean bean = JSON.parseObject(sArray2[0], FeiyongBean.class);
                EventBus.getDefault().post(bean);
            } catch (Exception e1) {
                // 无法解析的消息直接忽略
            }
        }
    }

    /**
     * With output null, messages starting with "hb" are dropped. Other payloads are parsed as a
     * SocketDeduction list and stored in CoinDao, which run() reads and resends after its next
     * connect, and event 567 is posted.
     */
    public void send(String msg) {
        try {
            if (output != null) {
                Log.e("jdoe","#####################doSend : " + msg);
                // getBytes() encodes with the platform default charset.
                output.write(msg.getBytes());
                output.flush();
            } else {
                if (msg == null) {
                    return;
                }
                if (msg.startsWith("hb")) {//心跳
                    return;
                }
                try {
                    List<SocketDeduction> list = JSON.parseArray(msg, SocketDeduction.class);
                    CoinDao.getInstance(context).replaceCoins(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("jdoe","#####################doSend : " + "out null");
                EventBus.getDefault().post(new MsgEvent("", 567));
            }

        } catch (IOException e) {
            // After a failed write, a payload other than a heartbeat is stored the same way, the
            // streams are closed and 567 asks WebSocketService for a new connection.
            if (msg != null && !msg.startsWith("hb")) {
                try {
                    List<SocketDeduction> list = JSON.parseArray(msg, SocketDeduction.class);
                    CoinDao.getInstance(context).replaceCoins(list);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            //消息发送失败，通知重新连接
            closeStreams();
            EventBus.getDefault().post(new MsgEvent("", 567));
            e.printStackTrace();
        }

    }

    public void setRunning(boolean b) {
        running = b;
    }

    @Override
    public void run() {

        // Any connect or stream error ends this thread through finally; only a later start2 call
        // opens another connection.
        try {
            socket = new Socket();
            // Called before ApiUrls.host and ApiUrls.port are read for a connect that waits at
            // most 5000 ms.
            App.applyServerSetting();
            //连接服务器
            socket.connect(new InetSocketAddress(ApiUrls.host, ApiUrls.port), 5000);
            Log.e("jdoe","#########connect server success");
            socket.setKeepAlive(true);
            //获取服务器端发来的数据流
            input = socket.getInputStream();
            //获取输出流，将发出的数据包送给服务器端
            output = socket.getOutputStream();
            Log.e("jdoe","###################run");
            // Stored coins are read and cleared before being resent; if that write fails, send()
            // stores them again.
            List<SocketDeduction> list = CoinDao.getInstance(context).getCoins();
            CoinDao.getInstance(context).clearCoins();
            list.removeAll(Collections.singleton(null));
            if (list != null && !list.isEmpty()) {
                String ss = JSON.toJSONString(list) + "\r\n";
                send(ss);
            }
            while (running) {
                //每隔一秒读取一次消息
                try {
                    // Sets the one-second polling rate; an interrupt only cuts the wait short.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // isConnected() stays true after a socket closes, so a tick counts as idle only
                // once closeStreams() has nulled socket.
                if (socket != null && socket.isConnected()) {
                    idleCount = 0;
                    // Drains every whole reply already in pending before sleeping again, since
                    // receive() handles one per call.
                    do {
                        receive();
                    } while (pending.contains("rx"));
                }else {
                    idleCount++;
                }
                // Comparing with == posts 919 once, on the fifth idle tick in a row, not on every
                // later one.
                if (idleCount == 5){
                    EventBus.getDefault().post(new MsgEvent("", 919));
                }
            }
        } catch (SocketException e) {
            Log.e("TextHandlerSocket", "################connect server error" + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TextHandlerSocket", "################connect server error" + e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                if (socket != null) {
                    socket.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
