package novel.sdk.core.ui.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.toast.JumpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

/**
 * The novel screens' toast: built with makeToast or makeText, shown with show(). A duration of 3
 * or more seconds shows a long toast. A toast with an action is a bar on the top activity's
 * content that runs the action when tapped (a system toast takes no taps).
 */
public class DebugLogger {
    public final Context context;
    public final CharSequence text;
    public int duration = 2;
    public boolean cancelable = true;
    /** Text of the action part of the bar (empty: the whole bar is the action). */
    public CharSequence actionText;
    /** Runs when the bar is tapped; null shows a plain toast. */
    public JumpCallback action;
    /** Where the action bar stands: 1 top, 2 centre, anything else bottom. */
    public int gravity = 3;

    public DebugLogger(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
    }

    public static DebugLogger makeToast(Context context, CharSequence text) {
        return new DebugLogger(context, text);
    }

    public static DebugLogger makeToast(Context context, int resId) {
        return new DebugLogger(context, context == null ? null : context.getText(resId));
    }

    public static DebugLogger makeText(Context context, CharSequence text) {
        return makeToast(context, text);
    }

    /** The toast the reader host shows for a text the reader sends with a toast type. */
    public static DebugLogger forReader(Context context, String text) {
        return makeToast(context, text);
    }

    /** The "normal" toast type (or the highlighted one). */
    public void applyStyle(boolean highlight) {
        show(highlight);
    }

    /** The "highlight" toast type. */
    public void applyHighlight() {
        showHighlight();
    }

    /** The "bottom_normal" toast type: a normal toast at the bottom. */
    public void applyBottomNormal() {
        setGravity(3).show(false);
    }

    public static DebugLogger makeText(Context context, int resId) {
        return makeToast(context, resId);
    }

    /**
     * The vertical margin of a toast window that fills the screen: the status bar's height as a
     * share of the screen's height, so the toast starts below the status bar.
     */
    public static float getVerticalMargin(Context context) {
        if (context == null) {
            return 0f;
        }
        android.content.res.Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? res.getDimensionPixelSize(id) : 0;
        int screen = res.getDisplayMetrics().heightPixels;
        return screen > 0 ? (float) statusBar / screen : 0f;
    }

    public DebugLogger setDuration(int seconds) {
        this.duration = seconds;
        return this;
    }

    public DebugLogger setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DebugLogger setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        show(false);
    }

    /** Shows the text on the main thread; nothing is shown without a context or text. */
    public void show(boolean highlight) {
        if (context == null || text == null) {
            return;
        }
        final int length = duration >= 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable showIt = () -> {
            Activity activity = context instanceof Activity ? (Activity) context
                    : ActivityStack.getInstance().getTopActivity();
            if (action == null || activity == null || !showActionBar(activity)) {
                Toast.makeText(context.getApplicationContext(), text, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showIt);
        }
    }

    public void showHighlight() {
        show(true);
    }

    /** Adds the action bar to the activity's content for the toast's duration; false when it has none. */
    private boolean showActionBar(Activity activity) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null || activity.isFinishing()) {
            return false;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        final LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xE6333333);
        bar.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (!TextUtils.isEmpty(actionText)) {
            TextView button = new TextView(activity);
            button.setText(actionText);
            button.setTextColor(0xFFFF824A);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setPadding(padding, 0, 0, 0);
            bar.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final JumpCallback callback = action;
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.removeView(bar);
                callback.onJump();
            }
        });
        int place = gravity == 1 ? Gravity.TOP : gravity == 2 ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, place);
        int margin = (int) (16 * density);
        params.setMargins(margin, margin, margin, margin * 4);
        root.addView(bar, params);
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                root.removeView(bar);
            }
        }, Math.max(1, duration) * 1000L);
        return true;
    }
}
