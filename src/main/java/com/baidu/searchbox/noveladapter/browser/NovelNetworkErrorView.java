package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * The page shown when a page or list can't load: a message and a retry button.
 */
public class NovelNetworkErrorView extends LinearLayout {
    /** Theme modes: day and night. */
    public static final int MODE_DAY = 0;
    public static final int MODE_NIGHT = 2;

    public final TextView messageView;
    public final Button retryButton;
    public int themeMode = MODE_DAY;

    public NovelNetworkErrorView(Context context) {
        this(context, null);
    }

    public NovelNetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setText(R.string.novel_common_net_error);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView);
        retryButton = new Button(context);
        retryButton.setText(R.string.bdreader_emptyview_reload);
        addView(retryButton);
        setThemeMode(MODE_DAY);
    }

    public void setThemeMode(int mode) {
        themeMode = mode;
        boolean night = mode == MODE_NIGHT;
        setBackgroundColor(night ? 0xFF191919 : Color.WHITE);
        messageView.setTextColor(night ? 0xFF666666 : 0xFF999999);
    }

    /** The listener hears clicks on the retry button and on the page itself. */
    public void setReloadListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
        setOnClickListener(listener);
    }

    public void showError(String message) {
        messageView.setText(message);
    }

    public void setTextColor(int color) {
        messageView.setTextColor(color);
    }

    public void setButtonVisibility(int visibility) {
        retryButton.setVisibility(visibility);
    }

    public void setRetryEnabled(boolean enabled) {
        retryButton.setEnabled(enabled);
        setClickable(enabled);
    }

    public Button getRetryButton() {
        return retryButton;
    }
}
