/*
 * Builds the text-to-speech speed menu inside a view obtained from the reader callback: a progress
 * bar above a row of seven labels from 0.5x to 2x. Each level and label index i corresponds to the
 * stored speed i + 3, and selectedIndex records which label is highlighted. SpeedSeekListener and
 * SpeedItemClickListener call back into selectSpeed and refreshSpeedSetting when the user drags
 * the bar or taps a label.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.speedmenu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BackgroundMenuLayout;
import com.baidu.searchbox.reader.view.SpeechProgressBar;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class SpeedMenuView2 {

    public ViewGroup speedContainer;
    public SpeechProgressBar progressBar;
    public BackgroundMenuLayout menuLayout;
    /**
     * Index of the highlighted label; it starts at 0, and selectSpeed resets this label's style
     * before highlighting a new one.
     */
    public int selectedIndex;
    /**
     * Labels in speed order; the array position equals the progress level and the index given to
     * each click listener.
     */
    public TextView[] speedViews;

    public void initSpeedMenu() {
        // Without a reader callback no menu is built and every view field stays null.
        AdBridge adBridge = ReaderSession.getSession(AppContext.getContext()).readerCallback;
        if (adBridge == null) {
            return;
        }
        View speedMenuView = adBridge.createView("GET_TTS_SPEED_MENU_VIEW", null);
        // The callback's view carries the real layout in its tag; any other tag ends the build
        // early.
        if (!(speedMenuView.getTag() instanceof ViewGroup)) {
            return;
        }

        ViewGroup tag = (ViewGroup) speedMenuView.getTag();
        View findViewWithTag = tag.findViewWithTag("ll_speed_container");
        if ((findViewWithTag instanceof LinearLayout)) {
            speedContainer = (LinearLayout) findViewWithTag;
        }
        Context context = tag.getContext();
        // The progress bar is added first, 30dp tall with 2dp margins, so the 12dp label row added
        // next sits below it.
        progressBar = new SpeechProgressBar(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30dp));
        params.topMargin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
        params.bottomMargin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
        speedContainer.addView(progressBar, params);

        menuLayout = new BackgroundMenuLayout(context);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12dp));
        params.topMargin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_3dp);
        speedContainer.addView(menuLayout, params);

        // The thumb is scaled to 30dp by 30dp only when the drawable is a bitmap.
        Drawable drawable = ReaderHelper.getNovelResDrawable("bdreader_seekbar_thumb");
        if (drawable instanceof BitmapDrawable) {
            progressBar.setScaledThumb(((BitmapDrawable) drawable).getBitmap(),
                    AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30dp),
                    AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30dp)
            );
        }
        int progress = NovelAdUtils.getResColor(R.color.GC17);
        int progress2 = NovelAdUtils.getResColor(R.color.GC37);
        progressBar.setColors(progress, progress);
        progressBar.setLevels(0, 7);
        progressBar.setProgressColors(progress2, progress2);

        // This must run after menuLayout is created, because each label is added to it.
        createSpeedViews(context);

        progressBar.setTouchListener(new SpeedSeekListener(this));
        if (progressBar != null) {
            // 语速值减 3 即为档位下标
            int speed = Math.max(VoiceSettings.getSpeed() - 3, 0);
            // A stored speed of 5 gives level 2 and highlights 1x; a stored speed below 3 is
            // clamped to level 0.
            progressBar.setCurrentLevel(speed);
            selectSpeed(speed, progressBar.getContext());
        }
    }

    /**
     * An empty label array or an out-of-range index leaves the highlight unchanged. Otherwise the
     * old label goes back to 9dp text in GC4 and the new one grows to 10.5dp text in NC1.
     */
    public final void selectSpeed(int index, Context context) {
        if (speedViews == null || speedViews.length == 0) {
            return;
        }
        if (index >= 0 && index < speedViews.length) {

            TextView viewSel = speedViews[selectedIndex];
            viewSel.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_9dp));
            viewSel.setTextColor(NovelAdUtils.getResColor(R.color.GC4));

            viewSel = speedViews[index];
            viewSel.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_10_5dp));
            AppContext.getContext();
            viewSel.setTextColor(NovelAdUtils.getResColor(R.color.NC1));

            selectedIndex = index;
        }
    }

    public final void createSpeedViews(Context context) {
        // Seven labels, whose positions match the stored speeds 3 to 9 written by the listeners.
        String[] viewText = new String[]{"0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"};
        TextView viewItem;
        TextView text;
        speedViews = new TextView[viewText.length];
        for (int i = 0; i < speedViews.length; i++) {
            viewItem = new TextView(AppContext.getContext());
            text = viewItem;
            text.setText(viewText[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_9dp));
            AppContext.getContext();
            text.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
            // Each listener keeps its loop index, which serves as the level and as the stored
            // speed minus 3.
            viewItem.setOnClickListener(new SpeedItemClickListener(this, i));
            int gap = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
            viewItem.setGravity(Gravity.CENTER);
            // Each label is 25dp wide, with its text centered.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gap, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.START_OF);
            speedViews[i] = viewItem;
            menuLayout.addView(viewItem, params);
        }
    }

    /**
     * The listeners call this after a successful speed write so that the reader session refreshes
     * with the new setting.
     */
    public final void refreshSpeedSetting() {
        ReaderSession.getInstance().triggerRefresh();
    }
}
