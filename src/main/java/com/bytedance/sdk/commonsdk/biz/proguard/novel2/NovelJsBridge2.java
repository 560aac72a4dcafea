/*
 * Exposes novel-page actions to script running in a Sailor web view and forwards each call to a
 * single NovelJsBridge delegate. getDelegate builds that delegate lazily as a ChapterInfo from the
 * inherited context and a SailorWebViewWrapper around the inherited web view, then keeps it in the
 * public delegate field. That field is the only state the calls share. Void methods just forward.
 * Methods with results return the delegate's answer, with false, null or an empty string as the
 * fallback when no delegate is present. pullToRefresh is the one call that reads the field without
 * creating the delegate.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.NovelJsBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge2.BaseJavaScriptInterface;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

public class NovelJsBridge2 extends BaseJavaScriptInterface implements NovelJsBridge {

    /**
     * Only passes the context and web view up; the delegate is not built until a forwarded call
     * needs it.
     */
    public NovelJsBridge2(Context context, BdSailorWebView webView) {
        super(context, webView);
    }

    // Returns the delegate: the novel bridge on this page's web view, made on first use.
    public final NovelJsBridge getDelegate() {
        // The first forwarded call builds the ChapterInfo. Because the field is public, a bridge
        // assigned to it beforehand is kept instead.
        if (delegate == null) {
            delegate = new ChapterInfo(context, new SailorWebViewWrapper(webView));
        }
        return delegate;
    }


    @Override
    @JavascriptInterface
    public void callNativeShare(String jsonObject) {
        // The delegate runs on whatever thread the web view calls the bridge on, because this
        // class does no thread switching.
        if (getDelegate() != null){
            getDelegate().callNativeShare(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void closeBeanRechargePage(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().closeBeanRechargePage(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void closeBuyChapterPage(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().closeBuyChapterPage(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void closeCurrentAndInvoke(final String jsonObject) {
        if (getDelegate() != null){
            getDelegate().closeCurrentAndInvoke(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void closeWindow() {
        if (getDelegate() != null){
            getDelegate().closeWindow();
        }
    }

    @Override
    @JavascriptInterface
    public void deleteAccessRecord(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().deleteAccessRecord(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public boolean follow(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().follow(jsonObject);
        }
        // False is the no-delegate answer, the same fallback every boolean method here uses.
        return false;
    }

    @Override
    @JavascriptInterface
    public String getFollowStatusList(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().getFollowStatusList(jsonObject);
        }
        // Methods that return strings fall back to null, except getLastReadBookStatus.
        return null;
    }

    @Override
    @JavascriptInterface
    public String getLastReadBookStatus(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().getLastReadBookStatus(jsonObject);
        }
        // This method falls back to an empty string rather than null, so its callers get "" when
        // there is no delegate.
        return "";
    }

    @Override
    @JavascriptInterface
    public String getRecentAccessRecords(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().getRecentAccessRecords(jsonObject);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().invokeTiebaPlugin(jsonObject);
        }
        return false;
    }

    /**
     * isNightMode, closeWindow, shelfContainsOLNovel and showShelfPositionGuide take no argument;
     * every other method forwards a single string.
     */
    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        if (getDelegate() != null){
            return getDelegate().isNightMode();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void novelPageLoadComplete(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().novelPageLoadComplete(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void novelSubIAP(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().novelSubIAP(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void onTabSwitch(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().onTabSwitch(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().onUserReceiveNewCoupon(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void openBeanRechargePage(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().openBeanRechargePage(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public boolean openCatalog(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().openCatalog(jsonObject);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean openReader(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().openReader(jsonObject);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean openSubPage(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().openSubPage(jsonObject);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void pageVisibility(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().pageVisibility(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void pullToRefresh(String jsonObject) {
        // Reads the field directly, so this call never makes the delegate. It is dropped while the
        // delegate is null.
        NovelJsBridge delegate = this.delegate;
        if (delegate != null){
            delegate.pullToRefresh(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void pullToRefreshFinished(String jsonObject) {
        // Unlike pullToRefresh, this method goes through getDelegate, so it creates the delegate
        // if none exists yet.
        if (getDelegate() != null){
            getDelegate().pullToRefreshFinished(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void purchaseNovel(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().purchaseNovel(jsonObject);
        }
    }

    /**
     * The delegate's string is returned as is; this class does not inspect or parse it.
     */
    @Override
    @JavascriptInterface
    public String readInfo(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().readInfo(jsonObject);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public String readPurchaseStatus(String jsonObject) {
        if (getDelegate() != null){
            return getDelegate().readPurchaseStatus(jsonObject);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public void readPurchasedNovel(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().readPurchasedNovel(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void refreshBottomButton(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().refreshBottomButton(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void setNativeTabSwipe(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().setNativeTabSwipe(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        if (getDelegate() != null){
            return getDelegate().shelfContainsOLNovel();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void showBottomButton(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().showBottomButton(jsonObject);
        }
    }


    @Override
    @JavascriptInterface
    public void showNewUserBonus(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().showNewUserBonus(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void showShelfPositionGuide() {
        if (getDelegate() != null){
            getDelegate().showShelfPositionGuide();
        }
    }

    @Override
    @JavascriptInterface
    public void toastWithTypes(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().toastWithTypes(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void ubcTimeReport(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().ubcTimeReport(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public void updateEnterDetailPageTime(String jsonObject) {
        if (getDelegate() != null){
            getDelegate().updateEnterDetailPageTime(jsonObject);
        }
    }

    @Override
    @JavascriptInterface
    public boolean updatePurchaseStatus(String jsonObject) {
        if (getDelegate() != null){
            // getDelegate is called twice here, once in the check and once for the call. Both
            // calls return the same stored bridge unless the field is reassigned in between.
            return getDelegate().updatePurchaseStatus(jsonObject);
        }
        return false;
    }

    /** The bridge the calls go to; made by getDelegate. Every forwarding method checks it. */
    public NovelJsBridge delegate;
}
