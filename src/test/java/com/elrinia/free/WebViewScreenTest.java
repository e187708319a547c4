/*
 * Checks the web view screen. start(3) opens on it, loading the website_name string with
 * JavaScript on, the action bar hidden and the screen kept on. Links load inside the view,
 * progress changes the title, and a finished page hides the loader. Back steps through page
 * history before leaving the screen.
 */
package com.elrinia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.elrinia.free.pojos.Screen.ScreenName;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebViewScreenTest extends AppTestBase {
	/**
	 * Target of the simulated taps; the shadow records it as the last loaded address.
	 */
	private static final String LINK = "https://www.example.com/profile";

	@Test
	public void opensTheSiteAndKeepsLinksInTheView() {
		start(3);
		WebView webView = view(R.id.webView);
		ShadowWebView shadowWebView = shadowOf(webView);
		assertEquals(activity.getString(R.string.website_name), shadowWebView.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertFalse(activity.getSupportActionBar().isShowing());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// Returning true means the client loaded the link itself, in this same view.
		assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, LINK));
		assertEquals(LINK, shadowWebView.getLastLoadedUrl());
		// Below 100 the title reads Loading...; at 100 it returns to the app name.
		shadowWebView.getWebChromeClient().onProgressChanged(webView, 50);
		assertEquals("Loading...", activity.getTitle().toString());
		shadowWebView.getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
		// Reaching 100 percent leaves the loader visible; only onPageFinished hides it.
		assertEquals(View.VISIBLE, view(R.id.loading).getVisibility());
		shadowWebView.getWebViewClient().onPageFinished(webView, LINK);
		assertEquals(View.GONE, view(R.id.loading).getVisibility());
	}

	/** follows a link, as a tap on the page does; Robolectric's web view records no history itself */
	private void followLink() {
		WebView webView = view(R.id.webView);
		ShadowWebView shadowWebView = shadowOf(webView);
		// The current page goes into history first and the link second, so going back lands on the
		// site's start page.
		shadowWebView.pushEntryToHistory(shadowWebView.getLastLoadedUrl());
		shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, LINK);
		shadowWebView.pushEntryToHistory(LINK);
	}

	@Test
	public void backGoesBackAPageWhenWebViewIsTheOnlyScreen() {
		start(3);
		followLink();
		back();
		// The first back returns to the site's page; only the second, with no history left,
		// finishes the activity.
		assertEquals(activity.getString(R.string.website_name), ((WebView) view(R.id.webView)).getUrl());
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backGoesBackAPageThenToSignup() {
		toWebView();
		followLink();
		back();
		assertEquals(ScreenName.WEBVIEW, activity.crntScreenName);
		assertEquals(activity.getString(R.string.website_name), ((WebView) view(R.id.webView)).getUrl());
		back();
		assertEquals(ScreenName.SIGNUP, activity.crntScreenName);
		back();
		assertEquals(ScreenName.MATCHES, activity.crntScreenName);
	}
}
