package com.bytedance.sdk.commonsdk.biz.proguard.widget2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ContentInfoBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ContentReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ReceivedContent;
import com.bytedance.sdk.commonsdk.biz.proguard.input.ContentPayload;

/**
 * Passes content committed by an input method on to a view.
 */
public final class InputContentReceiver {
    public final View view;

    public InputContentReceiver(View view) {
        this.view = view;
    }

    /**
     * Receive the given payload.
     *
     * @param payload Content to be received.
     * @param flags Additional input flags.
     * @param opts Optional arguments for the receiver.
     * @return True if no content remains after the view received it, false otherwise.
     */
    public boolean receiveContent(ContentPayload payload, int flags, Bundle opts) {
        // Flag 1 asks for read permission on the content URI first.
        if (Build.VERSION.SDK_INT >= 25
                && (flags & 1) != 0) {
            // If permission cannot be granted, nothing reaches the view and false is returned.
            try {
                payload.info.requestPermission();
            } catch (Exception e) {
                Log.w("ReceiveContent", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) payload.info.getInputContentInfo();
            // Copying keeps the caller's Bundle unmodified; a null opts becomes a fresh Bundle.
            Bundle source = opts == null ? new Bundle() : new Bundle(opts);
            // The raw InputContentInfo travels in the extras so the receiver can still reach it.
            source.putParcelable("androidx.novel.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            opts = source;
        }

        final ContentInfoBuilder builder = new ContentInfoBuilder(
                new ClipData(payload.info.getDescription(), new ClipData.Item(payload.info.getContentUri())),
                2);
        builder.linkUri = payload.info.getLinkUri();
        builder.extras = opts;
        ReceivedContent remaining = new ReceivedContent(builder);
        ReceivedContent result = ContentReceiver.performReceiveContent(view, remaining);
        // A null result means the view consumed everything; any leftover content gives false.
        return result == null;
    }
}
