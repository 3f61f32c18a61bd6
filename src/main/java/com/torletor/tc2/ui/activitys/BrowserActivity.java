/*
 * Shows a web page in a WebView under a title bar, taking the URL, the title and an extra value
 * from the launching intent. Links the page opens are intercepted: a few fixed addresses open
 * other screens or close this one, and any other address loads in the same view.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.views.CommonWhiteTitle;

public class BrowserActivity extends BaseActivity {
	/**
	 * url comes from the extra key, and extraData from extra2; extraData is forwarded to the
	 * user-info screen.
	 */
	private String url, extraData;
	WebView webView;
	private CommonWhiteTitle titleBar;
	private String content;
	@Override
	public void onBackPressed() {
		// Back closes the screen at once instead of going back through the WebView's history.
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("extra");
			content = intent.getStringExtra("content");
		} else {
			url = "http://app.example";
		}

		extraData = intent.getStringExtra("extra2");
		webView = findViewById(R.id.browser_webview);
		webView.getSettings().setUserAgentString("socialclient");
		webView.setHorizontalScrollBarEnabled(false);//水平不显示
		webView.setVerticalScrollBarEnabled(false); //垂直不显示

		webView.getSettings().setJavaScriptEnabled(true);
		titleBar = findViewById(R.id.browser_title);
		titleBar.setTitleText(intent.getStringExtra("extra1"));
		titleBar.ellipsizeTitle();
		titleBar.setActivity(this);
		webView.setWebViewClient(webViewClient);
		// A missing or empty extra1 title is replaced by a fixed title.
		if (TextUtils.isEmpty(intent.getStringExtra("extra1"))) {
			titleBar.setTitleText("支付");
		}

		Window window = getWindow();
		window.setFormat(PixelFormat.TRANSLUCENT);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// When the extra URL is null or empty nothing is loaded, which leaves the page blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}

	}
	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * WebViewClient主要帮助WebView处理各种通知、请求事件的
	 */
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// The method always returns true, so the WebView never navigates on its own. The two
			// upload addresses are dropped, and every other address is loaded explicitly through
			// view.loadUrl.
			if (url != null) {
				switch (url) {
					case "http://app.example/uploadpersonalphotos":
						// no action for this link
						break;
					case "http://app.example/uploadapprovedvideo":
						// no action for this link
						break;
					case "http://app.example/uploadapprovedcover":
						jumpActivity(UploadCoverGuideActivity.class);
						break;
					case "http://app.example/perfectpersonalinfo":
						jumpActivityExtra(UserInfoActivity.class, extraData);
						break;
					case "http://app.example/togoRecVideo":
						finish();
						break;
					default:
						view.loadUrl(url);
						break;
				}
			}
			return true;
		}
	};


}
