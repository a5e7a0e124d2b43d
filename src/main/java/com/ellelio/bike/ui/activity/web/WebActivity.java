/*
 * Shows a web page in a WebView, taking the URL, the title and whether to hide the title bar from
 * the launching intent. The host of that first URL is kept in mTokenHost, and each navigation the
 * WebViewClient intercepts is loaded again through addToken, so URLs on that host carry the user's
 * token in their query. The back key steps through the WebView history before the activity handles
 * it, and URLs go through hideToken before they are logged. initViews sets up the WebView before
 * the first load, so the settings and clients are already in place for it.
 */
package com.ellelio.bike.ui.activity.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity;

import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.UserManager;

public class WebActivity extends BaseUiActivity {

    @BindView(R.id.webview)
    public WebView mWebView;

    /**
     * Host of the PARAM_URL page. It stays null when that extra is empty, and then isTokenHost
     * never matches, because equalsIgnoreCase(null) is false.
     */
    private String mTokenHost;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        if (getIntent().getBooleanExtra("PARAM_HIDE_TITLE", false)) {
            titleBar.setVisibility(View.GONE);
        } else {
            String title = getIntent().getStringExtra("PARAM_TITLE");
            titleBar.setActivity(this).setTitle(title);
        }
        initWebView();
        loadPageUrl();
    }

    private void loadPageUrl() {
        String url = getIntent().getStringExtra("PARAM_URL");
        if (!TextUtils.isEmpty(url)) {
            // The host is stored before addToken runs, so the first page already gets the token.
            mTokenHost = Uri.parse(url).getHost();
            mWebView.loadUrl(addToken(url));
        }
    }

    private void initWebView() {
        // Passing true also drops disk-cached files, so each opening fetches pages afresh.
        mWebView.clearCache(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote page debugging is turned on only in debug builds, and only from API 19, where
            // the method exists.
            if (AppConfig.debug) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded again with the token added, and returning true stops the
                // WebView's own load, so the page is not fetched twice.
                Logger.error("WEBVIEW", "OverrideUrl url: " + hideToken(url));
                view.loadUrl(addToken(url));
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // isRedirect exists only from API 24, so only the logging is guarded and the load
                // below runs on every level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Logger.error("WEBVIEW", "url: " + hideToken(request.getUrl().toString()) + " isRedirect: " + request.isRedirect());
                }
                view.loadUrl(addToken(request.getUrl().toString()));
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A page that failed with a fragment is loaded again without it. The load is
                // asynchronous, so nothing here waits for it or steps back through the history.
                if (failingUrl.contains("#")) {
                    view.loadUrl(failingUrl.split("#")[0]);
                }
            }
        });
    }

    @Override
    public boolean interceptBackKey() {
        // Returns true after stepping back in the page history, and false when there is no history
        // left.
        if (mWebView.canGoBack()) {
            Logger.error("WEBVIEW", "OriginalUrl: " + hideToken(mWebView.getOriginalUrl()));
            mWebView.goBack();
            return true;
        }
        return false;
    }

    private String addToken(String url) {
        // Only non-empty URLs on mTokenHost change. All others are returned as they are. The
        // token goes into the query, before any fragment, so that it reaches the server.
        if (!TextUtils.isEmpty(url) && isTokenHost(url)) {
            int hash = url.indexOf('#');
            String fragment = hash < 0 ? "" : url.substring(hash);
            url = url.substring(0, url.length() - fragment.length());
            if (!url.contains("?")) {
                url += "?";
            } else {
                url += "&";
            }
            if (!url.contains("token=")) {
                url += "token=" + UserManager.getInstance().getToken();
            }
            url += fragment;
            Logger.debug("WEBVIEW", "addToken url: " + hideToken(url));
        }
        return url;
    }

    private boolean isTokenHost(String url) {
        String host = Uri.parse(url).getHost();
        // The comparison ignores case, as host names do. A URL with no host never matches.
        return host != null && host.equalsIgnoreCase(mTokenHost);
    }

    // 日志中隐藏 token 的值
    private static String hideToken(String url) {
        // String.valueOf turns a null URL, such as a missing original URL, into "null" so
        // replaceAll does not throw. The pattern stops at '&' or '#', so "?token=abc&x=1" becomes
        // "?token=***&x=1".
        return String.valueOf(url).replaceAll("token=[^&#]*", "token=***");
    }
}
