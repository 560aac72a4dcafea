// Stand-in for the X5 web kernel's WebSettings; forwards to the wrapped system WebView's settings.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    private final android.webkit.WebSettings s;
    private PluginState pluginState = PluginState.OFF;
    private RenderPriority renderPriority = RenderPriority.NORMAL;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setJavaScriptEnabled(boolean v) {
        s.setJavaScriptEnabled(v);
    }

    public void setLoadsImagesAutomatically(boolean v) {
        s.setLoadsImagesAutomatically(v);
    }

    public void setDefaultTextEncodingName(String v) {
        s.setDefaultTextEncodingName(v);
    }

    public void setDomStorageEnabled(boolean v) {
        s.setDomStorageEnabled(v);
    }

    public void setUseWideViewPort(boolean v) {
        s.setUseWideViewPort(v);
    }

    public void setAllowFileAccess(boolean v) {
        s.setAllowFileAccess(v);
    }

    public void setSupportZoom(boolean v) {
        s.setSupportZoom(v);
    }

    public void setBuiltInZoomControls(boolean v) {
        s.setBuiltInZoomControls(v);
    }

    public void setSupportMultipleWindows(boolean v) {
        s.setSupportMultipleWindows(v);
    }

    public void setTextZoom(int v) {
        s.setTextZoom(v);
    }

    public void setUserAgentString(String v) {
        s.setUserAgentString(v);
    }

    public String getUserAgentString() {
        return s.getUserAgentString();
    }

    public void setCacheMode(int v) {
        s.setCacheMode(v);
    }

    public void setBlockNetworkImage(boolean v) {
        s.setBlockNetworkImage(v);
    }

    public void setLoadWithOverviewMode(boolean v) {
        s.setLoadWithOverviewMode(v);
    }

    /** The system WebView has no plugins; the state is only kept. */
    public void setPluginState(PluginState v) {
        pluginState = v;
    }

    public PluginState getPluginState() {
        return pluginState;
    }

    /** The system WebView ignores render priority; the value is only kept. */
    public void setRenderPriority(RenderPriority v) {
        renderPriority = v;
    }

    public RenderPriority getRenderPriority() {
        return renderPriority;
    }
}
