/*
 * Card that hosts the VIP charge web page, a close button and the agreement flag used on back
 * press. Construction inflates the layout, builds the light browser with its error, loading and
 * client views, and injects a novel JS interface. setUrl both records and loads the page address.
 * The activity hooks tie in from outside: onResume posts a saved page callback to the web view
 * after a short delay, and onBackPressed acts only when the agreement flag is set. Helpers such as
 * the click forwarder, reload listener and pre-draw listener are each given this card itself.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.PreDrawLayoutListener;
import com.bytedance.sdk.commonsdk.biz.proguard.task.ChargeTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.ClickForwarder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.VipChargeClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.WebCommandHandler;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class NovelVipChargeView extends RelativeCardView implements NovelFloatGuideActivity.InterstitialManager {
    public NovelLightBrowserView browserView;
    public ImageView closeButton;
    public NovelLightBrowserWebViewWarpper webViewWrapper;

    /**
     * Set through setAgreeChecked; while it is true, onBackPressed shows a toast and posts a
     * ChargeTask.
     */
    public boolean agreeChecked = false;
    /**
     * Holds the last address passed to setUrl; getUrl and getChargeData both return it.
     */
    public String url;
    /** Told when the error view's reload is tapped; gets the charge page url. */
    public ChargeListener chargeListener;

    public interface ChargeListener {
        void onChargeClick(String url);
    }

    public NovelVipChargeView(final Context context) {
        this(context, null, 0);
    }

    public NovelVipChargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The layout is inflated straight into this card before
     * initViews runs, because initViews looks up its children by id.
     */
    public NovelVipChargeView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.novel_vip_charge_layout, this, true);
        initViews();
    }

    public final void initViews() {
        closeButton = (ImageView) findViewById(R.id.vip_charge_close);
        closeButton.setImageDrawable(NovelAdUtils.getDrawable(R.drawable.novel_vip_charge_close));
        ViewGroup container = (ViewGroup)findViewById(R.id.vip_charge_content);

        // The browser is built in code and later added to vip_charge_content rather than declared
        // in the layout.
        browserView = new NovelLightBrowserView(getContext(), 2);
        webViewWrapper = browserView.getWebViewWrapper();

        NovelNetworkErrorView view = new NovelNetworkErrorView(getContext());
        // The theme is read once at construction: night gives error-view mode 2 and day gives 0,
        // and later mode switches do not update it.
        int themeMode = NightModeHelper.isNightMode() ? 2 : 0;
        view.setThemeMode(themeMode);
        // Tapping reload on the error view goes to a listener that holds this card.
        view.setReloadListener(new VipChargeClickListener(this));
        browserView.setErrorView(view);

        browserView.setLoadingView(createLoadingView());
        browserView.setWebViewClient(new ChargeWebViewClient());

        SailorWebViewWrapper provider = webViewWrapper.getSailorWrapper();
        ChapterInfo chapterInfo = new ChapterInfo(getContext(), webViewWrapper.getSailorWrapper());

        // 向页面注入小说JS接口
        WebView view1 = provider.webView;
        // Without an underlying web view the interface is not injected, and the page cannot call
        // Bdbox_android_novel.
        if (null != view1) {
            view1.addJavascriptInterface(chapterInfo, "Bdbox_android_novel");
        }

        container.addView(browserView);
        // The pre-draw listener receives both this card and the container that holds the browser.
        getViewTreeObserver().addOnPreDrawListener(new PreDrawLayoutListener(this, container));
    }

    /**
     * These static accessors read the given card's fields directly, so each expects a non-null
     * card.
     */
    public static NovelLightBrowserView getBrowserView(NovelVipChargeView view) {
        return view.browserView;
    }

    public static ImageView getCloseButton(NovelVipChargeView view) {
        return view.closeButton;
    }

    public static NovelLightBrowserWebViewWarpper getWebViewWrapper(NovelVipChargeView view) {
        return view.webViewWrapper;
    }

    public static String getUrl(NovelVipChargeView view) {
        return view.url;
    }

    public static ChargeListener getChargeListener(NovelVipChargeView view) {
        return view.chargeListener;
    }

    /** The charge data handed to the listener: the charge page url. */
    public static String getChargeData(NovelVipChargeView view) {
        return view.url;
    }

    public void setChargeListener(ChargeListener listener) {
        this.chargeListener = listener;
    }

    public final View createLoadingView() {
        LoadingView loadingView = new LoadingView(getContext());
        loadingView.setMessageRes(R.string.novel_loading);
        return loadingView;
    }

    /**
     * A null listener or a missing close button leaves the current click handler unchanged.
     * Otherwise the listener is wrapped in a ClickForwarder together with this card.
     */
    public void setOnCloseClickListener(OnClickListener listener) {
        if ((null != closeButton) && (null != listener)) {
            closeButton.setOnClickListener(new ClickForwarder(this, listener));
        }
    }

    /**
     * url is stored before loading, so getUrl and getChargeData return it even if browserView is
     * null.
     */
    public void setUrl(String url) {
        this.url = url;
        if (null != browserView) {
            browserView.loadUrl(url);
        }
    }

    @Override
    public void onPause(Activity activity) {
    }

    /**
     * Reads the callback name saved under key_vip_callback_name, which is empty when absent. It
     * then posts a ReaderCallback for that name 300 ms later on the web view's queue; with no web
     * view, nothing is posted.
     */
    @Override
    public void onResume(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String callbackName =  preferences.getString("key_vip_callback_name", "");
        if (webViewWrapper != null) {
            SailorWebViewWrapper provider = webViewWrapper.getSailorWrapper();
            Runnable runnable = new ReaderCallback(this, callbackName);
            WebView view = provider.webView;
            if (null != view) {
                view.postDelayed(runnable, 300L);
            }
        }
    }

    /**
     * Acts only when agreeChecked is true: it shows the uncheck toast and posts a ChargeTask
     * through NovelUtils. With the flag false the method does nothing.
     */
    @Override
    public void onBackPressed(Activity activity) {
        if (agreeChecked) {
            DebugLogger.makeToast(AppHelper.getAppContext(), R.string.novel_download_list_toast_uncheck).show(false);
            NovelUtils.postCallback(new ChargeTask());
        }
    }

    /**
     * Keeps every navigation inside this web view: the url is loaded in place and true is
     * returned, so default handling is skipped even when no web view is present.
     */
    static class ChargeWebViewClient extends WebCommandHandler {

        @Override
        public boolean shouldOverrideUrlLoading(SailorWebViewWrapper view, String url) {
            WebView view1 = view.webView;
            if (null != view1) {
                view1.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(SailorWebViewWrapper view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(SailorWebViewWrapper view, String url) {
            super.onPageFinished(view, url);
        }
    }

    public void setAgreeChecked(boolean checked) {
        this.agreeChecked = checked;
    }
}
