package com.bytedance.sdk.commonsdk.biz.proguard.listener4;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import novelreader.core.sdk.module.player.state.PlayState;

/**
 * Surface through which callers drive a screen: setters for texts, style, URL, count and flags,
 * result, status and toast feedback, access to the hosting Activity, and closing. PlayState is
 * accepted both as tip data and as a callback, and a Marker2 as a template.
 */
public interface PageView {

    /**
     * Takes a status code together with an icon and message to display.
     */
    void showResult(int status, int icon, String message);

    void showMessage(String message);

    void setProgressVisible(boolean visible);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setDescription(String description);

    void setHint(String hint);

    void setStyle(int style);

    void setButtonText(String text);

    void setUrl(String url);

    void setTipData(PlayState data);

    void setCancelable(boolean cancelable);

    void setBackEnabled(boolean enabled);

    void setCount(int count);

    Activity getActivity();

    /**
     * Pairs a status code with its visibility in one call.
     */
    void setStatus(int status, boolean visible);

    void setCallback(PlayState callback);

    void setTemplate(Marker2 template);

    void appendText(String text);

    void close();

    void showToast(String message);
}
