/*
 * Focuses a DiscoveryNovelSecondActivity's WebView, then builds up to three "javascript:" strings
 * from the stored function names and evaluates them in a fixed order. The first function runs only
 * when runFirst is set. The show function runs next with the argument 'show', and the second
 * function runs last. A name that is null or empty is skipped. No result callback is passed to any
 * of the calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class JsInjectTask implements Runnable {
  public final DiscoveryNovelSecondActivity activity;
  public final String firstFunctionName;
  public final String secondFunctionName;
  public final String showFunctionName;
  public final boolean runFirst;

  @Override
  public void run() {
    String str4 = "show";
    WebView webView;
    webView = this.activity.webView;
    // Nothing runs, not even the focus request, while the page has no WebView. 130 is
    // View.FOCUS_DOWN.
    if (webView == null) {
      return;
    }
    webView.requestFocus(130, null);

    String newString = "javascript:";
    // This string is built even when runFirst is false, but it is only evaluated under that flag.
    String firstString = TextHelper.appendTwo(TextHelper.newBuilder(newString), this.firstFunctionName, "();");

    String secondString = "";
    if (!TextUtils.isEmpty(this.secondFunctionName)) {
      secondString = TextHelper.appendTwo(TextHelper.newBuilder(newString), this.secondFunctionName, "();");
    }
    String str3 = "";
    boolean empty = TextUtils.isEmpty(this.showFunctionName);
    // For showFunctionName "toggle" this yields "javascript:toggle('show');".
    if (!empty) {
      StringBuilder sb = TextHelper.newBuilder(newString);
      sb.append(this.showFunctionName);
      sb.append("('");
      sb.append(str4);
      sb.append("');");
      str3 = sb.toString();
    }
    String firstString2 = firstString;
    // The order first, show, second is fixed here, whatever order the constructor arguments came
    // in.
    if (this.runFirst) {
      webView.evaluateJavascript(firstString2, null);
    }
    if (!TextUtils.isEmpty(str3)) {
      webView.evaluateJavascript(str3, null);
    }
    if (!TextUtils.isEmpty(secondString)) {
      webView.evaluateJavascript(secondString, null);
    }
  }

  public JsInjectTask(
      DiscoveryNovelSecondActivity activity,
      String firstJsName, String secondJsName, String showJsName, boolean isFirst
  ) {
    this.activity = activity;
    this.firstFunctionName = firstJsName;
    this.secondFunctionName = secondJsName;
    this.showFunctionName = showJsName;
    this.runFirst = isFirst;
  }
}
