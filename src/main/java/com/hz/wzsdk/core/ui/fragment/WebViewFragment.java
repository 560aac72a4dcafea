/*
 * Shows a web page inside a fragment. initView reads the "url" and "params" arguments, finds the
 * views, registers the JavaScript bridge and applies the web settings. initData uses params to
 * show the status-bar space and the back bar, and initListener attaches the chrome and page
 * clients. onFirstLoadRemoteData shows a loading state and calls loadUrl, which appends app
 * identity and token query parameters; either a page callback or a five-second timer in
 * dismissTimer clears that loading state. Image picks for page uploads come back through
 * onActivityResult into the stored upload callbacks, and onDestroy cancels the timer, posts a
 * closed event and tears down the web view and dialog.
 */
package com.hz.wzsdk.core.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge3.WebAppBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.utils.analyze.AnalyzeCallback;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.BottomDialog;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hz.wzsdk.core.web.CustomWebView;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewFragment extends BaseCoreFragment {
    /**
     * Fallback timer that hides the loading views five seconds after a load starts; the finished
     * and error callbacks and onDestroy cancel it so it does not fire after a result has arrived.
     */
    private RxTimerUtils dismissTimer;
    private CustomWebView mWebView;
    private View mSpace;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;
    private BottomDialog mBottomDialog;
    /**
     * Base address without the appended query; loadUrl rebuilds the query on every call, so
     * reassigning this field and calling loadUrl again never stacks parameters.
     */
    private String mWebUrl;
    /**
     * Searched with plain contains checks for "hasSpace=1" and "show_back", so a match anywhere in
     * the string counts.
     */
    private String mParams;
    /**
     * Read and reset to false in onPageFinished; onReceivedError also resets it.
     */
    private boolean mIsReload;
    /**
     * Limits the DNS-failure reload to one attempt per fragment instance, because nothing here
     * sets it back to false.
     */
    private boolean mDnsRetried;
    private int mH5Type;
    private CustomToolBar mIvBack;

    /**
     * Single-Uri and Uri-array upload callbacks stored by the chrome client; onActivityResult
     * delivers a value to each and then nulls it.
     */
    protected ValueCallback<Uri> uploadFile;
    protected ValueCallback<Uri[]> uploadFiles;

    /**
     * Container for the full-screen custom view; a non-null mCustomView means something is
     * currently shown in it.
     */
    private FrameLayout mLayout;
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * When true, the back-text event in onEvent does not pop this fragment.
     */
    public boolean isRootWebView = false;

    /**
     * Called at the end of initView, after mWebView has been found.
     */
    private void initWebViewSetting() {
        //初始缩放比例
        mWebView.setInitialScale(220);

        WebSettings webSetting = mWebView.getSettings();

        //支持 JavaScript 脚本。
        webSetting.setJavaScriptEnabled(true);
        //用于设置是否使网页加载图像。
        webSetting.setLoadsImagesAutomatically(true);
        //用于 设置编码格式
        webSetting.setDefaultTextEncodingName("utf-8");
        //用于 设置是否开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        //是否重新调整布局
        webSetting.setUseWideViewPort(false);
        //是否允许访问文件
        webSetting.setAllowFileAccess(true);
        //是否允许缩放
        webSetting.setSupportZoom(false);
        //是否使用内置缩放控件
        webSetting.setBuiltInZoomControls(false);
        //是否允许多窗口
        webSetting.setSupportMultipleWindows(false);
        //文字缩放大小
        webSetting.setTextZoom(100);
        //ua
        webSetting.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
        //缓存
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //是否屏蔽网络图片 true：屏蔽 ,false:正常流程
        webSetting.setBlockNetworkImage(false);
        //设置插件状态
        webSetting.setPluginState(WebSettings.PluginState.ON);
        //是否使用概述内容模式
        webSetting.setLoadWithOverviewMode(false);
        //是否屏蔽网络图片 true：屏蔽
        webSetting.setBlockNetworkImage(false);
        //设置加载优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    /**
     * With an empty address it only cancels the timer and hides both loading variants; otherwise
     * it builds the query, loads, and restarts the fallback timer.
     */
    private void loadUrl() {
        if(TextUtils.isEmpty(mWebUrl)) {
            if (dismissTimer != null) {
                dismissTimer.cancel();
            }
            hideLoading();
            hideLoading(null);
            return;
        }

        StringBuilder url = new StringBuilder(mWebUrl);

        // Integer.parseInt throws if the identifier is not numeric; "appid=" is appended before
        // the argument is evaluated, so the catch leaves the builder ending in "?appid=" with no
        // later parameters.
        try {
            if (mWebUrl.contains("?")) {
                url.append("&");
            } else {
                url.append("?");
            }

            url.append("appid=").append(Integer.parseInt(HzParameter.getAppIdentifier())).append("&");
            url.append("uid=").append(WZParameterUtils.getUId()).append("&");
            url.append("name=").append(AppUtils.getAppName()).append("&");
            url.append("sdkVerCode=").append(HzParameter.getSdkFlag(getContext())).append("&");
            url.append("hzToken=").append(HzParameter.loadToken());
        }catch (Throwable e) {
            e.printStackTrace();
        }

        // 不记录带 token 的完整地址
        LogUtil.info2("<WebView> load url: " + mWebUrl);

        // Only an address that RegexUtils accepts as a URL gets the parameterised load.
        if(RegexUtils.isURL(mWebUrl)) { //url类型
            mWebView.loadUrl(url.toString());
        }else {
            // A non-URL address containing the activity domain has that domain swapped for the
            // local one and loadUrl runs again on the new value; in every case this branch hides
            // the loading views straight away.
            if (mWebUrl.contains(ContentConfig.mBaseFinalBean.getUrlConstants().getActivity_domain_h5())) {
                mWebUrl = mWebUrl.replace(ContentConfig.mBaseFinalBean.getUrlConstants().getActivity_domain_h5(),
                        ContentConfig.mBaseFinalBean.getUrlConstants().getLocal_activity_domain_h5());
                loadUrl();
            }
            hideLoading();
            hideLoading(null);
        }

        // Cancelling before starting means only the latest load's countdown runs; after 5000 ms
        // doNext hides the loading views even if the page never finishes.
        dismissTimer.cancel();
        dismissTimer.timer(5 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                hideLoading();
                hideLoading(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Stores the values under the "url" and "params" keys that initView reads back.
     */
    public static WebViewFragment newInstance(String jumpUrl, String params) {
        Bundle bundle = new Bundle();
        bundle.putString("url", jumpUrl);
        bundle.putString("params", params);

        WebViewFragment fragment = new WebViewFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    /**
     * The bundle must use the "url" and "params" keys for initView to pick them up.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void onFirstLoadRemoteData() {
        // loadUrl depends on mWebView and dismissTimer, which initView sets.
        super.onFirstLoadRemoteData();
        showLoading(null);
        loadUrl();
    }

    @Override
    protected void initData() {

        // The space shows only when the SDK type is not 2 and params contain "hasSpace=1"; null or
        // empty params hide it.
        if(ContentConfig.getWz_sdk_type() != 2 && !TextUtils.isEmpty(
                mParams) && mParams.contains("hasSpace=1")) {
            mSpace.setVisibility(View.VISIBLE);
        }else {
            mSpace.setVisibility(View.GONE);
        }

        // Used by the long-click handler to parse a pressed image.
        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(getContext());

        // The back bar shows only when params mention "show_back", and tapping it pops this
        // fragment.
        if(!TextUtils.isEmpty(mParams) && mParams.contains("show_back")) {
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
                @Override
                public void onClick(ImageView iv_back_icon) {
                    pop();
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBottomDialog.setUrlClickListener(new BottomDialog.OnUrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                // Replaces the base address and reloads, so the query parameters are built again
                // for the new address.
                mWebUrl = url;
                loadUrl();
            }
        });

        // The empty body means downloads that the page starts do nothing.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) { }
        });

        mWebView.setWebChromeClient(new CustomWebChromeClient(getContext()) {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every page console message is logged at error level, whatever its own level.
                Log.e(TAG, "onConsoleMessage--->" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the web view that the result will come later, which
                // onActivityResult delivers through this stored callback.
                uploadFiles = filePathCallback;
                openFileChooseProcessLocal();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType,
                                        String capture) {
                // Older single-file entry point; it stores a one-Uri callback and opens the same
                // picker.
                uploadFile = filePathCallback;
                openFileChooseProcessLocal();
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView: it detaches the view, hides the container, then tells
                // the callback; any exception from the callback is swallowed.
                if (mCustomView == null)
                    return;
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {

                }
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Only one custom view at a time; a second request is told at once that its view
                // is hidden.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                // Raises the video container above its sibling views so it covers the page.
                mLayout.bringToFront();
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // A finished page hides loading, stops the fallback timer and clears any error
                // view.
                hideLoading(null);
                hideLoading();

                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }

                hideErrorView();

                LogUtil.error5(TAG, "mIsReload=" + mIsReload);

                if (mIsReload){
                    hideErrorView();
                    mIsReload = false;
                }
            }

            @Override
            public void onReceivedError(WebView webView,
                                        WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);

                hideLoading();
                hideLoading(null);

                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }

                LogUtil.error5(TAG, "onReceivedError:" + webResourceError.getDescription());

                // Main-frame DNS failures are retried once: history is cleared and loadUrl
                // rebuilds the address with fresh parameters.
                mIsReload = false;

                if (webResourceRequest.isForMainFrame() && !mDnsRetried
                        && "net::ERR_NAME_NOT_RESOLVED".equals(webResourceError.getDescription())) {
                    mDnsRetried = true;
                    mWebView.clearHistory();
                    loadUrl();
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
                                            WebResourceResponse webResourceResponse) {

                // This callback does not call super; it only clears the loading state and stops
                // the timer, leaving whatever the server returned on screen.
                LogUtil.error5(TAG, "onReceivedHttpError");
                hideLoading();
                hideLoading(null);

                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                LogUtil.error5(TAG, "onReceivedSslError");
                // 证书无效时不继续加载
                sslErrorHandler.cancel();
                hideLoading(null);
                hideLoading();

                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                LogUtil.error5(TAG, "onReceivedError");

                hideLoading();
                hideLoading(null);

                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // With no arguments mWebUrl stays null, and loadUrl then takes its empty-address early
        // return.
        Bundle arguments = getSupportArguments();
        if (arguments != null) {
            mWebUrl = arguments.getString("url");
            mParams = arguments.getString("params");
        }

        mSpace = findViewById(R.id.status_bar_space);

        dismissTimer = RxTimerUtils.get();
        mLayout = (FrameLayout) findViewById(R.id.fl_video);
        mIvBack = (CustomToolBar) findViewById(R.id.iv_back);
        mBottomDialog = new BottomDialog(getContext());
        mWebView = (CustomWebView) findViewById(R.id.web_view);
        // Renders the web view on a hardware layer.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Exposes the bridge object to page scripts as the global "android".
        mWebView.addJavascriptInterface(new WebAppBridge(mWebView, this), "android");

        //设置webview
        initWebViewSetting();
    }

    /**
     * 本地文件选择
     */
    private void openFileChooseProcessLocal() {
        // Picks a single image from external media; request code 1234 is the one onActivityResult
        // checks.
        Intent folderIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(folderIntent, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult --->" + requestCode + "  --  " + resultCode + "  --  " + data);
        // Codes other than OK and CANCELED match neither branch, so any stored callback stays
        // pending.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1234) {
                if (null != uploadFile) {
                    // Inside this branch resultCode is already RESULT_OK, so the result is null
                    // only when data is null.
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data
                            .getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data
                            .getData();
                    // The multi-file callback gets a one-element array, which is [null] if no data
                    // came back.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel, each pending callback receives null whatever the request code.
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }

            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back steps through web history first; the fragment handles back only when no history is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(dismissTimer != null) {
            dismissTimer.cancel();
        }
        // Posts the closed-page tag through ConfigStore so listeners know this page has closed.
        ConfigStore.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getH5_had_closed());

        if(mWebView != null) {
            mWebView.removeAllViews();
            // With false, only the in-memory cache is cleared and disk cache files are kept.
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }

        if(mBottomDialog != null) {
            mBottomDialog.dismissDialog();
            mBottomDialog = null;
        }

        // Stops the real-time info flow held by the QuickManager singleton.
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    @Override
    public void onEvent(Object msg) {
        super.onEvent(msg);

        if (msg instanceof String) {

            // "recBindStatus" is forwarded to the page through the bridge, "showRecPopupDialog" is
            // ignored, and the back-text string pops this fragment unless it is the root page.
            if (TextUtils.equals("recBindStatus", (String) msg)) {
                mWebView.getJsBridge().sendEvent("recBindStatus");

            } else if (TextUtils.equals("showRecPopupDialog", (String) msg)) {
                // 不做处理

            } else if (TextUtils.equals(ResUtils.getString(R.string.hzwz_text_back), (String) msg)) {
                if (!isRootWebView) {
                    pop();
                }
            }
        }
    }

    /**
     * webView长按事件
     */
    private void webViewLongClick() {
        // Acts only on long presses over images, whose hit-test extra holds the image address.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = mWebView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    String extra = result.getExtra();

                    LogUtil.info4(TAG, "webViewLongClick:" + extra);

                    // The parsed content decides the dialog: content starting with "http" shows
                    // the URL views with the open and image addresses set, and any other content
                    // shows the no-URL layout.
                    mAnalyzeBitmapUtil.analyzeBitmap(extra, new AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(final Bitmap mBitmap, String content) {
                            LogUtil.info4(TAG, "onAnalyzeSuccess:" + content);
                            mBottomDialog.show();

                            if (content.startsWith("http")) {
                                mBottomDialog.setUrlViewsVisible(BottomDialog.TYPE_WITH_URL);
                                mBottomDialog.setOpenUrl(content);
                                mBottomDialog.setImageUrl(extra);
                            } else {
                                mBottomDialog.setUrlViewsVisible(BottomDialog.TYPE_WITHOUT_URL);
                            }
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            LogUtil.info4(TAG, "onAnalyzeFailed:");
                        }
                    });
                }
                // Returning false leaves the long press unconsumed, so default handling still
                // runs.
                return false;
            }
        });
    }
}
