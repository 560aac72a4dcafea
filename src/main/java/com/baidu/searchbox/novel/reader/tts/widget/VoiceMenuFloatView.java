/*
 * Shows one image button as a floating player menu icon, inflated from a fixed layout. initViews
 * finds the button, loads its icon and passes the button's clicks to a FloatViewClickListener
 * built around this view. The listener given to setOnClickListener is only stored and can be read
 * back through getClickListener. The icon is loaded again each time the theme changes.
 */
package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.ui.NovelSelectorImageButton;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.FloatViewClickListener;
import com.example.novelaarmerge.R;

/**
 * 播放器浮标图标
 */
public class VoiceMenuFloatView extends BaseNovelCustomView {
    public NovelSelectorImageButton floatMenuButton;
    public View.OnClickListener clickListener;

    public VoiceMenuFloatView(Context context) {
        super(context, null);
    }

    /**
     * Returns the listener registered through {@link #setOnClickListener(View.OnClickListener)}.
     */
    public static View.OnClickListener getClickListener(VoiceMenuFloatView view) {
        return view.clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_float_menu_layout;
    }

    /**
     * 初始化XML属性
     */
    @Override
    public void parseAttributes(AttributeSet attrs) {

    }

    @Override
    public void initViews() {
        floatMenuButton = findViewById(R.id.novel_voice_sib_float_menu);
        refreshIcon();
        floatMenuButton.setOnClickListener(new FloatViewClickListener(this));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Called from initViews and onThemeChanged; it uses floatMenuButton, so it must not run before
     * initViews has found the button.
     */
    public final void refreshIcon() {
        floatMenuButton.setImageDrawable(NovelAdUtils
                .getDrawable(R.drawable.novel_video_player_float_menu));
    }

    @Override
    public void onThemeChanged() {
        refreshIcon();
    }

    /**
     * The superclass is not called, so the view itself gets no click handler; the listener is only
     * kept in clickListener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

}
