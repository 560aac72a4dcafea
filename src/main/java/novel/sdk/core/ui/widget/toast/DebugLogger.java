package novel.sdk.core.ui.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The novel screens' toast: built with makeToast or makeText, shown with show(). A duration of 3
 * or more seconds shows a long toast.
 */
public class DebugLogger {
    public final Context context;
    public final CharSequence text;
    public int duration = 2;
    public boolean cancelable = true;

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
        Runnable showIt = () -> Toast.makeText(context.getApplicationContext(), text, length).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showIt);
        }
    }

    public void showHighlight() {
        show(true);
    }
}
