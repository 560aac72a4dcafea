/*
 * Image load result: the bitmap, with a tag and a position that route it back to the caller, or an
 * error text.
 */
package com.dream.interfaces;

import android.graphics.Bitmap;

public interface ImageCallBack {
    void success(Bitmap bitmap, int tag, int position);

    void error(String error);
}
