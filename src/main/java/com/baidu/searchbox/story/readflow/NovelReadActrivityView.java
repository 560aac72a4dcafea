/*
 * Inflates a bottom entry layout into this FrameLayout, keeps its background, icon, title and
 * content child views, and fills them from a ThemeConfig, picking day or night values by
 * NightModeHelper.isNightMode() at bind time. Every constructor calls inflateView, which attaches
 * the layout and then runs findViews, so the child fields are set before bindData can run. A click
 * on the inflated root is passed on to the registered ClickListener's onClick2.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ThemeConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.example.novelaarmerge.R;

/**
 * 底部入口数据
 */
public class NovelReadActrivityView extends FrameLayout implements View.OnClickListener {
    /**
     * Inflating with attachToRoot true returns the parent, so this holds this view itself, not the
     * layout's own root element.
     */
    public View rootView;

    public View backgroundView;// 背景
    public NovelContainerImageView iconView;// 图标
    public TextView titleView;// 标题
    public TextView contentView;// 内容

    /**
     * Stays null until setClickListener is called; clicks are ignored while it is null.
     */
    public ClickListener clickListener;

    public NovelReadActrivityView(Context context) {
        super(context);
        inflateView();
    }

    public NovelReadActrivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public NovelReadActrivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    /**
     * 绑定view中的数据
     */
    public void bindData(ThemeConfig config) {
        // A null config leaves the views showing whatever they showed before.
        if (config == null) {
            return;
        }

        // The mode is read once per call, so after a day/night switch bindData must run again to
        // pick the other colors and picture.
        boolean nightMode = NightModeHelper.isNightMode();

        // findViewById yields null for an id missing from the layout, and these checks skip such
        // views.
        if (backgroundView != null) {
            backgroundView.setBackground(createBackgroundDrawable(nightMode ? config.backNightColor : config.backDayColor));
        }
        if (iconView != null) {
            iconView.setImageUrl(nightMode ? config.nightPic : config.dayPic);
        }
        if (titleView != null) {
            titleView.setText(config.title);
            titleView.setTextColor(parseColor(nightMode ? config.titleNightColor : config.titleDayColor));
        }
        if (contentView != null) {
            contentView.setText(config.content);
            contentView.setTextColor(parseColor(nightMode ? config.contentNightColor : config.contentDayColor));
        }
    }

    /**
     * Any parse failure is logged and gives 0, which as an ARGB int is fully transparent, so a bad
     * color string hides the text or background instead of throwing; "#FF0000" gives 0xFFFF0000.
     */
    public final int parseColor(String color) {
        int parseColor = 0;
        try {
            parseColor = Color.parseColor(color);
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
        return parseColor;
    }

    public interface ClickListener {
        void onClick2();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each call builds a new rounded rectangle, filled with the parsed color and rounded by the
     * dimen resource.
     */
    public final Drawable createBackgroundDrawable(String color) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(parseColor(color));
        getContext();
        gd.setCornerRadius(getResources().getDimension(R.dimen.novel_dimens_70dp));
        return gd;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick2();
        }
    }

    /**
     * Must run before findViews, because the child ids only exist once the layout is inflated into
     * this container.
     */
    public final void inflateView() {
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.novel_view_reader_bottom_activity, this, true);
        findViews();
    }

    public final void findViews() {
        this.backgroundView = findViewById(R.id.novel_read_activity_background);
        this.iconView = findViewById(R.id.novel_reader_activity_icon);
        this.titleView = findViewById(R.id.novel_reader_activity_title);
        this.contentView = findViewById(R.id.novel_reader_activity_content);
        // rootView is this container, so a tap anywhere on the entry reaches onClick.
        this.rootView.setOnClickListener(this);
    }
}
