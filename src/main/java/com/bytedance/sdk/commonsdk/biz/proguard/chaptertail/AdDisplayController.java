/*
 * Holds the state shared by a reader ad: a volatile state code, a listener, a display mode, the ad
 * view and a bitmap. Subclasses decide how a state change is applied through setAdState. The mode
 * checks compare displayMode with the fixed codes 0 to 3, and it starts at 3. Static helpers
 * return the screen height in landscape or the width otherwise, and decide whether the current
 * chapter may show an ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;

public abstract class AdDisplayController {

    public volatile int adState = 0;
    public ReaderAdHandler adListener;

    public int displayMode = 3;
    public View adView = null;
    public Bitmap adBitmap = null;

    public static int getScreenSize(){
        DisplayMetrics dm = ReaderHelper.getReaderContext().getResources().getDisplayMetrics();

        if (ReaderHelper.isLandscape()) {
            return dm.heightPixels;
        }
        return dm.widthPixels;
    }

    /**
     * Returns false while voice playback runs or when there is no current runnable or chapter;
     * otherwise the answer comes from needShowAd with the cid derived from the chapter's adType.
     */
    public static boolean isAdAvailable() {
        if (ReaderHelper.isVoicePlaying()) return false;
        TailPageView freeReaderState = ReaderHelper.getCurrentRunnable();
        if(freeReaderState == null ) return false;
        ChapterItem chapterItem = freeReaderState.getCurrentChapter();
        if (chapterItem == null) return false;
        return ReaderHelper.needShowAd(ImageUtils2.getChapterCid(chapterItem.adType));
    }

    public boolean isModeBitmap(){
        return displayMode == 3;
    }

    /**
     * Acts only when displayMode is 2, and then asks the subclass to set state 0.
     */
    public void showAdViewFromBitmap(){
        if (isModeShifted()) {
            Log.d("adInside", "s7 : not shifted，and from_bitmap -> show_ad_view ");
            setAdState(0);
        }
    }

    public boolean isModeShifted(){
        return displayMode == 2;
    }

    public boolean isModeOne(){
        return displayMode == 1;
    }

    public boolean isModeZero(){
        return displayMode == 0;
    }

    public abstract int setAdState(int state);
}
