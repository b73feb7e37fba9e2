/*
 * Contract for an outside host: sharing, page-finish and close hooks, plus a factory that builds a
 * WebBaseUIHelper for a web view.
 */
package com.solnevik.schedule.web;

import com.solnevik.webview.WebComponent;

public interface OutWebCallBack {
    void openShare();

    void onPageFinish();

    boolean needClose();

    WebBaseUIHelper createUIHelper(WebCallBack webCallBack, WebComponent mWebView);
}
