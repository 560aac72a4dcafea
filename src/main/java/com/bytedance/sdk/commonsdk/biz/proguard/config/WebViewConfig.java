package com.bytedance.sdk.commonsdk.biz.proguard.config;

/**
 * The web view settings a light-browser page or an HTTP request may carry (the scheme handler
 * and the request builders hold one; null means the defaults).
 */
public class WebViewConfig {
}
