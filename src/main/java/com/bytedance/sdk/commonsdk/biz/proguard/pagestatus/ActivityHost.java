/*
 * Declares the activity-level operations a page host supplies: reading its intent, reaching its
 * activity, finishing it and asking whether it is finishing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public interface ActivityHost extends Marker2 {

    Intent getIntent();

    Activity getActivity();

    void finish();

    boolean isFinishing();
}
