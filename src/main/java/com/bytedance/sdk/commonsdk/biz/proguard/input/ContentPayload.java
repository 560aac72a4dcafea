package com.bytedance.sdk.commonsdk.biz.proguard.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content an input method commits (an image, a GIF...): its URI, description and link. */
public class ContentPayload {

    /** The committed content as the platform gives it. */
    public static class Info {
        public final InputContentInfo inputContentInfo;

        public Info(InputContentInfo inputContentInfo) {
            this.inputContentInfo = inputContentInfo;
        }

        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        /** Asks for a temporary read permission on the content URI. */
        public void requestPermission() {
            inputContentInfo.requestPermission();
        }

        public Object getInputContentInfo() {
            return inputContentInfo;
        }
    }

    public final Info info;

    public ContentPayload(InputContentInfo inputContentInfo) {
        this.info = new Info(inputContentInfo);
    }
}
