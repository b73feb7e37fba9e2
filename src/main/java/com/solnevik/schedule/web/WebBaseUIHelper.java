/*
 * Adapts a web component to its hosting Activity by overriding interceptor hooks. It configures
 * WebView settings and cookies, and decides whether a link opens in a new page. It handles back
 * navigation, title-bar visibility and activity results. It also turns JavaScript app commands
 * into native actions. The Activity always comes from the WebCallBack, so every path that touches
 * UI needs that callback to return a live Activity. The hideTitle flag is shared by setHideTitle,
 * the show/hide title commands and handleFullScreen. initTitleBar looks views up in the Activity,
 * so it only finds them once the Activity's layout is set.
 */
package com.solnevik.schedule.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;
import com.solnevik.schedule.App;
import com.solnevik.schedule.activities.WebActivity;
import com.solnevik.schedule.R;
import com.solnevik.schedule.beans.resp.User;
import com.solnevik.schedule.configs.AppConfig;
import com.solnevik.schedule.helpers.DataReportHelper;
import com.solnevik.schedule.helpers.UserHelper;
import com.solnevik.webview.CommonWebView;
import com.solnevik.webview.PermissionRequest;
import com.solnevik.webview.ValueCallback;
import com.solnevik.webview.WebComponent;
import com.solnevik.webview.WebViewInterceptor;

public class WebBaseUIHelper extends WebViewInterceptor {
    public static final int CODE_ALARM = 10030;
    /**
     * Request codes matched in onActivityResult: CODE_LOGIN reloads the page and CODE_JRYC calls
     * ycinfoCallback() in the page; CODE_ALARM is public and is not matched here.
     */
    private static final int CODE_LOGIN = 10010;
    private static final int CODE_JRYC = 9010;

    protected WebCallBack webCallBack;
    protected int redPackageType = 0;
    protected String enterUrl = null;
    /**
     * When null, every command that delegates to the provider does nothing and returns null to the
     * page.
     */
    protected NativeAbilityOfWebProvider nativeAbilityOfWebProvider = null;
    /**
     * Created in the constructor, queried by handleSupport and unregistered in onDestroy.
     */
    private IWXAPI mMsgApi = null;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so this helper must be
     * built on a thread that has one, normally the main thread.
     */
    protected Handler barHandler = new Handler();
    //要打开新的窗口
    protected boolean openNewPage = false;
    //需要使用带tab的模式显示
    private boolean needTab = false;
    private boolean needShare = false;
    /**
     * Static, so one value applies to every helper instance in the process.
     */
    private static boolean ignoreSSLError;
    /**
     * Holds the last URL passed to shouldOverrideUrlLoading, whichever way that call decided.
     */
    protected String finalUrl = null;
    private boolean hideTitle = false;

    /**
     * The superclass keeps the component; callBack.getActivity() must already return the Activity
     * here because the messaging API is created from it.
     */
    public WebBaseUIHelper(WebCallBack callBack, View titleBar, WebComponent component) {
        super(component);
        webCallBack = callBack;
        this.mTitleBar = titleBar;
        mMsgApi = WXAPIFactory.createWXAPI(callBack.getActivity(), null);
    }

    public void setRedPackageType(int redPackageType) {
        this.redPackageType = redPackageType;
    }

    public void setEnterUrl(String enterUrl) {
        this.enterUrl = enterUrl;
    }

    public void setNativeAbilityOfWebProvider(NativeAbilityOfWebProvider nativeAbilityOfWebProvider) {
        this.nativeAbilityOfWebProvider = nativeAbilityOfWebProvider;
    }

    public void setOpenNewPage(boolean openNewPage) {
        this.openNewPage = openNewPage;
    }

