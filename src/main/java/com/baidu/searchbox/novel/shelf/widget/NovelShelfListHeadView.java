package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.SignInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

/**
 * The head of the shelf list: the user's sign-in line (first info, second info) and its button
 * from the welfare answer. It scrolls with the list up to its maximum scroll distance.
 */
public class NovelShelfListHeadView extends LinearLayout {
    /** What the shelf tab is told of by its head. */
    public interface HeadListener {
    }

    public final TextView infoView;
    public final TextView buttonView;
    public int maxScrollDistance;
    public int headerOffset;

    public NovelShelfListHeadView(Context context) {
        this(context, null);
    }

    public NovelShelfListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        infoView = new TextView(context);
        buttonView = new TextView(context);
        addView(infoView);
        addView(buttonView);
    }

    public static View getTargetView(NovelShelfListHeadView view) {
        return view.buttonView;
    }

    public static int getMaxScrollDistance(NovelShelfListHeadView view) {
        return view.maxScrollDistance;
    }

    public static void setMaxScrollDistance(NovelShelfListHeadView view, int distance) {
        view.maxScrollDistance = distance;
    }

    public static void setHeaderOffset(NovelShelfListHeadView view, int offset) {
        view.headerOffset = offset;
    }

    /** The head's top padding follows the header offset. */
    public static void updateLayoutPaddingOf(NovelShelfListHeadView view) {
        view.setPadding(view.getPaddingLeft(), view.headerOffset, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Shows the sign-in line of the welfare answer; without one the head hides. */
    public void bindWelfareInfo(ReaderCallback welfareInfo, boolean forceUpdate) {
        SignInfo signInfo = welfareInfo == null ? null : welfareInfo.signInfo;
        if (signInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String first = (signInfo.firstInfoTime == null ? "" : signInfo.firstInfoTime)
                + (signInfo.firstInfoSuffix == null ? "" : signInfo.firstInfoSuffix);
        infoView.setText(signInfo.secondInfo == null ? first : first + "\n" + signInfo.secondInfo);
        buttonView.setText(signInfo.buttonText);
        buttonView.setSelected(signInfo.isSign);
    }

    /** Moves the head with the list, by at most the maximum scroll distance. */
    public void scrollHeader(int dy) {
        setTranslationY(Math.max(-maxScrollDistance, Math.min(0, dy)));
    }

    public void updateTheme() {
        int color = NightModeHelper.isNightMode() ? 0xFF999999 : 0xFF333333;
        infoView.setTextColor(color);
        buttonView.setTextColor(color);
    }
}
