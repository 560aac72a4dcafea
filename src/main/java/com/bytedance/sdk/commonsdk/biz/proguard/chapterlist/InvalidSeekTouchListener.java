/*
 * Blocks touches on the view it is attached to when the book's pirated-website read flag is on and
 * a catalog group exists without extra data, and tells the user why with a toast. The time of the
 * last toast is kept on the shared NADefaultMenuView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig.XmlNode;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.example.novelaarmerge.R;

public class InvalidSeekTouchListener implements View.OnTouchListener {
	public final NADefaultMenuView menuView;

	public InvalidSeekTouchListener(NADefaultMenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		TextModelList catalogGroup = ReaderHelper.getCatalogGroup();
		// Returning false hands the touch back to the view's own handling, so the seek works
		// normally when there is no catalog group or hasExtra is set.
		if (!PiratedBookRepository.getInstance().book.getPiratedWebsiteReadExp() || catalogGroup == null || catalogGroup.hasExtra) {
			return false;
		}
		long currentTimeMillis = System.currentTimeMillis();
		// show the toast at most once every three seconds
		if (currentTimeMillis - NADefaultMenuView.getLastInvalidSeekTime(this.menuView) > 3000) {
			ImageUtils2.notifyListener(ReaderHelper.getActivity(), XmlNode.find("toastType").getChild("normal").getName(), this.menuView.getResources().getString(R.string.novel_seekbar_invalid));
			NADefaultMenuView.setLastInvalidSeekTime(this.menuView, currentTimeMillis);
		}
		// Every touch event in the blocked case is consumed, including moves during a drag, while
		// the toast stays throttled: after a toast at 10000 ms, a touch at 12500 ms shows none and
		// one at 13001 ms shows the next.
		return true;
	}
}