    public void setNeedTab(boolean needTab) {
        // needTab is also read at the end of updateWebSetting, so set it before the settings are
        // applied for it to affect them.
        mComponent.setTabEnabled(needTab);
        this.needTab = needTab;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    /**
     * Hook for subclasses: while it returns false, openNewPage has no effect and every link goes
     * to the superclass.
     */
    protected boolean isTouch() {
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        finalUrl = url;
        if (isTouch() && openNewPage && (url.startsWith("http://") || url.startsWith("https://"))) {
            WebHelper.create(getActivity()).showWeb(url, "", true, false).fixTitle(false).show();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public Activity getActivity() {
        return webCallBack.getActivity();
    }

    @Override
    public void onPermissionRequestFromHandle(PermissionRequest permissionRequest) {
        // Bridges the page's permission request to a runtime permission prompt and grants or
        // denies it according to the user's answer.
        AndPermission.with(getActivity()).runtime().permission(permissionRequest.permission).onGranted(list -> permissionRequest.grant()).onDenied(list -> permissionRequest.deny()).start();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass runs first, then the local page state is refreshed, and the host is
        // notified last so it sees the updated state.
        super.onPageFinished(view, url);
        handleCollect(url);
        refreshPageState(view);
        webCallBack.onPageFinish(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    public void onPause() {
    }

    public void handleCollect(String url) {
        if (mActionCollectView == null) return;
        url = replaceCollectUrl(url);
    }

    private String replaceCollectUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return url;
    }

    public void initTitleBar() {
        // The notch and custom-view layers are looked up before the title-bar null check, so they
        // are found even when there is no title bar.
        mNotchCompatView = webCallBack.getActivity().findViewById(R.id.notch_compat_layer);
        mCustomViewLayer = webCallBack.getActivity().findViewById(R.id.web_custom_layer);
        if (mTitleBar == null) return;
        mActionTitleView = mTitleBar.findViewById(R.id.tvToolbarTitle);
        mActionBackView = mTitleBar.findViewById(R.id.ivToolbarBack);
        if (mActionBackView != null) {
            mActionBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWebBack();
                }
            });
        }
        mActionCollectView = null;
        if (mActionCollectView != null) {
            mActionCollectView.setVisibility(View.GONE);
            mActionCollectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCollect();
                }
            });
        }
    }

    public void onClickCollect() {
    }

    public void onWebBack() {
        // The page gets the first chance to handle back through JavaScript; a result of "1" ends
        // handling there.
        mComponent.goBackWithJs(new ValueCallback<String>() {
            @Override
            public void onJavaScriptResult(String s) {
                //处理自定义的返回
                if ("1".equalsIgnoreCase(s)) return;
                // Fallback order: close a shown custom view, else go back in the page history,
                // else finish the Activity once history is exhausted.
                if (isCutomViewShown()) {
                    onHideCustomView();
                } else {
                    if (mComponent != null && mComponent.goBack()) {

                    } else {
                        finishActivity();
                    }
                }
            }
        });
    }

    public boolean hasShare() {
        // Reads the share view directly, so it must be set before this is called; isShown is true
        // only while the view and all its ancestors are visible.
        return mActionShareView.isShown();
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns true only for the two request codes handled here, so callers can pass any other
        // code on to other handlers.
        switch (requestCode) {
            case CODE_LOGIN:
                mComponent.reload();
                break;
            case CODE_JRYC:
                mComponent.executeJavaScriptNow("ycinfoCallback()", null);
                break;
            default:
                return false;
        }
        return true;
    }

    public void onDestroy() {
        if (mMsgApi != null) mMsgApi.unregisterApp();
    }

    @Override
    public void destroyWeb(CommonWebView webView) {
        super.destroyWeb(webView);
    }

    public void onResume() {
        if (webCallBack.getActivity() instanceof WebActivity) {

        } else {

        }
    }

    @Override
    public void updateWebSetting(CommonWebView webView) {
        // In a layout editor preview the method returns before touching CookieManager or settings.
        if (webView.isInEditMode()) {
            return;
        }
        webView.setVerticalScrollBarEnabled(false);
        //保存Cookie
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are set per WebView and only on API 21+, where this method
            // exists.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // The superclass runs before the settings below, so any option set both there and here
        // ends up with the value given here.
        super.updateWebSetting(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setNeedInitialFocus(false);
        settings.setAllowFileAccess(true);
        // One private app directory, "web-cache", backs the database, app cache and geolocation
        // storage.
        String chacheDir = App.Companion.get().getDir("web-cache", Context.MODE_PRIVATE).getAbsolutePath();

        // Each group is in its own try, so an exception in one group is swallowed and the later
        // groups still run.
        try {
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDatabasePath(chacheDir);
        } catch (Exception e) {
        }
        try {
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(chacheDir);
            // 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MiB app cache limit.
            settings.setAppCacheMaxSize(100 * 1024 * 1024);
        } catch (Exception e) {
        }
        try {
            settings.setGeolocationEnabled(true);
            settings.setGeolocationDatabasePath(chacheDir);
        } catch (Exception e) {
        }
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        // Fixes page text at 100% so the system font size does not scale it.
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {  //版本大于等于17设置媒体播放不需要用户手动点击
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   //允许http请求,，解决加载混合请求方式
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // JavaScript in file: URLs may not read other file: URLs (this line) or content from
            // any origin (the next check).
            settings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        WebUrlHelper.modifyUA(webView);
        if (needTab) {
            settings.setSupportMultipleWindows(false);
        }
    }

    @Override
    public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // When the static flag is set, the load continues despite the certificate error and true
        // marks the error as handled; otherwise false is returned.
        if (ignoreSSLError) {
            handler.proceed();
            return true;
        }
        if (getActivity() == null) {

        }

        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
        if (null != mTitleBar) {
            mTitleBar.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void handleFullScreen(String method) {
        // A page that asked to hide its title keeps it hidden, because full-screen handling is
        // skipped while hideTitle is true.
        if (hideTitle) return;
        super.handleFullScreen(method);
    }

    @Override
    public Object handleAppCommand(final CommonWebView view, final String func, final JSONObject args, final JSONObject callback) {
        // Any Throwable from the real handler, for example a null func or args, falls back to the
        // superclass handling the same command.
        try {
            return handleAppCommandReal(view, func, args, callback);
        } catch (Throwable throwable) {
            return super.handleAppCommand(view, func, args, callback);
        }
    }

    private Object handleAppCommandReal(final CommonWebView view, final String func, final JSONObject args, final JSONObject callback) {
        // Runs before dispatch for every command, whatever its name.
        handActivityCommend(func, args, callback);
        // A null func throws in the String switch and reaches the catch in handleAppCommand; names
        // not listed here fall through to the superclass.
        switch (func) {
            case "show_web_title":
                hideTitle = false;
                if (null != mTitleBar) {
                    mTitleBar.setVisibility(View.VISIBLE);
                }
                return null;
            case "view_goldtask":
                handleGoldTask();
                return null;
            case "jumptoscorecenter":
                return null;
            case "taebaichuan":
                return null;
            case "hide_web_title":
                if (null != mTitleBar) {
                    mTitleBar.setVisibility(View.GONE);
                }
                hideTitle = true;
                // Argument "0" names the page's callback; without it the title is hidden but the
                // page is not told the status bar height.
                String callbackName = args.getString("0");
                if (TextUtils.isEmpty(callbackName)) {
                    return null;
                }
                int top = 0;
                // Before API 19 the height stays 0. Example: callback "onTop" with a 72 px status
                // bar runs "onTop(72)" in the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    top = BarUtils.getStatusBarHeight();
                }
                view.getJsBridge().executeJavaScriptNow(String.format(callbackName + "(%s)", top), null);
                return null;
            case "getlocalsdksupport":
                handleSupport(view, args.getString("0"));
                // This case breaks instead of returning, so after answering it also falls through
                // to the superclass handler.
                break;
            case "needUpdateApp":
                // Each delegating case passes the full args object as a JSON string and returns
                // null to the page.
                if (null != nativeAbilityOfWebProvider) {
                    nativeAbilityOfWebProvider.needUpdateApp();
                }
                return null;
            case "chooseImage":
                if (null != nativeAbilityOfWebProvider) {
                    nativeAbilityOfWebProvider.chooseImage(args.toJSONString());
                }
                return null;
            case "openAd":
                if (null != nativeAbilityOfWebProvider) {
                    nativeAbilityOfWebProvider.openAd(args.toJSONString());
                }
                return null;
            case "exitCurrentPage":
                if (null != nativeAbilityOfWebProvider) {
                    nativeAbilityOfWebProvider.exitCurrentPage();
                }
                return null;
            case "shareWithImage":
                if (null != nativeAbilityOfWebProvider) {
                    nativeAbilityOfWebProvider.shareWithImage(args.toJSONString());
                }
                return null;
            case "shareWithUrl":
                if (null != nativeAbilityOfWebProvider) {
                    nativeAbilityOfWebProvider.shareWithUrl(args.toJSONString());
                }
                return null;
            case "dataReport":
                if (null != nativeAbilityOfWebProvider) {
                    nativeAbilityOfWebProvider.dataReport(args.toJSONString());
                }
                return null;
            case "previewPackage":
                if (null != nativeAbilityOfWebProvider) {
                    nativeAbilityOfWebProvider.previewPackage(args.toJSONString());
                }
                return null;
            case "downloadPackage":
                if (null != nativeAbilityOfWebProvider) {
                    nativeAbilityOfWebProvider.downloadPackage(args.toJSONString());
                }
                return null;
            case "daysign2019":
                return null;
            case "goBack":
                // Finishes the Activity directly, without going through page history as onWebBack
                // does.
                webCallBack.getActivity().finish();
                return null;
            case "GYLQSuccessPay":
                // Reloads the current page in place.
                mComponent.reload();
                return null;
            case "addGroup":
                DataReportHelper.INSTANCE.copyWX();
                return null;
            case "fetchUserInfo":
                // The built object is returned as the command's result rather than sent through a
                // JavaScript callback.
                JSONObject jsonObject = new JSONObject();
                User mUser = UserHelper.INSTANCE.getUser();
                jsonObject.put("userId",mUser.getId());
                jsonObject.put("openId",mUser.getOpenId());
                jsonObject.put("Authorization",mUser.getToken());
                //放入多多主版本号
                jsonObject.put("version","2.1.1");
                //放入多多渠道名
                jsonObject.put("cid","Solnevik_Android");
                //放入用户敏感信息
                if (AppConfig.INSTANCE.getHadOpenApp() && AppConfig.INSTANCE.getCheckAgreeProtocol()) {
                    jsonObject.put("deviceId", AppConfig.INSTANCE.getDeviceId());
                    jsonObject.put("idfa", AppConfig.INSTANCE.getImei());
                }
                // Only the key names are logged, not their values.
                Log.d("JS回调", "handleAppCommandReal: "+jsonObject.keySet());
                return jsonObject;
        }
        return super.handleAppCommand(view, func, args, callback);
    }

    private void handActivityCommend(String func, JSONObject args, JSONObject callback) {
    }

    @Override
    public void saveImageToPhotoLibrary(Context context, String url, boolean b) {
    }

    @Override
    public void handleWebDownload(Context context, String s, String s1, String s2) {
    }

    private void handleGoldTask() {
        // Finishes the Activity, the same as the goBack command.
        webCallBack.getActivity().finish();
    }

    @Override
    public void onShareEvent(String p, boolean zoomIn) {
    }

    /**
     * Answers a capability query: every entry except wechatpay is fixed at 1; wechatpay is 1 only
     * if the app is installed and its reported API level meets the threshold.
     */
    private void handleSupport(CommonWebView view, String callback) {
        JsonObject obj = new JsonObject();
        obj.addProperty("wechat", 1);
        obj.addProperty("qq", 1);
        obj.addProperty("weibo", 1);
        obj.addProperty("wechatpay", mMsgApi.isWXAppInstalled() && mMsgApi.getWXAppSupportAPI() >= 570425345 ? 1 : 0);
        obj.addProperty("alipay", 1);
        // The JSON is wrapped in single quotes. Example: callback "cb" runs
        // cb('{"wechat":1,"qq":1,...}').
        view.getJsBridge().executeJavaScriptNow(String.format(callback + "('%s')", obj.toString()), null);
    }

    @Override
    public String getAppUA() {
        // The app adds nothing to the user agent here.
        return "";
    }

    @Override
    public String getPlaceHolderValue(String s) {
        return "";
    }

    @Override
    public String replacePlaceHolder(String s) {
        // Text is returned unchanged, so no placeholders are replaced.
        return s;
    }

    @Override
    public void onNativeDatePicker(String s, final ValueCallback<String> callback) {
    }

    @Override
    public String getUserId() {
        return "";
    }
}
