/*
 * When the menu animation ends, puts the menu's child view back into its container layout at index
 * 0, first in child order and so drawn beneath the other children; the start and repeat callbacks
 * do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class MenuAnimationEndListener implements Animation.AnimationListener {
	public final NADefaultMenuView menuView;

	public MenuAnimationEndListener(NADefaultMenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// ViewGroup.addView throws if the child already has a parent, so the child must be
		// detached before the animation ends.
		NADefaultMenuView.getContainerLayout(this.menuView).addView(NADefaultMenuView.getMenuChildView(this.menuView), 0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
