/*
 * Sets up and drives a web container page hosted in an activity. initPage inflates the layout and
 * applies orientation and fullscreen extras from the launching intent. It then builds or reuses
 * the browser view, wires the clients, bridge and JS dispatcher, and hands off to the subclass's
 * loadUrl. getStartUrl validates and decorates the intent URL and is reused by onNewIntent to
 * reload. Most SailorWebClient callbacks are forwarded to the optional webCallback behind a null
 * check. The back key first asks the subclass's interceptBackKey, and otherwise finishes the host
 * through dispose.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridgeHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.marker3.ReadyListener;
import android.util.Patterns;
import com.bytedance.sdk.commonsdk.biz.proguard.host.HostActivityBase;
import com.bytedance.sdk.commonsdk.biz.proguard.host.HostContext;
import com.bytedance.sdk.commonsdk.biz.proguard.host.SailorWebClient;
import com.bytedance.sdk.commonsdk.biz.proguard.host.ToolbarHost;
import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.IconCacheHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.lightapp.LightAppParser;
import com.bytedance.sdk.commonsdk.biz.proguard.receiver.DispatcherFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.receiver.JsDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.swipeback.SwipeBackActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.example.novelaarmerge.R;

import java.util.regex.Pattern;

import app.webkit.init.BlinkInitHelper;
import novel.sdk.core.url.UrlBuilder;
import core.core.union.core.ActivityStack;

/**
 * @description: 容器的基类
 */
