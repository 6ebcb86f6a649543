/*
 * Builds a WebView in onCreateView() and loads the url argument there. onViewCreated() then
 * enables JavaScript and installs a client that forwards page-finished events and main-frame
 * errors to the overridable hooks. getWebView() returns the built view or, for a subclass layout,
 * finds web_view once and caches it.
 */
package com.didi.sdk.foundation.hybrid.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.ErrorReporter;
import com.peltelin.driver.R;

/**
 * A web page in a WebView; its URL is the "url" argument. A subclass with a layout of its own puts
 * its WebView there under the id web_view.
 */
public class HybridFragment extends Fragment implements HybridPage {

    public static final String KEY_URL = "url";

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        // Missing arguments or a missing url leave a blank WebView; a subclass that replaces
        // onCreateView() does its own loading.
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView web = getWebView();
        // Null when a subclass layout has no web_view; then no settings or client are applied.
        if (web != null) {
            web.getSettings().setJavaScriptEnabled(true);
            web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView v, String url) {
                    HybridFragment.this.onPageFinished(url);
                }

                @Override
                public void onReceivedError(WebView v, WebResourceRequest request, WebResourceError error) {
                    // Errors for images, scripts and other subresources are ignored; only the page
                    // itself reports through onReceiveError().
                    if (request.isForMainFrame()) {
                        onReceiveError(request.getUrl().toString(), error.getErrorCode(), String.valueOf(error.getDescription()));
                    }
                }
            });
        }
    }

    public WebView getWebView() {
        // getView() is null before onCreateView() returns and after the view is destroyed, so a
        // lookup then yields null and is retried on the next call.
        if (webView == null && getView() != null) {
            webView = getView().findViewById(R.id.web_view);
        }
        return webView;
    }

    /** The page has loaded. */
    public void onPageFinished(String url) {
    }

    /** The page could not be loaded. */
    public void onReceiveError(String url, int errorCode, String description) {
    }

    @Override
    public void onShow() {
        ErrorReporter.getInstance().reportPage("web");
    }
}
