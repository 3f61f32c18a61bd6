/*
 * Interprets bridge URLs raised by page JavaScript and answers through injected script or native
 * calls. handleJsRequest branches on the URL authority: dispatch_message asks the page to run
 * _fetchQueue, and private with a /setresult/ path carries a scene name and a Base64 payload. For
 * the fetch-queue scene the payload is decoded to a JSON array, and handleCallMethods hands each
 * call-typed message to JSFunctionBridage.invoke. The static maps, filled once at class load, turn
 * those strings into the int codes the switches use.
 */
package com.module.chatroom_zy.chatroom.gift.effects.web.webview;

import android.util.Base64;

import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.torletor.tc2.base.BaseActivity;

import java.net.URI;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LizhiJSBridge {
    private static final String AUTHORITY_DISPATCH_MESSAGE = "dispatch_message";
    private static final String AUTHORITY_PRIVATE = "private";
    private static final String SCENE_FETCHQUEUE = "SCENE_FETCHQUEUE";
    private static final String SCENE_HANDLEMSGFROMLIZHI = "SCENE_HANDLEMSGFROMLIZHI";
    private static final int AUTHORITY_DISPATCH_MESSAGE_INDEX = 1;
    private static final int AUTHORITY_PRIVATE_INDEX = 2;
    private static final int SCENE_FETCHQUEUE_INDEX = 10001;
    private static final int SCENE_HANDLEMSGFROMLIZHI_INDEX = 10002;

    private static final String PATH_SET_RESULT_PREFIX = "/setresult/";

    public static final String MSG_TYPE_CALL = "call";
    public static final String MSG_TYPE_CALLBACK = "callback";

    private static final HashMap<String, Integer> HOST_INDEX_MAP = new HashMap<String, Integer>();
    private static final HashMap<String, Integer> SCENE_INDEX_MAP = new HashMap<String, Integer>();

    static {
        HOST_INDEX_MAP.put(AUTHORITY_DISPATCH_MESSAGE, AUTHORITY_DISPATCH_MESSAGE_INDEX);
        HOST_INDEX_MAP.put(AUTHORITY_PRIVATE, AUTHORITY_PRIVATE_INDEX);
        SCENE_INDEX_MAP.put(SCENE_FETCHQUEUE, SCENE_FETCHQUEUE_INDEX);
        SCENE_INDEX_MAP.put(SCENE_HANDLEMSGFROMLIZHI, SCENE_HANDLEMSGFROMLIZHI_INDEX);
    }

    private static void handleCallMethods(BaseActivity activity, LWebView webView, LoadJavaScript loadJavaScript, String queueJsonArray) {
        try {
            // A parse error, a missing __msg_type or a failed invoke all land in the single catch
            // outside the loop, so every message after the bad one is dropped along with it.
            JSONArray array = new JSONArray(queueJsonArray);
            for (int i = 0; i < array.length(); i++) {
                // getString accepts an element that is itself a JSON object (org.json turns it
                // into its text) or a string holding JSON, and both are then parsed the same way.
                JSONObject json = new JSONObject(array.getString(i));
                if (MSG_TYPE_CALL.equals(json.getString("__msg_type"))) {
                    JSFunctionBridage.invoke(activity, webView, loadJavaScript, json);
                }
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    private static void handleMessageFromLizhi(BaseActivity activity, LWebView webView, LoadJavaScript loadJavaScript, String messageJson) {
    }

    public static void handleJsRequest(BaseActivity activity, LWebView webView, LoadJavaScript loadJavaScript, String url) {
        String[] parts;
        // URI.create throws IllegalArgumentException for a malformed url, and nothing here catches
        // it, so it reaches the caller.
        URI uri = URI.create(url);
        Integer index = HOST_INDEX_MAP.get(uri.getAuthority());
        Ln.e("JSBridge url = %s, index = %s", url, index);
        if (index != null) {
            switch (index.intValue()) {
                case AUTHORITY_DISPATCH_MESSAGE_INDEX:
                    loadJavaScript.loadJavaScriptString("javascript:LizhiJSBridge._fetchQueue()");
                    break;
                case AUTHORITY_PRIVATE_INDEX:
                    String path = uri.getPath();
                    if (path != null && path.startsWith(PATH_SET_RESULT_PREFIX)) {
                        // 告诉 JS 层拿消息
                        Ln.e("JSBridge call _continueSetResult ");
                        // The page is told to continue before the payload is checked, so it is
                        // notified even when the path turns out malformed or the scene unknown.
                        loadJavaScript.loadJavaScriptString("javascript:LizhiJSBridge._continueSetResult()");
                        String query = path.substring(PATH_SET_RESULT_PREFIX.length());
                        // Example: path /setresult/SCENE_FETCHQUEUE&<payload> gives query
                        // SCENE_FETCHQUEUE&<payload> and two parts; Base64 text has no ampersand,
                        // so any other count means the path is malformed and the request ends
                        // here.
                        parts = query.split("&");
                        if (parts.length != 2) {
                            return;
                        }
                        String scene = parts[0];
                        // An unknown scene maps to 0, which matches neither case and falls to the
                        // empty default.
                        int sceneIndex = SCENE_INDEX_MAP.containsKey(scene) ? SCENE_INDEX_MAP.get(scene) : 0;
                        switch (sceneIndex) {
                            case SCENE_FETCHQUEUE_INDEX:
                                byte[] msgjson = Base64.decode(parts[1], Base64.DEFAULT);
                                // The decoded bytes become text with the platform default charset,
                                // which is UTF-8 on Android.
                                String msgString = new String(msgjson);
                                handleCallMethods(activity, webView, loadJavaScript, msgString);
                                break;
                            case SCENE_HANDLEMSGFROMLIZHI_INDEX:
                                byte[] messageJson = Base64.decode(parts[1], Base64.DEFAULT);
                                String message = new String(messageJson);
                                handleMessageFromLizhi(activity, webView, loadJavaScript, message);
                                break;
                            default:
                        }
                    }
                    break;
                default:
            }
        }
    }
}
