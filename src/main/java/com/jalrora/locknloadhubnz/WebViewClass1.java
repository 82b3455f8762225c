package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page, in practice a document wrapped in the Google Docs viewer address. Callers
 * (JobRecordsAdapter, JobRecordsOfWorkAdapter, StaffTrainingAdapter, HealthandSafetyAdapter,
 * HealthSafetyPolicy) pass the address in the extras Bundle under "url". This is the same screen
 * as the inner class HealthSafetyPolicy.WebViewClass, which cannot be started as an activity, and
 * it uses that screen's layout, webview1.
 */
public class WebViewClass1 extends MyPrefrences {

	private String urlStr = "";
	private WebView webview;
	private ProgressDialog mSpinner;

	@Override
	protected void onRestart() {
		super.onRestart();
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview1);
		initHeadernew();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Bundle b = getIntent().getExtras();
		if (b != null && b.getString("url") != null) {
			urlStr = b.getString("url");
		}

		mSpinner = new ProgressDialog(this);
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("Loading...");

		webview = (WebView) findViewById(R.id.webview);
		webview.setWebViewClient(new DocWebViewClient());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		if (isNetworkAvailable()) {
			webview.loadUrl(urlStr);
		} else {
			toastMessage(context, NETWORK_ERROR);
		}
	}

	@Override
	protected void onDestroy() {
		if (mSpinner != null && mSpinner.isShowing()) {
			mSpinner.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Keeps links inside this screen and shows "Loading..." while a page loads.
	 */
	private class DocWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			try {
				if (!isFinishing()) {
					mSpinner.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			try {
				if (mSpinner.isShowing()) {
					mSpinner.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			try {
				if (mSpinner.isShowing()) {
					mSpinner.dismiss();
				}
				toastMessage(context, description);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
