/*
 * Callback that receives the owning dialog and the input's current text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bMmru41fbMmrucedu41f;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public interface OnInputChangeListener {
    void onInputChanged(@NonNull DialogInterface dialog, CharSequence s);
}
