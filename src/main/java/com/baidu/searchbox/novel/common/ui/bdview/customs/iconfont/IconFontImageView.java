/*
 * An ImageView that draws an icon-font glyph through an IconFontDrawable. The drawable is created
 * on first need and set as the image with CENTER scaling. XML attributes give the first text, font
 * and color. Setters change the drawable at once, except for the pressed font and color, which are
 * only stored. refreshDrawableState applies them while the view is pressed and restores the normal
 * values once it is released. Color value 0 and negative resource ids count as unset and are
 * ignored.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.iconfont;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import core.core.ui.view.widget.icon.font.core.core.IconFontDrawable;

/**
 * 图标字体IconFont自定义ImageView
 **/
public class IconFontImageView extends ImageView {

    /**
     * Saved by initAttributes so that later setters can create the drawable with it.
     */
    public Context context;
    public IconFontDrawable drawable;
    public String iconFont;
    public String pressedIconFont;
    public int iconColor = Color.BLACK;
    /**
     * A value of 0 means no pressed color; because of this, a color whose int value is 0 can never
     * be used as the pressed or normal color.
     */
    public int pressedIconColor = 0;

    public IconFontImageView(Context context) {
        this(context, null);
    }

    public IconFontImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttributes(context, attrs, 0);
    }

    public IconFontImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void setIconFont(String iconFont) {
        // An empty or null font is ignored and the earlier font stays.
        if (TextUtils.isEmpty(iconFont)) return;
        this.iconFont = iconFont;
        initDrawable(context);
        drawable.setFont(this.iconFont);
    }

    private void setPressedIconFont(String pressedIconFont) {
        if (TextUtils.isEmpty(pressedIconFont)) return;
        // Only stored; the drawable takes it on the next refreshDrawableState while pressed.
        this.pressedIconFont = pressedIconFont;
    }

    public void setPressedIconColor(int pressedIconColor) {
        if (pressedIconColor == 0) return;
        this.pressedIconColor = pressedIconColor;
    }

    public void setIconFontRes(int iconFont) {
        if (iconFont < 0) return;
        setIconFont(getContext().getResources().getString(iconFont));
    }

    /**
     * @param text icon font对应的text
     */
    public void setIconText(String text) {
        // Unlike the font setters, null or empty text is passed straight to the drawable.
        initDrawable(context);
        drawable.setText(text);
    }

    public void setIconTextRes(int resId) {
        if (resId < 0) return;
        setIconText(getContext().getResources().getString(resId));
    }

    public void setIconColor(int iconColor) {
        if (iconColor == 0) return;
        this.iconColor = iconColor;
        initDrawable(context);
        drawable.setColor(this.iconColor);
    }

    /**
     * @param resId {@link ColorRes}
     */
    public void setIconColorRes(int resId) {
        if (resId < 0) return;
        // The id is resolved to a color first; if that color is 0, setIconColor drops it.
        setIconColor(NovelAdUtils.getResColor(resId));
    }

    public void setPressedIconFontRes(int iconFont) {
        if (iconFont < 0) return;
        setPressedIconFont(getContext().getResources().getString(iconFont));
    }

    public void setPressedIconColorRes(int resId) {
        if (resId < 0) return;
        setPressedIconColor(NovelAdUtils.getResColor(resId));
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is saved before the null check, so views created in code without attributes
        // can still build the drawable later.
        this.context = context;
        if (attrs == null) return;
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconFontImageView, defStyleAttr, 0);
        final String iconText = typedArray.getString(R.styleable.IconFontImageView_fontPath);
        iconFont = typedArray.getString(R.styleable.IconFontImageView_iconFont);
        pressedIconFont = typedArray.getString(R.styleable.IconFontImageView_pressedIconFont);
        iconColor = typedArray.getColor(R.styleable.IconFontImageView_iconFontColor, Color.BLACK);
        pressedIconColor = typedArray.getColor(R.styleable.IconFontImageView_pressedIconFontColor, 0);
        // The drawable is created only when the fontPath text or the icon font is given; otherwise
        // it stays null until a setter creates it. Without the attribute, the color defaults to
        // black.
        if (!TextUtils.isEmpty(iconText) || !TextUtils.isEmpty(iconFont)) {
            initDrawable(context);
            drawable.setText(iconText);
            drawable.setFont(iconFont);
            drawable.setColor(iconColor);
        }
        typedArray.recycle();
    }

    public final void initDrawable(Context context) {
        // Only the first call creates the drawable; CENTER scaling shows the glyph at its own size
        // in the middle of the view.
        if (drawable == null) {
            drawable = new IconFontDrawable(context);
            this.setScaleType(ScaleType.CENTER);
            this.setImageDrawable(drawable);
        }
    }

    /**
     * Switches the drawable between the normal and the pressed icon font and color.
     */
    @Override
    public void refreshDrawableState() {
        // While pressed, the pressed font and color are applied when set; otherwise the normal
        // ones stay.
        super.refreshDrawableState();
        // Example: while pressed, with a pressed font set and pressedIconColor 0, the drawable
        // gets the pressed font and the normal iconColor. Once released, it gets iconFont and
        // iconColor again.
        String font = iconFont;
        int color = iconColor;
        if (isPressed()) {
            if (!TextUtils.isEmpty(pressedIconFont)) font = pressedIconFont;
            if (pressedIconColor != 0) color = pressedIconColor;
            if (drawable == null) return;
        }
        // With no drawable yet there is nothing to update, so the computed font and color are
        // discarded.
        if (drawable == null) return;
        drawable.setFont(font);
        drawable.setColor(color);
    }
}
