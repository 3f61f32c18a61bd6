/*
 * Uploads local files in two steps: fetchUploadToken posts the chosen remote file name to the
 * token endpoint, and once a token comes back App.uploadManager.put sends the file. uploadFile
 * wires both steps inline and returns the stored key. uploadFiles runs one chain per path with
 * generated names and a shared success counter, and uploadVideo adds progress reporting through
 * TokenCallback. Results come only through callbacks, not return values.
 */
package com.torletor.tc2.utils;

import android.app.Activity;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.upload.UploadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtils {

    /**
     * Forwards the response's result field as the token. On a request failure it passes the
     * exception message, which may be null, to onFailure.
     */
    public static void fetchUploadToken(String fileName, final ResultCallback<String> apiCallback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("fileName", fileName);
            MyRequest.sendPostRequest(ApiUrls.UPLOAD_TOKEN_URL, params, new MyResponseCallback<OtherData>() {
                @Override
                public void onFailure(MyException e) {
                    super.onFailure(e);
                    apiCallback.onFailure(e.getMessage());
                }

                @Override
                public void onSuccess(OtherData respBody) {
                    super.onSuccess(respBody);
                    apiCallback.onSuccess(respBody.getResult());
                }
            }, OtherData.class, false);
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here; they are
            // printed and reported, but apiCallback is not told.
            e.printStackTrace();
            BuglyLogUtil.reportError(e);
        }
    }

    public static void uploadFile(final Activity activity, final String path, final String fileName, final ResultCallback<String> callback) {
        try {
            fetchUploadToken(fileName, new ResultCallback<String>() {
                @Override
                public void onSuccess(String token) {
                    // The file name used to request the token is also passed as the upload key.
                    App.uploadManager.put(path, fileName, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject result) {
                                    if (info.isOK()) {
                                        try {
                                            // The stored key is read from the upload response
                                            // JSON; a missing "key" field becomes a failure
                                            // carrying the JSONException text.
                                            callback.onSuccess(result.getString("key"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            callback.onFailure(e.toString());
                                        }
                                    } else {
                                        Log.i("qiniu", "Upload Fail" + "info:" + info.toString());
                                        callback.onFailure(info.toString());
                                    }
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + result);
                                }
                            }, null);
                }

                @Override
                public void onFailure(String message) {
                    callback.onFailure(message);
                }
            });
        } catch (Exception e) {
            // Synchronous failures go to the callback as well as to the error reporter, unlike in
            // fetchUploadToken.
            e.printStackTrace();
            callback.onFailure(e.getMessage());
            BuglyLogUtil.reportError(e);
        }
    }

    public static void uploadFiles(final BaseActivity activity, String[] paths, final ResultCallback<List<String>> callback) {
        // Null or empty input returns without calling the callback.
        if (paths != null && paths.length > 0) {
            final List<String> results = new ArrayList<>();
            final int total = paths.length;
            final int[] counter = {0};
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                try {

                    // Each file gets a random UUID name, added to results in path order before any
                    // upload starts. The success list therefore lines up with the paths, even
                    // though the uploads finish in any order.
                    String fileName = UUID.randomUUID() + "";
                    results.add(fileName);
                    // All chains share counter and total, so onSuccess fires once after every file
                    // succeeds, for example after the 3rd of 3. Each failing file sends its own
                    // onFailure.
                    fetchUploadToken(fileName, new MultiUploadCallback(path, fileName, counter, total, callback, results, activity));
                } catch (Exception e) {
                    e.printStackTrace();
                    BuglyLogUtil.reportError(e);
                }
            }
        }
    }

    public static void uploadVideo(final String path, final String fileName, final UploadManager.UploadListener listener) {
        try {
            fetchUploadToken(fileName, new TokenCallback(path, fileName, listener));
        } catch (Exception e) {
            e.printStackTrace();
            BuglyLogUtil.reportError(e);
            // Only synchronous exceptions reach this branch; token errors arrive asynchronously
            // through TokenCallback.onFailure instead.
            if (listener != null)
                listener.onFail(FileKeys.getKey(path), e.getMessage());
        }
    }

}
