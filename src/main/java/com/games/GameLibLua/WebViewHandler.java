package com.games.GameLibLua;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Shows one web page over the game's view, in a layout added over it at init. The game calls
 * from its own thread, so the views change on the UI thread.
 */
public class WebViewHandler {

	private static Activity m_activity;
	private static FrameLayout m_webLayout;
	private static WebView m_webView;

	/**
	 * This must run before showWebView or removeWebView, because both use m_activity and
	 * m_webLayout.
	 */
	public static void initWebViewContent(Activity activity) {
		m_activity = activity;
		m_webLayout = new FrameLayout(activity);
		activity.addContentView(m_webLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** A second call shows the new page in place of the first. */
	public static void showWebView(final String url, final int x, final int y,
			final int width, final int height) {
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any page already shown is dropped, so the layout holds at most one WebView.
				remove();
				m_webView = new WebView(m_activity);
				// Without a WebViewClient, links and redirects would leave for an outside browser.
				m_webView.setWebViewClient(new WebViewClient());
				// Sizes and margins are in pixels from the layout's corner. For example, 10, 20,
				// 300, 200 covers (10,20) to (310,220).
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
				params.leftMargin = x;
				params.topMargin = y;
				m_webLayout.addView(m_webView, params);
				m_webView.loadUrl(url);
			}
		});
	}

	public static void removeWebView() {
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				remove();
			}
		});
	}

	/**
	 * Call this only on the UI thread. With no page it does nothing, so a repeated remove is
	 * harmless.
	 */
	private static void remove() {
		if (m_webView != null) {
			m_webLayout.removeView(m_webView);
			m_webView.destroy();
			m_webView = null;
		}
	}
}
