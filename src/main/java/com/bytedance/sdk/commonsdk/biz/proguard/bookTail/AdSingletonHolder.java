/*
 * Shows and dismisses the reader's danmu guide bubbles, and keeps their once-only flags in the
 * default shared preferences. Each show method inflates a guide layout and picks day or night
 * drawables. It then renders the view into a bitmap and hands that bitmap to a BubbleTip. The tip
 * is stored in its own field and also in bubbleTip, so the dismiss methods can find it later.
 * Layout and visibility changes for the bubble layer run as tasks on the main thread, and one
 * shared instance is reached through getInstance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.BubbleTip;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.BubbleTipConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;

public class AdSingletonHolder {
    /**
     * Volatile, so the double-checked locking in getInstance never lets another thread see the
     * reference before construction has finished.
     */
    public static volatile AdSingletonHolder instance;
    /**
     * Holds the tip from the closed-state branch of showOpenCloseGuide; dismissGuides reads it.
     */
    public BubbleTip closeGuideTip;
    /**
     * Holds the tip from the open-state branch of showOpenCloseGuide; dismissGuides reads it.
     */
    public BubbleTip openGuideTip;
    /**
     * Holds the tip from showSettingGuide; only dismissSettingGuide reads it.
     */
    public BubbleTip settingGuideTip;
    /** The guide tip shown last (open, close or setting guide); the top notice waits while it shows. */
    public BubbleTip bubbleTip;
    /** Whether auto page flipping starts by itself; the auto-flip menu item clears it once it starts it. */
    public boolean autoStart;

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Picks the guide from whether the user has danmu on: on gives the open guide, off gives the
     * close guide, and either one is anchored to the reader's tail bubble layer. This method
     * neither checks nor sets the open/close preference flags, so any once-only limit depends on
     * callers using isOpenGuideShown, isCloseGuideShown and the mark methods.
     */
    public void showOpenCloseGuide(FBReader fBReader) {
        View inflate;
        boolean isDanmuUserOpen = ReaderHelper.isDanmuUserOpen();
        boolean isNightMode = fBReader.isNightMode();
        Context applicationContext = fBReader.getApplicationContext();
        if (isDanmuUserOpen) {
            inflate = LayoutInflater.from(applicationContext).inflate(R.layout.bdreader_danmu_open_guide, (ViewGroup) null);
        } else {
            inflate = LayoutInflater.from(applicationContext).inflate(R.layout.bdreader_danmu_close_guide, (ViewGroup) null);
        }
        ImageView imageView = (ImageView) inflate.findViewById(R.id.reader_danmu_guide_icon);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.reader_danmu_guide_background);
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.reader_danmu_guide_arrow);
        // Each findViewById result is null-checked, so a layout that lacks one of the three images
        // still renders.
        if (imageView2 != null) {
            Resources resources = applicationContext.getResources();
            int i = R.drawable.bdreader_danmu_guide_background_night;
            if (!isNightMode) {
                i = R.drawable.bdreader_danmu_guide_background_day;
            }
            imageView2.setBackground(resources.getDrawable(i));
        }
        if (imageView3 != null) {
            imageView3.setBackground(applicationContext.getResources().getDrawable(isNightMode ? R.drawable.bdreader_danmu_guide_arrow_down_night : R.drawable.bdreader_danmu_guide_arrow_down_day));
        }
        if (imageView != null) {
            // Starts from the closed icon and swaps to the opened one only when danmu is on, which
            // covers all four day/night and on/off cases.
            int i2 = isNightMode ? R.drawable.bdreader_danmu_closed_guide_icon_night : R.drawable.bdreader_danmu_closed_guide_icon_day;
            if (isDanmuUserOpen) {
                if (isNightMode) {
                    i2 = R.drawable.bdreader_danmu_opened_guide_icon_night;
                } else {
                    i2 = R.drawable.bdreader_danmu_opened_guide_icon_day;
                }
            }
            imageView.setBackground(applicationContext.getResources().getDrawable(i2));
        }
        // Render the guide view offscreen into a bitmap used as the bubble content
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Both measure specs use mode 0 (UNSPECIFIED), so the view takes its own wanted size.
        // Laying it out at that size must come before the drawing cache can be read.
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        inflate.setDrawingCacheEnabled(true);
        Bitmap createBitmap = Bitmap.createBitmap(inflate.getDrawingCache(false));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(applicationContext.getResources(), createBitmap);
        // Both branches build the same tip. Only the field it is stored in differs, along with the
        // order of the position and gap calls.
        if (isDanmuUserOpen) {
            BubbleTipConfig newConfig = BubbleTip.newConfig();
            RelativeLayout bubbleLayout = fBReader.getTailBubbleLayer();
            BubbleTip.setAnchorView(newConfig.bubbleTip, bubbleLayout);
            BubbleTip.setTimeout(newConfig.bubbleTip, 6000);
            BubbleTip.setDrawable(newConfig.bubbleTip, bitmapDrawable);
            BubbleTip.setTouchable(newConfig.bubbleTip, true);
            BubbleTip.setCancelable(newConfig.bubbleTip, true);
            BubbleTip.setGapDp(newConfig.bubbleTip, -5.0f);
            BubbleTip.setPosition(newConfig.bubbleTip, 1);
            // The chained assignment sets both fields to the same tip, replacing whichever guide
            // bubbleTip held before.
            this.openGuideTip = this.bubbleTip = newConfig.bubbleTip;
            BubbleTip bubbleTip = newConfig.bubbleTip;
            bubbleTip.show();
            return;
        }
        BubbleTipConfig newConfig2 = BubbleTip.newConfig();
        RelativeLayout bubbleLayout2 = fBReader.getTailBubbleLayer();
        BubbleTip.setAnchorView(newConfig2.bubbleTip, bubbleLayout2);
        BubbleTip.setTimeout(newConfig2.bubbleTip, 6000);
        BubbleTip.setDrawable(newConfig2.bubbleTip, bitmapDrawable);
        BubbleTip.setTouchable(newConfig2.bubbleTip, true);
        BubbleTip.setCancelable(newConfig2.bubbleTip, true);
        BubbleTip.setPosition(newConfig2.bubbleTip, 1);
        BubbleTip.setGapDp(newConfig2.bubbleTip, -5.0f);
        this.closeGuideTip = this.bubbleTip = newConfig2.bubbleTip;
        BubbleTip bubbleTip2 = newConfig2.bubbleTip;
        bubbleTip2.show();
    }

    /**
     * Shows the setting guide at most once. It returns early unless the reader is showing and
     * available and the key_danmu_setting_guide flag is still false. Unlike the open/close guide,
     * it anchors to the passed view and uses up-pointing arrows.
     */
    public void showSettingGuide(View view) {
        if (!ReaderHelper.isFBReaderShowing()) {
            return;
        }
        FBReader fBReader = ReaderHelper.getFBReader();
        if (fBReader == null) {
            return;
        }
        boolean isNightMode = fBReader.isNightMode();
        Context applicationContext = fBReader.getApplicationContext();
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("key_danmu_setting_guide", false)) {
            return;
        }
        View inflate = LayoutInflater.from(applicationContext).inflate(R.layout.bdreader_danmu_setting_guide, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.reader_danmu_guide_icon);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.reader_danmu_guide_background);
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.reader_danmu_guide_arrow);
        if (imageView2 != null) {
            imageView2.setBackground(applicationContext.getResources().getDrawable(isNightMode ? R.drawable.bdreader_danmu_guide_background_night : R.drawable.bdreader_danmu_guide_background_day));
        }
        if (imageView != null) {
            Resources resources = applicationContext.getResources();
            int i = R.drawable.bdreader_danmu_setting_guide_night;
            if (!isNightMode) {
                i = R.drawable.bdreader_danmu_setting_guide_day;
            }
            imageView.setBackground(resources.getDrawable(i));
        }
        if (imageView3 != null) {
            imageView3.setBackground(applicationContext.getResources().getDrawable(isNightMode ? R.drawable.bdreader_danmu_guide_arrow_up_night : R.drawable.bdreader_danmu_guide_arrow_up_day));
        }
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        inflate.setDrawingCacheEnabled(true);
        Bitmap createBitmap = Bitmap.createBitmap(inflate.getDrawingCache(false));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(applicationContext.getResources(), createBitmap);
        BubbleTipConfig newConfig = BubbleTip.newConfig();
        BubbleTip.setAnchorView(newConfig.bubbleTip, view);
        BubbleTip.setTimeout(newConfig.bubbleTip, 6000);
        BubbleTip.setDrawable(newConfig.bubbleTip, bitmapDrawable);
        BubbleTip.setTouchable(newConfig.bubbleTip, true);
        BubbleTip.setCancelable(newConfig.bubbleTip, true);
        BubbleTip.setPosition(newConfig.bubbleTip, 2);
        this.settingGuideTip = this.bubbleTip = newConfig.bubbleTip;
        BubbleTip bubbleTip = newConfig.bubbleTip;
        bubbleTip.show();
        // The flag is written only after show(), and commit() writes it synchronously, so a guide
        // dismissed at once is still never shown again.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        edit.putBoolean("key_danmu_setting_guide", true);
        edit.commit();
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static AdSingletonHolder getInstance() {
        if (instance == null) {
            synchronized (AdSingletonHolder.class) {
                if (instance == null) {
                    instance = new AdSingletonHolder();
                }
            }
        }
        return instance;
    }

    public void scheduleReaderState() {
        // Queues a ReaderStateTask with a 500 delay; each call queues another task.
        MainThreadPoster.postDelayed(new ReaderStateTask(this), 500L);
    }

    public void postVisibility(boolean z) {
        // Hands the flag to a PostVisibilityTask that runs on the main thread.
        MainThreadPoster.runOnMainThread(new PostVisibilityTask(this, z));
    }

    /**
     * Reads the flag that markOpenGuideShown writes; it is false until then.
     */
    public boolean isOpenGuideShown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_danmu_open_guide", false);
    }

    public void dismissSettingGuide() {
        BubbleTip bubbleTip = this.settingGuideTip;
        // Dismisses only when canShow() returns false. A null tip, meaning the guide was never
        // shown, is skipped.
        if (bubbleTip != null && !bubbleTip.canShow()) {
            this.settingGuideTip.dismiss();
        }
    }

    /**
     * Applies the same canShow() test as dismissSettingGuide to the open and close tips in turn,
     * and leaves the setting tip alone.
     */
    public void dismissGuides() {
        BubbleTip bubbleTip = this.openGuideTip;
        if (bubbleTip != null && !bubbleTip.canShow()) {
            this.openGuideTip.dismiss();
        }
        BubbleTip bubbleTip2 = this.closeGuideTip;
        if (bubbleTip2 != null && !bubbleTip2.canShow()) {
            this.closeGuideTip.dismiss();
        }
    }

    public void postBubbleLayout(boolean z) {
        // The flag decides whether the bubble layer is placed above the bottom banner or at the
        // parent bottom.
        MainThreadPoster.runOnMainThread(new BubbleLayoutTask(this, z));
    }

    public boolean isCloseGuideShown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_danmu_close_guide", false);
    }

    /**
     * Because commit() writes synchronously, isCloseGuideShown sees true as soon as this returns.
     */
    public void markCloseGuideShown(Context context) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean("key_danmu_close_guide", true);
        edit.commit();
    }

    public void markOpenGuideShown(Context context) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean("key_danmu_open_guide", true);
        edit.commit();
    }
}
