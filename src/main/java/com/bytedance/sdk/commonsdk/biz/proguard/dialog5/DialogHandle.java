/*
 * Marker type that extends DialogInterface with no members of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog5;

import android.content.DialogInterface;

public interface DialogHandle extends DialogInterface {
}
