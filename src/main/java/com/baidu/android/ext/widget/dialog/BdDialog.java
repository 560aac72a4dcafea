package com.baidu.android.ext.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A dialog shown as its own Activity: a Builder without a context collects the title, message,
 * content view and buttons, and show() starts the Activity that lays them out. A button's click
 * goes to its listener and closes the dialog.
 */
public class BdDialog extends Activity {

    static final String EXTRA_BUILDER_ID = "bd_dialog_builder_id";

    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final SparseArray<Builder> PENDING = new SparseArray<>();

    /** Told of a click on a dialog button. */
    public interface OnButtonClickListener {
        void onClick(View view);
    }

    /** A button of the dialog: its text, text color and click listener. */
    public static class ButtonItem {
        public final CharSequence text;
        public final int textColor;
        public final OnButtonClickListener listener;

        public ButtonItem(CharSequence text, int textColor, OnButtonClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.listener = listener;
        }
    }

    /** Collects what the dialog shows; show() opens it. */
    public static class Builder {
        public CharSequence title;
        public CharSequence message;
        public View contentView;
        public final List<ButtonItem> buttons = new ArrayList<>();

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder addButton(ButtonItem button) {
            if (button != null) {
                buttons.add(button);
            }
            return this;
        }

        /** Starts the dialog's Activity from the application context. */
        public void show() {
            Context context = AppContext.getContext();
            if (context == null) {
                return;
            }
            int id = NEXT_ID.incrementAndGet();
            synchronized (PENDING) {
                PENDING.put(id, this);
            }
            Intent intent = new Intent(context, BdDialog.class);
            intent.putExtra(EXTRA_BUILDER_ID, id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public Builder builder;
    public LinearLayout rootView;
    public TextView titleView;
    public TextView messageView;
    public LinearLayout buttonPanel;

    public static TextView getMessageView(BdDialog dialog) {
        return dialog.messageView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent() == null ? 0 : getIntent().getIntExtra(EXTRA_BUILDER_ID, 0);
        synchronized (PENDING) {
            builder = PENDING.get(id);
            PENDING.remove(id);
        }
        if (builder == null) {
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildViews();
        setContentView(rootView);
        refreshTheme();
        refreshLayout();
    }

    private void buildViews() {
        int padding = dp(20);
        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(padding, padding, padding, dp(8));

        titleView = new TextView(this);
        titleView.setTextSize(18f);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(builder.title);
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        rootView.addView(titleView);

        messageView = new TextView(this);
        messageView.setTextSize(15f);
        messageView.setText(builder.message);
        messageView.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        rootView.addView(messageView);

        if (builder.contentView != null) {
            if (builder.contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.contentView.getParent()).removeView(builder.contentView);
            }
            rootView.addView(builder.contentView);
        }

        buttonPanel = new LinearLayout(this);
        buttonPanel.setOrientation(LinearLayout.HORIZONTAL);
        for (final ButtonItem item : builder.buttons) {
            TextView button = new TextView(this);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(12), 0, dp(12));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) {
                        item.listener.onClick(v);
                    }
                    finish();
                }
            });
            buttonPanel.addView(button, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        rootView.addView(buttonPanel);
    }

    /** Applies the day colors: a white card with dark text. */
    public void refreshTheme() {
        if (rootView == null) {
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        titleView.setTextColor(Color.parseColor("#1F1F1F"));
        messageView.setTextColor(Color.parseColor("#666666"));
    }

    /** Sizes the window to the screen's width less margins, its height to the content. */
    public void refreshLayout() {
        int width = getResources().getDisplayMetrics().widthPixels - dp(64);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
