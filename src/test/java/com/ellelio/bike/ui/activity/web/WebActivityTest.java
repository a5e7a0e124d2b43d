/*
 * Checks how WebActivity adds the user's token to addresses on the API host. It comes after an
 * existing query with an ampersand, or starts the query, and always sits before a fragment.
 * Addresses on other hosts load unchanged. The test pushes history entries itself so back steps
 * through pages and finishes the activity at the first one. A load error on a page with a fragment
 * reloads it without the fragment rather than going back.
 */
package com.ellelio.bike.ui.activity.web;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellelio.bike.Harness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ApiConfig;
import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends Harness {
    @Test
    public void webPageCarriesTokenAndBackWalksHistory() throws Exception {
        Harness.login("13900001128", "杭州市");
        String page = ApiConfig.getBaseUrl() + "AppApi/BaseDataInfo/NewsList";
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("PARAM_URL", page).putExtra("PARAM_TITLE", "新闻")).setup().get();
        WebView web = activity.mWebView;
        ShadowWebView shadow = shadowOf(web);
        String token = UserManager.getInstance().getToken();
        assertEquals(page + "?token=" + token, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());   // the engine's part: the page is shown

        // links the page opens: elsewhere as they are, on the API host with the token
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/a");
        assertEquals("http://example.org/a", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, page + "?id=2");
        // The address already had a query, so the token follows with an ampersand rather than a
        // question mark.
        assertEquals(page + "?id=2&token=" + token, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());

        // With two entries pushed, the first back goes to the previous page instead of finishing.
        // The second, with no earlier entry, finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(page + "?token=" + token, web.getUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageWithFragment() throws Exception {
        Harness.login("13900001129", "杭州市");
        String page = ApiConfig.getBaseUrl() + "AppApi/BaseDataInfo/NewsList";
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("PARAM_URL", page + "#top")).setup().get();
        WebView web = activity.mWebView;
        ShadowWebView shadow = shadowOf(web);
        String token = UserManager.getInstance().getToken();
        assertEquals(page + "?token=" + token + "#top", shadow.getLastLoadedUrl());   // the token before the fragment
        // The page is pushed without and then with its fragment, so an earlier entry exists. The
        // zero goBack count then shows the error is handled by reloading, not by stepping back.
        shadow.pushEntryToHistory(page + "?token=" + token);
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());

        // the page fails with its fragment: it is loaded again without it, where it stands
        shadow.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_UNKNOWN, "failed", shadow.getLastLoadedUrl());
        assertEquals(page + "?token=" + token, shadow.getLastLoadedUrl());
        assertEquals(0, shadow.getGoBackInvocations());
    }
}
