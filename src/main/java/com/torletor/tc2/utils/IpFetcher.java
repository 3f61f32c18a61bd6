/*
 * Holds a URL path helper and a method that asks a public web service for the device's public IP
 * on a new thread, then parses a JSON object out of the reply. The thread stores the result in the
 * instance field ip and in App.unusedStringT. Callers read a fresh value from either of these
 * after the thread finishes.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torletor.app.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * IP获取工具类
 * 用于从网络获取当前设备的公网IP地址
 */
public class IpFetcher {
	String ip = "";

	/**
	 * 从URL路径获取文件名
	 * @param url 完整的URL路径
	 * @return 文件名，如果路径无效则返回null
	 */
	public static String getLastPathSegment(String url) {
		if(TextUtils.isEmpty(url) ) {
			return null;
		}
		
		if(url.indexOf("/")!=-1) {
			// Returns the text after the last slash: a/b/c.png gives c.png, and a trailing slash
			// gives an empty string.
			return url.substring(url.lastIndexOf("/") + 1, url.length());
		} else {
			return null;
		}
	}

	public String fetchIpAddress(Context context) {
		// 在后台线程中获取，这里返回的是调用时 ip 的当前值
		new Thread() {
			public void run() {
				super.run();
                HttpURLConnection connection = null;
                try{
                    URL url = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
                    connection = (HttpURLConnection) url.openConnection();
                    // A non-200 response leaves ip unchanged.
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        StringBuilder builder = new StringBuilder();
                        try {
                            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                            String line = "";
                            while ((line = in.readLine()) != null) {
                                builder.append(line).append("\n");
                            }
                        } finally {
                            inputStream.close();
                        }
                        // The reply wraps a JSON object in other text, so the span from the first
                        // { through the first } is cut out; if there is no brace, substring throws
                        // and the catch below handles it.
                        int start = builder.indexOf("{");
                        int end = builder.indexOf("}");
                        builder = new StringBuilder(builder.substring(start, end + 1));
                        JSONObject json = new JSONObject(builder.toString());
                        // Empty string when the cip field is missing.
                        ip = json.optString("cip", "");
                        App.unusedStringT = ip;
                    }
                }catch (Throwable t){
                    t.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }


				Log.e("devtag", "############################ip : " + ip);
				Log.e("devtag", "############################ip : " + ip);
				Log.e("devtag", "############################ip : " + ip);
			}
		}.start();
 		return ip;
	}
}
