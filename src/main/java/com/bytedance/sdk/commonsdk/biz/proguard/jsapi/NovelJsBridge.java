/*
 * Lists the calls a web page can make into native code through the Android JavaScript bridge. Each
 * method carries @JavascriptInterface, which WebView requires before it exposes a method of an
 * object added with addJavascriptInterface. Script passes arguments as strings, and any boolean or
 * String result goes back to the calling script synchronously. WebView runs these methods on its
 * own bridge thread, not the UI thread, so implementations that touch views must post that work to
 * the main thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsapi;

import android.webkit.JavascriptInterface;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public interface NovelJsBridge extends Marker2 {

    @JavascriptInterface
    public void callNativeShare(String str);

    @JavascriptInterface
    public void closeBeanRechargePage(String str);

    @JavascriptInterface
    public void closeBuyChapterPage(String str);

    @JavascriptInterface
    public void closeCurrentAndInvoke(String str);

    @JavascriptInterface
    void closeWindow();

    @JavascriptInterface
    public void deleteAccessRecord(String str);

    /**
     * A boolean result reaches the calling script as a JavaScript boolean, and the script waits
     * for it, so slow work here stalls the page's script.
     */
    @JavascriptInterface
    public boolean follow(String str);

    /**
     * A String result is returned to the script as a JavaScript string.
     */
    @JavascriptInterface
    public String getFollowStatusList(String str);

    @JavascriptInterface
    public String getLastReadBookStatus(String str);

    @JavascriptInterface
    public String getRecentAccessRecords(String str);

    @JavascriptInterface
    public boolean invokeTiebaPlugin(String str);

    @JavascriptInterface
    boolean isNightMode();

    @JavascriptInterface
    public void novelPageLoadComplete(String str);

    @JavascriptInterface
    public void novelSubIAP(String str);

    @JavascriptInterface
    public void onTabSwitch(String str);

    @JavascriptInterface
    public void onUserReceiveNewCoupon(String str);

    @JavascriptInterface
    public void openBeanRechargePage(String str);

    @JavascriptInterface
    public boolean openCatalog(String str);

    @JavascriptInterface
    public boolean openReader(String str);

    @JavascriptInterface
    boolean openSubPage(String str);

    @JavascriptInterface
    public void pageVisibility(String str);

    @JavascriptInterface
    public void pullToRefresh(String str);

    @JavascriptInterface
    public void pullToRefreshFinished(String str);

    @JavascriptInterface
    void purchaseNovel(String str);

    @JavascriptInterface
    String readInfo(String str);

    @JavascriptInterface
    public String readPurchaseStatus(String str);

    @JavascriptInterface
    public void readPurchasedNovel(String str);

    @JavascriptInterface
    void refreshBottomButton(String str);

    @JavascriptInterface
    void setNativeTabSwipe(String str);

    /**
     * Methods without parameters, like this one, are called from script with no arguments.
     */
    @JavascriptInterface
    boolean shelfContainsOLNovel();

    @JavascriptInterface
    void showBottomButton(String str);

    @JavascriptInterface
    public void showNewUserBonus(String str);

    @JavascriptInterface
    void showShelfPositionGuide();

    @JavascriptInterface
    public void toastWithTypes(String str);

    @JavascriptInterface
    public void ubcTimeReport(String str);

    @JavascriptInterface
    void updateEnterDetailPageTime(String str);

    @JavascriptInterface
    boolean updatePurchaseStatus(String str);

}
