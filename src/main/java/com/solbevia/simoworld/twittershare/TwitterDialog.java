package com.solbevia.simoworld.twittershare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solbevia.simoworld.VideoPreviewActivity;

/**
 * Shows Twitter's sign-in page. When the page sends the browser to the app's callback address,
 * the whole callback URL (with its oauth_verifier) goes to onComplete and the dialog closes; a
 * page that fails to load goes to onError.
 */
public class TwitterDialog extends Dialog {

	private static final String CALLBACK_URL = "http://oauth-callback.example";

	private String mUrl;
	private VideoPreviewActivity.TwDialogListener mListener;
	private WebView mWebView;

	public TwitterDialog(Context context, String url, VideoPreviewActivity.TwDialogListener listener) {
		super(context);
		mUrl = url;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView below, because requesting a window feature after content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mWebView = new WebView(getContext());
		mWebView.setWebViewClient(new TwitterWebViewClient());
		setContentView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mWebView.loadUrl(mUrl);
	}

	private class TwitterWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// This is a prefix match, so the callback address still matches with its query string
			// (the oauth_verifier) attached. Returning true stops the WebView from loading the
			// callback address itself.
			if (url.startsWith(CALLBACK_URL)) {
				mListener.onComplete(url);
				dismiss();
				return true;
			}
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// The first load error ends the sign-in. The listener gets only the description, not
			// the error code or the failing URL.
			mListener.onError(description);
			dismiss();
		}
	}
}
