/*
 * Sends each request on a shared thread pool and hands the answer back on the main thread. A call
 * runs send and encode on the caller's thread, then execute on a pool thread, then deliver or
 * deliverFailure, which post the callback through App.mainHandler. Server settings are applied
 * before the URL is built. On every outcome, success or failure, the callback's result text is set
 * before the callback is called, and a null callback turns delivery into a no-op.
 */
package com.torletor.tc2.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.models.LoginUser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's HTTP client. url is an ApiUrls path, put after ApiUrls.currentHost. The params go
 * form-encoded (POST body or GET query) with the logged-in user's token and uId. The answer is
 * {"code", "msg", "data"}: code 200 hands data, parsed into cls, to the callback.
 */
public class MyRequest {
    /**
     * A cached pool reuses idle threads and makes new ones when all are busy, so concurrent
     * requests are not capped.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Both entry points return at once; the result arrives later, only through the callback.
     */
    public static <T> void sendPostRequest(String url, Map<String, String> params, MyResponseCallback<T> callback, Class<T> cls, boolean isList) {
        send("POST", url, params, callback, cls, isList);
    }

    public static <T> void sendGetRequest(String url, Map<String, String> params, MyResponseCallback<T> callback, Class<T> cls, boolean isList) {
        send("GET", url, params, callback, cls, isList);
    }

    private static <T> void send(final String method, String url, Map<String, String> params, final MyResponseCallback<T> callback, final Class<T> cls, final boolean isList) {
        // Called first, so any server setting it applies is in place before ApiUrls.currentHost is
        // read on the next line.
        App.applyServerSetting();
        // A url that starts with http is used as it is; any other url, such as a path, gets
        // currentHost put in front.
        final String fullUrl = url.startsWith("http") ? url : ApiUrls.currentHost + url;
        // Copies params, so adding token and uId never changes the caller's map; a null params map
        // just yields no caller entries.
        Map<String, String> all = new HashMap<>();
        if (params != null) all.putAll(params);
        LoginUser user = App.getLoginUser();
        if (user != null) {
            // A token or uId the caller supplied wins, and the user's values only fill the gaps;
            // with no logged-in user, neither is added.
            if (!all.containsKey("token")) all.put("token", user.getToken());
            if (!all.containsKey("uId")) all.put("uId", user.getuId());
        }
        // Encoded on the caller's thread, so changes made to params after this call do not affect
        // the request.
        final String body = encode(all);
        executor.execute(() -> {
            String text;
            try {
                text = execute(method, fullUrl, body);
            } catch (Exception e) {
                // Transport errors get code -1 and a null result text; String.valueOf turns a null
                // exception message into the text "null".
                deliverFailure(callback, null, new MyException(-1, String.valueOf(e.getMessage())));
                return;
            }
            deliver(text, callback, cls, isList);
        });
    }

    /**
     * Builds key=value pairs joined by &, each side URL-encoded as UTF-8. Entries with a null key
     * or value are skipped, so {a=1, b=null} gives a=1, and an empty map gives an empty string.
     * Pair order follows HashMap iteration, not insertion order.
     */
    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    private static String execute(String method, String url, String body) throws Exception {
        // For GET, the encoded params become the query: a url ending in ?page=1 with body token=t
        // becomes ?page=1&token=t, while a url without ? gets ?token=t.
        if ("GET".equals(method) && body.length() > 0) url += (url.contains("?") ? "&" : "?") + body;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 15 seconds to connect and 30 to read; going past either throws, and the error
            // reaches the -1 failure path in send.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method);
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                // Set before getOutputStream, since headers can no longer be changed once the
                // connection is open.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int status = conn.getResponseCode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // At status 400 and above the error stream is read, so the server's JSON error body
            // still reaches deliver; getErrorStream can return null, hence the null check.
            try (InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream()) {
                if (in != null) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) bytes.write(buf, 0, n);
                }
            }
            // Decoded only after all the bytes are collected, so a multi-byte UTF-8 character
            // split across two reads stays intact.
            String text = bytes.toString("UTF-8");
            // An error status with an empty body leaves nothing to parse, so it becomes an
            // exception whose message carries the status, e.g. "HTTP 502", and send reports it
            // with code -1.
            if (status >= 400 && text.isEmpty()) throw new Exception("HTTP " + status);
            return text;
        } finally {
            // Runs on every path, including thrown errors.
            conn.disconnect();
        }
    }

    /**
     * Turns the raw text into exactly one callback call. In order, a parse error, a null parse
     * result and a non-200 code each end in deliverFailure; otherwise data is converted on this
     * pool thread and only the finished result is posted.
     */
    @SuppressWarnings("unchecked")
    private static <T> void deliver(final String text, final MyResponseCallback<T> callback, Class<T> cls, boolean isList) {
        final JSONObject envelope;
        try {
            envelope = JSON.parseObject(text);
        } catch (Exception e) {
            deliverFailure(callback, text, new MyException(-1, "invalid answer"));
            return;
        }
        // A parse that yields no object, as with empty text, lands here rather than in the catch
        // above.
        if (envelope == null) {
            deliverFailure(callback, text, new MyException(-1, "empty answer"));
            return;
        }
        // getIntValue gives 0 when code is missing, so such an answer fails with code 0 and
        // whatever msg it has.
        int code = envelope.getIntValue("code");
        if (code != 200) {
            deliverFailure(callback, text, new MyException(code, envelope.getString("msg")));
            return;
        }
        // Conversion happens before post, so a binding error goes to the catch below as a failure
        // instead of being thrown on the main thread.
        try {
            if (isList) {
                JSONArray array = envelope.getJSONArray("data");
                // A missing data array yields an empty list, so onSuccessList still runs instead
                // of a failure.
                final List<T> list = array == null ? new ArrayList<T>() : array.toJavaList(cls);
                post(() -> {
                    // The callback is checked on the main thread; when it is null, the result is
                    // dropped.
                    if (callback == null) return;
                    callback.setResultText(text);
                    callback.onSuccessList(list);
                });
            } else {
                final T result;
                // String.class receives the whole raw answer, not just data; null or Object.class
                // receive data as fastjson parsed it, e.g. a JSONObject; any other class is bound
                // from data.
                if (cls == String.class) result = (T) text;
                else if (cls == null || cls == Object.class) result = (T) envelope.get("data");
                else result = envelope.getObject("data", cls);
                post(() -> {
                    if (callback == null) return;
                    callback.setResultText(text);
                    callback.onSuccess(result);
                });
            }
        } catch (Exception e) {
            // Binding errors become code -1 with the exception's message, and the raw text stays
            // available through getResultText.
            deliverFailure(callback, text, new MyException(-1, String.valueOf(e.getMessage())));
        }
    }

    /**
     * Always posts, so onFailure runs on the main thread just as onSuccess does; text is null for
     * transport errors.
     */
    private static void deliverFailure(final MyResponseCallback<?> callback, final String text, final MyException e) {
        post(() -> {
            if (callback == null) return;
            callback.setResultText(text);
            callback.onFailure(e);
        });
    }

    private static void post(Runnable runnable) {
        // App.mainHandler must exist before any request completes, since every delivery goes
        // through it.
        App.mainHandler.post(runnable);
    }
}
