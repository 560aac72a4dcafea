/*
 * Click listener that dismisses the user education view and tells the ad singleton that it was
 * dismissed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.AdSingletonHolder;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.UserEduView;

public class UserEduDismissListener implements View.OnClickListener {
    public final UserEduView view;

    public UserEduDismissListener(final FBReader reader, final UserEduView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(View.GONE);
        AdSingletonHolder.getInstance().onUserEduDismissed();
    }
}