public abstract class BaseContainerPresenter  extends HostActivityBase
        implements Marker2,ReadyListener,SailorWebClient {

    /**
     * Read from AdSdkHelper.debugMode once when the class is initialized, so later changes to that
     * flag are not seen here; it gates debug logging in initPage and runJavascript.
     */
    public static final boolean debugEnabled = AdSdkHelper.debugMode;
    /**
     * Optional host-supplied settings. When it supplies a toolbar, initPage uses that toolbar
     * instead of building a browser view. Its title text names the web page, and isBackEnabled is
     * the last fallback for the append-params decision in getStartUrl.
     */
    public ToolbarHost pageParams;

    /**
     * Null until initPage creates it or setLightBrowserView sets it; isWebViewReady guards most
     * uses, while hideKeyboard and releaseWebView require it to be non-null.
     */
    public LightBrowserView lightBrowserView;
    public String pageTitle;
    /**
     * Empty string when the intent URL is missing or fails validation; set in initPage and
     * replaced by onNewIntent only when the new URL is non-empty.
     */
    public String startUrl;//起始 url
    /**
     * The R.id.rootview child looked up inside the inflated layout, not the inflated view itself;
     * initPage adds the toolbar container to it.
     */
    public FrameLayout rootView;
    /**
     * Optional delegate for the web callbacks below; without it canGoBack and history-back default
     * to true and shouldOverrideUrl returns false.
     */
    public  SailorWebClient  webCallback;
    /**
     * Created and attached to rootView's view tree observer only when isFullScreenMode is true
     * during initPage.
     */
    public ViewTreeObserver.OnGlobalLayoutListener  layoutListener;

    /**
     * Only stores the collaborators, either of which may be null; nothing is inflated or wired
     * until initPage runs.
     */
    public BaseContainerPresenter(HostContext hostContext, ToolbarHost pageParams, SailorWebClient webCallback) {
        super(hostContext);
        this.pageParams = pageParams;
        this.webCallback  = webCallback;
    }
    /**
     * Order matters here: setRootView must run before rootView is used, and getStartUrl fills
     * startUrl before the subclass's loadUrl reads it. applyLayoutFullScreen runs before
     * isFullScreenMode and can clear translucency first, which can decide whether the layout
     * listener is added.
     */
    public void initPage(){
        Intent intent = hostContext.getIntent();
        LinearLayout mToolbar;
        setRootView(getWindow2().getLayoutInflater().inflate(R.layout.light_browser_activity,null));
        this.startUrl =  getStartUrl(hostContext.getIntent());
        Intent mIntent = hostContext.getIntent();
        String forbidAutoRotate = mIntent.getStringExtra("forbidautorotate");
        if (!TextUtils.isEmpty(forbidAutoRotate)) {
            // This runs whenever the extra is non-empty, even for values the switch below ignores.
            if (Build.VERSION.SDK_INT == 26 && hostContext.getActivity() instanceof SwipeBackActivity) {
                ((SwipeBackActivity) hostContext.getActivity()).invokeConvertFromTranslucent();
            }
            // "1" requests portrait, "2" landscape and "0" unspecified; any other value leaves
            // orientation alone, and each case requests only when the current request differs.
            switch (forbidAutoRotate) {
                case "1":   //仅竖屏
                    if (getScreenOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                case "2":     //仅横屏，
                    if (getScreenOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    break;
                case "0":   //跟随系统
                    // set screen orientation Always SCREEN_ORIENTATION_UNSPECIFIED
                    if (getScreenOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                    break;
                default:
                    break;
            }
        }

        applyLayoutFullScreen(intent);

        if (isFullScreenMode() && rootView != null) {
            layoutListener = new LayoutChangeListener(this);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        }
        // Webkit initialization is requested before any browser view is created below.
        BlinkInitHelper.getInstance(AdSdkHelper.getContext())
                .initWebkit();
        // the page controller is held by the light browser subclass
        LightBrowserPresenter presenter = (LightBrowserPresenter) this;
        // With a host toolbar no LightBrowserView is built here, so the web-view wiring below runs
        // only if setLightBrowserView was called earlier.
        if(pageParams != null && pageParams.getToolbar() != null){
            mToolbar = pageParams.getToolbar();
        }else{
            lightBrowserView = new LightBrowserView(hostContext.getActivity(), this,2);
            mToolbar = new LinearLayout(hostContext.getActivity());
            mToolbar.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params1.weight = 1;
            //加入webview视图内
            mToolbar.addView(lightBrowserView, params1);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootView.addView(mToolbar, params);
        // All web-view wiring is skipped when the view or its inner web views are missing;
        // pageController.onViewCreated and loadUrl still run after this block.
        if(isWebViewReady()) {
            PresenterWebViewClient presenterWebViewClient = new PresenterWebViewClient(this);
            lightBrowserView.setWebViewClient(presenterWebViewClient);
            lightBrowserView.setWebChromeClient(new PresenterChromeClient(this));
            lightBrowserView.setListener(this);
            // The state view stays enabled unless the hide_state_view extra is exactly "true"; a
            // missing extra leaves it on.
            lightBrowserView.setStateViewEnabled(!"true".equals(hostContext.getIntent().getStringExtra("hide_state_view")));

            lightBrowserView.setSource(hostContext.getIntent().getStringExtra("source"));

            // Falls back to "LightBrowserActivity" when there is no pageParams or its title text
            // is empty.
            lightBrowserView.getWebView().setPageName(pageParams != null && !TextUtils.isEmpty(pageParams.getTitleText()) ? pageParams.getTitleText() : "LightBrowserActivity");

            // Same rule as canGoBack: follow webCallback.canGoBack(), or enable when there is no
            // callback.
            lightBrowserView.getWebView().setHistoryBackEnabled((null == webCallback) ? true : webCallback.canGoBack());
            lightBrowserView.getWebView().setJavaScriptEnabled(true);

            // JavaScript is enabled on the wrapper while file access on the inner web view's
            // settings is turned off.
            lightBrowserView.getWebView().getSailorWebView().getSettings().
                    setAllowFileAccess(false);

            lightBrowserView.getWebView().setCloseListener(this);
            lightBrowserView.getWebView().setBrowserHelper(new BrowserHelper(this));


            // The ready listener is registered only when the view exposes a bridge target; onReady
            // then calls dispose and finishes the host.
            Object webViewHolder = this.lightBrowserView.getWebView().getBridgeTarget();
            if (webViewHolder != null) {
                WebBridgeHolder.getWebBridge().registerReadyListener(webViewHolder, this);
            }
            WebBridgeHolder.getWebBridge().getBridgeFor(this.lightBrowserView);

            // ProxyUrlCallback and the "lightBrowser" dispatcher both receive this presenter.
            JsDispatcher jsDispatcher = new JsDispatcher(
                    new ProxyUrlCallback(this),
                    DispatcherFactory.create("lightBrowser", this));
            if (isWebViewReady()) {
                // The dispatcher is handed to the view's scheme dispatchers with the "datachannel"
                // key.
                lightBrowserView.getSchemeDispatchers().NJX34ďNJX34Ѧď("datachannel", jsDispatcher);
            } else if (debugEnabled) {
                Log.e("BaseContainerPresenter", "setDynamicSchemeDispatcher mLightBrowserView is null.");
            }

            // The launching intent goes to the bridge together with the inner web view.
            WebBridgeHolder.getWebBridge().openIntent(hostContext.getActivity(),
                    this.lightBrowserView.getWebView().getSailorWebView(), hostContext.getIntent());

            if (isWebViewReady()) {
                Object holder = this.lightBrowserView.getWebView().getBridgeTarget();
                if (holder != null) {
                    // Binds a PresenterHolder to the same bridge target that the ready listener
                    // used.
                    WebBridgeHolder.getWebBridge().bindPresenter(holder, new PresenterHolder((LightBrowserPresenter) this));
                }
            }

        }
        // Runs whether or not the web view was wired, and always before loadUrl.
        presenter.pageController.onViewCreated();
        if(null != webCallback)
            webCallback.onExitFullscreen();
        // The subclass decides how startUrl is loaded, including when it is empty.
        loadUrl();
        AdSdkHelper.getShareHandler().init();
        // Clears the "light_browser" icon cache before the share handler processes the launching
        // intent.
        IconCacheHolder.clearCache("light_browser");
        Intent  browserItent = hostContext.getIntent();
        AdSdkHelper.getShareHandler().handleIntent(hostContext.getActivity(), browserItent);

    }



    public void setLightBrowserView(LightBrowserView mLightBrowserView) {
        this.lightBrowserView = mLightBrowserView;
    }
    /**
     * Does nothing for an empty string or a missing web view. The "javascript:" prefix is added
     * only if absent, so "foo()" and "javascript:foo()" both become "javascript:foo()".
     * evaluateJavascript gets no result callback.
     */
    public  void runJavascript(String url) {
        if (!TextUtils.isEmpty(url) && isWebViewReady()) {
            if (!url.startsWith("javascript:")) {
                url = TextHelper.concatTwo("javascript:", url);
            }

            if (debugEnabled) {
                TextHelper.logConcat("webView load is :", url, "BaseContainerPresenter");
            }

            lightBrowserView.getWebView().getSailorWebView().evaluateJavascript(url, null);
        }
    }

    public void setRootView(View rootView) {
        // Content is set only while the host is not finishing, but rootView is still looked up in
        // the passed view.
        if (hostContext==null||!hostContext.isFinishing()){
            hostContext.getActivity().setContentView(rootView);
        }
        this.rootView = rootView.findViewById(R.id.rootview);
    }
    /**
     * 获取跳转的url
     *
     * @param intent
     * @return
     */
    public final String getStartUrl(Intent intent) {

        // Reads "url" and falls back to "bdsb_light_start_url"; both empty gives "". The returned
        // URL keeps its query and may gain common params and a referer parameter.
        String startUrl = intent.getStringExtra("url");
        if (TextUtils.isEmpty(startUrl)) {
            startUrl = intent.getStringExtra("bdsb_light_start_url");
        }

        if (!TextUtils.isEmpty(startUrl)) {

            String loadUrl = startUrl;
            if (!TextUtils.isEmpty(startUrl)) {
                int splitIndex = startUrl.indexOf("?");
                if (splitIndex > 0) {
                    loadUrl = startUrl.substring(0, splitIndex);
                }
            }

            // accept the url if either the shared pattern or the plain web url pattern matches
            boolean isWebUrl = false;
            // Patterns.WEB_URL is tried first and the explicit regex second; an exception from
            // either counts as no match.
            try {
                isWebUrl = Patterns.WEB_URL.matcher(loadUrl).matches();
            } catch (Exception e) {
            }
            if (!isWebUrl) {
                try {
                    isWebUrl = Pattern.compile("(https?|ftp)://[-A-Za-z0-9+&@#/%?=~_|!:,.;{]+[-A-Za-z0-9+&@#/%=~_|}]")
                            .matcher(loadUrl).matches();
                } catch (Exception e) {
                }
            }
            // A URL that matches neither pattern yields "", so callers see no URL at all.
            if (!isWebUrl) {
                return "";
            }
            boolean loadInGalaxy = false;
            String bdsbWalletAppId = intent.getStringExtra("bdsb_wallet_appid");
            if (!TextUtils.isEmpty(bdsbWalletAppId) && TextUtils.isDigitsOnly(bdsbWalletAppId)) {
                loadInGalaxy = true;
            } else {
                String targetAppId = LightAppParser.parseAppId(startUrl);
                loadInGalaxy = !TextUtils.isEmpty(targetAppId);
            }

            // The "append" extra wins and is true only for "1"; next comes the boolean
            // "bdsb_append_param", then pageParams.isBackEnabled(), and otherwise false. For
            // example, append="0" disables appending even when bdsb_append_param is true.
            boolean needAppendParam = false;
            if (intent.hasExtra("append")) {
                needAppendParam = TextUtils.equals(intent.getStringExtra("append"), "1");
            } else if (intent.hasExtra("bdsb_append_param")) {
                needAppendParam = intent.getBooleanExtra("bdsb_append_param", false);
            } else if (pageParams != null) {
                needAppendParam = pageParams.isBackEnabled();
            }

            if (needAppendParam) {
                startUrl = UrlBuilder.getInstance().appendCommonParams(startUrl);
            }

            String refererId = intent.getStringExtra("baiduboxapp");
            // Appended under the extra's own name whenever the extra is present, even as an empty
            // string.
            if (refererId != null) {
                startUrl = ActivityStack.appendParam(startUrl, "baiduboxapp", refererId);
            }
        } else {
            startUrl = "";
        }
        return startUrl;
    }



    /**
     * Called near the end of initPage and from onNewIntent after startUrl changes.
     */
    public abstract void loadUrl();

    /**
     * Returning true consumes the back key; returning false makes onKeyDown finish the host
     * through dispose.
     */
    public abstract boolean interceptBackKey();

    public final void setScreenOrientation(int orientation){
        hostContext.getActivity().setRequestedOrientation(orientation);
    }

    public final int getScreenOrientation() {
       return hostContext.getActivity().getRequestedOrientation();
    }
    /**
     * True only for a SwipeBackActivity host whose isTranslucent() reports true; any other host
     * gives false.
     */
    public final boolean isFullScreenMode() {
        if (hostContext.getActivity() instanceof SwipeBackActivity) {
            SwipeBackActivity activity =(SwipeBackActivity) hostContext.getActivity();
            return activity.isTranslucent();
        }
        return false;
    }

    /**
     * Does nothing unless "layoutfullscreen" is exactly "1". Otherwise it lays content out behind
     * the status bar and makes that bar transparent. LIGHT_STATUS_BAR is set in day mode and
     * cleared in night mode.
     */
    public final void applyLayoutFullScreen(Intent intent) {
        String fullscreen = intent.getStringExtra("layoutfullscreen");

        if (!TextUtils.equals(fullscreen, "1")) {
            return;
        }

        // fullscreen layout
        if (hostContext.getActivity() instanceof SwipeBackActivity) {
            SwipeBackActivity activity = (SwipeBackActivity) hostContext.getActivity();
            // A swipe-back host is made non-translucent first, which can change what
            // isFullScreenMode returns afterwards.
            activity.setTranslucent(false);
        }
        int systemUiVisibility = getWindow2().getDecorView().getSystemUiVisibility();
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (NightModeHelper.isNightMode()) {
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow2().getDecorView().setSystemUiVisibility(systemUiVisibility);
        getWindow2().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow2().setStatusBarColor(hostContext.getActivity().getResources().getColor(R.color.novel_transparent, null));
    }

    public boolean hasOtherAppBackUrl() {
        // False when the intent has no extras or "other_app_back_url" is empty.
        return hostContext.getIntent().getExtras() != null && !TextUtils.isEmpty(hostContext.getIntent().getExtras().getString("other_app_back_url"));
    }
    public final boolean handleOtherAppBack() {

        // Returns true whenever the back URL is present, even if isValidUrl rejects it and nothing
        // opens. The extra is then removed, so a second call returns false.
        if (hostContext.getIntent().getExtras() != null && hasOtherAppBackUrl()) {
            Activity activity = hostContext.getActivity();
            String otherApp = hostContext.getIntent().getExtras().getString("other_app_back_url");
            if (JsonRequestHelper.isValidUrl(otherApp)) {
                NetworkUtils2.openUriInside(activity, Uri.parse(otherApp));
            }
            hostContext.getIntent().removeExtra("other_app_back_url");
            return true;
        }
        return false;
    }

    /**
     * The share handler sees the new intent before it replaces the activity's intent. A URL that
     * fails getStartUrl leaves startUrl and history untouched. A valid one clears history before
     * loadUrl runs.
     */
    public void onNewIntent(Intent intent) {
        AdSdkHelper.getShareHandler().handleIntent(this.hostContext.getActivity(), intent);
        hostContext.getActivity().setIntent(intent);
        String  loadUrl = getStartUrl(intent);
        if (!TextUtils.isEmpty(loadUrl)) {
            if (isWebViewReady()) {
                lightBrowserView.getWebView().getSailorWebView().clearHistory();
            }
            startUrl = loadUrl;
            loadUrl();
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Requires all three: the browser view, its wrapper web view and the inner sailor web view.
     */
    public  boolean isWebViewReady() {
        return lightBrowserView != null && lightBrowserView.getWebView() != null && lightBrowserView.getWebView().getSailorWebView() != null;
    }
    public  void onPageLoaded() {
    }

    /**
     * Permission results reach the browser view only when it is ready; otherwise they are dropped.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (isWebViewReady()) {
            lightBrowserView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onReceiveError(BdSailorWebView bdSailorWebView, int i, String s, String s1) {
        if(null != webCallback) {
            webCallback.onReceiveError( bdSailorWebView,  i,  s,  s1);
        }
    }

    @Override
    public void onPageStarted(BdSailorWebView bdSailorWebView, String s, Bitmap bitmap) {
        if(null != webCallback) {
            webCallback.onPageStarted( bdSailorWebView,  s,  bitmap);
        }
    }

    @Override
    public boolean shouldOverrideUrl(BdSailorWebView bdSailorWebView, String s) {
        // With no callback this returns false.
        return (null != webCallback) && webCallback.shouldOverrideUrl( bdSailorWebView,  s);
    }

    @Override
    public void onPageFinished(BdSailorWebView bdSailorWebView, String s) {
        if(null != webCallback) {
            webCallback.onPageFinished( bdSailorWebView,  s);
        }
    }

    @Override
    public void onProgressChanged(BdSailorWebView bdSailorWebView, int i) {
        if(null != webCallback) {
            webCallback.onProgressChanged( bdSailorWebView,  i);
        }
    }

    /**
     * Title changes are left to the subclass and not forwarded to webCallback here.
     */
    @Override
    public abstract void onPageTitleChanged(BdSailorWebView bdSailorWebView, String s);

    @Override
    public void onPageIconChanged(BdSailorWebView bdSailorWebView, String s) {

        if(null != webCallback) {
            webCallback.onPageIconChanged( bdSailorWebView,  s);
        }
    }

    @Override
    public void onHistoryUpdate(BdSailorWebView bdSailorWebView, String s, boolean b) {
        if(null != webCallback) {
            webCallback.onHistoryUpdate( bdSailorWebView,  s,  b);
        }
    }

    @Override
    public void onLoadResource(BdSailorWebView bdSailorWebView, String url) {
        if(null != webCallback) {
            webCallback.onLoadResource(bdSailorWebView, url);
        }
    }

    @Override
    public void onLoadUrl(String s) {
        if(null != webCallback) {
            webCallback.onLoadUrl( s);
        }
    }

    @Override
    public WebResourceResponse interceptRequest(BdSailorWebView bdSailorWebView, String url) {
        WebResourceResponse pluginResponse;
        if(null != webCallback && (pluginResponse = webCallback.interceptRequest(bdSailorWebView, url)) != null) {
            if(null != webCallback){
                webCallback.onLoadUrl(url);
            }
            return pluginResponse;
        }

        return null;
    }

    @Override
    public void onPageReset() {
        if(null != webCallback) {
            webCallback.onPageReset();
        }
    }

    @Override
    public void c() {
        if(null != webCallback) {
            webCallback.c();
        }
    }

    @Override
    public void d() {
        if(null != webCallback) {
            webCallback.d();
        }
    }

    /**
     * Hides the soft input through the browser view and again through the window's decor view.
     */
    public void hideKeyboard() {
        lightBrowserView.hideSoftInput();
        KeyboardUtils.hideSoftInput(getWindow2().getDecorView());
        if (!TextUtils.isEmpty(pageTitle) && "-1".equals(pageTitle)) {

        }
    }

    /**
     * Requires lightBrowserView to be non-null, since isWebViewReady is not checked here.
     */
    public void releaseWebView() {
            lightBrowserView.clearPage();
    }

    //关闭页面
    @Override
    public void dispose(){
        // Finishes the host; onKeyDown and onReady both end here.
        hostContext.finish();
    }
    @Override
    public boolean canGoBack() {
        return ((null != webCallback) ? webCallback.canGoBack() : true);
    }

    @Override
    public void onReady() {
        dispose();
    }

    @Override
    public void h() {
        if(null != webCallback) {
            webCallback.h();
        }
    }

    @Override
    public void onLowMemory() {
        if (isWebViewReady()) {
            lightBrowserView.onLowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back is consumed when interceptBackKey returns true. Otherwise the host is finished but
        // false is still returned, leaving the key unconsumed. Other keys go to the browser view
        // when it is ready.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (interceptBackKey()) {
                return true;
            } else {
                dispose();
            }
        } else if (isWebViewReady() && lightBrowserView.onKeyDown(i, keyEvent)) {
            return true;
        }
        return false;
    }
}
