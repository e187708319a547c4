/*
 * Shows the site named by the website_name string resource in a WebView, with JavaScript and DOM
 * storage on, caching off, and cookies accepted. A loading view covers the page until a page first
 * finishes. The hosting activity's title and progress follow the load. Cookie syncing starts and
 * stops with resume and pause, and session cookies are removed on destroy. goBack lets the host
 * step back through the WebView's history and reports whether it did.
 */
package com.elrinia.free.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.elrinia.free.DispatcherActivity;
import com.elrinia.free.R;

public class WebViewScreenFragment extends Fragment {

    DispatcherActivity activity;
    private WebView wv;
    private LinearLayout loadingLayout;

    public static WebViewScreenFragment newInstance(Bundle bundle) {
        WebViewScreenFragment f = new WebViewScreenFragment();
        if(bundle != null) {
            f.setArguments(bundle);
        }

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (DispatcherActivity)activity;

        // Creating the CookieSyncManager here means it exists before CookieSyncManager.getInstance
        // is called in onResume, onPause and the page-finished callback.
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_webview, container, false);
        wv = (WebView)rootView.findViewById(R.id.webView);
        loadingLayout = (LinearLayout)rootView.findViewById(R.id.loading);

        wv.setWebViewClient(new DemoWebViewClient());

        WebSettings settings = wv.getSettings();
        // Both helpers check the API level first, since the calls they make are missing on older
        // releases.
        enableContentDebugging();
        allowAccessFromFileURLs(settings);
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE combined with the app cache switched off makes each page load go to the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);

        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Activities and WebViews measure progress with different scales.
                activity.setTitle("Loading...");
                // WebChromeClient reports 0 to 100, while Activity.setProgress takes 0 to 10000,
                // so 50 becomes 5000.
                activity.setProgress(progress * 100);

                // "Loading..." is set on every update, including the last one, and the app name
                // replaces it only when progress reaches 100.
                if( progress == 100 ) {
                    activity.setTitle(R.string.app_name);
                }
            }
        });
        wv.loadUrl(getResources().getString(R.string.website_name));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
        // wv is set in onCreateView, which runs before onResume in the fragment lifecycle.
        wv.onResume();
    }

    @Override
    public void onPause() {
        CookieSyncManager.getInstance().stopSync();
        wv.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only session cookies are dropped when the fragment is destroyed, and persistent cookies
        // stay in the cookie store.
        CookieManager.getInstance().removeSessionCookie();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    private void enableContentDebugging() {
        // Remote inspection of web content is turned on only for debuggable builds running KitKat
        // or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);

    }

    @SuppressLint("NewApi")
    private void allowAccessFromFileURLs(WebSettings settings) {
        // Jelly Bean is the first release that has these two settings, so the explicit false
        // values apply only from there on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }

    }

    /**
     * DemoWebViewClient Extends WebViewClient
     * Keeps navigation inside the WebView and hides the loading view when a page finishes.
     * @see WebViewClient
     */
    private class DemoWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the url in this same view tells the WebView the
            // navigation has already been handled.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Pushes cookies set by the page to storage straight away, rather than waiting for the
            // periodic sync.
            CookieSyncManager.getInstance().sync();
            loadingLayout.setVisibility(View.GONE);
            wv.requestFocus(View.FOCUS_DOWN);
        }
    }

    /**
     * Navigates back when history exists; true means the back press was used up here.
     */
    public boolean goBack() {
        boolean wentBack = false;
        if( wv.canGoBack() ) {
            wv.goBack();
            wentBack = true;
        }

        return wentBack;
    }
}
