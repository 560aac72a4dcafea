package platform.novel.sdk.ui.danmu.view.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdCollection;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.PositionKey;
import com.bytedance.sdk.commonsdk.biz.proguard.bullet.BulletItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bullet.BulletScreenData;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the reader page's danmu: the bullets CommentListRequest cached for the chapter
 * (AnimationParser.characterMap, by cid) under the page's text range ("si_ei", as PositionKey
 * names it) run right to left across the show view the reader puts over the page.
 */
public final class DanmuShowManager {
    private static final int ROWS = 3;
    private static final long DEFAULT_DURATION = 8000L;
    private static final long ROW_DELAY = 1200L;

    private static DanmuShowManager instance;

    private final Context context;
    private FrameLayout showView;
    private final List<Animator> running = new ArrayList<>();
    /** The page ("cid:si_ei") whose bullets were launched since the last flush. */
    private String shownPage;

    private DanmuShowManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DanmuShowManager getInstance(Context context) {
        if (instance == null) {
            instance = new DanmuShowManager(context);
        }
        return instance;
    }

    /** Same as getInstance. */
    public static DanmuShowManager getDispatcher(Context context) {
        return getInstance(context);
    }

    /** The view the bullets run in, made once; touches go through to the page. */
    public FrameLayout createShowView() {
        if (showView == null) {
            showView = new FrameLayout(context);
            showView.setClickable(false);
        }
        showView.setVisibility(View.VISIBLE);
        return showView;
    }

    /**
     * Shows the bullets of the page's range; clear, or another page than the one whose bullets
     * run, first drops those still running, and the same page asked again shows none twice.
     * Nothing is shown before the reader has asked for the show view or while the chapter's list
     * is not cached.
     */
    public void showPageDanmu(boolean clear, String cid, int startIndex, int endIndex) {
        String page = cid + ":" + startIndex + "_" + endIndex;
        if (!clear && page.equals(shownPage)) {
            return;
        }
        flush();
        if (showView == null || TextUtils.isEmpty(cid) || AnimationParser.characterMap == null) {
            return;
        }
        AdCollection collection = AnimationParser.characterMap.get(cid);
        BulletScreenData data = collection == null ? null : collection.requestParams;
        if (data == null) {
            return;
        }
        PositionKey key = new PositionKey();
        key.group = startIndex;
        key.index = endIndex;
        List<BulletItem> items = data.userData == null ? null : data.userData.bullets.get(key.toKey());
        // A page laid out at its real size covers several of the preload's one-line ranges
        // (PreloadHudongTask): it shows the bullets of each cached range inside its own.
        if ((items == null || items.isEmpty()) && data.userData != null) {
            items = new ArrayList<>();
            for (java.util.Map.Entry<String, List<BulletItem>> entry : data.userData.bullets.entrySet()) {
                String[] range = entry.getKey().split("_");
                if (Integer.parseInt(range[0]) >= startIndex && Integer.parseInt(range[1]) <= endIndex) {
                    items.addAll(entry.getValue());
                }
            }
        }
        // A page nobody has written on yet shows the starter bullets.
        if ((items == null || items.isEmpty()) && data.initData != null) {
            items = data.initData.items;
        }
        if (items == null) {
            return;
        }
        showView.setVisibility(View.VISIBLE);
        shownPage = page;
        for (int i = 0; i < items.size(); i++) {
            BulletItem item = items.get(i);
            if (item != null && !TextUtils.isEmpty(item.text)) {
                launch(item, i);
            }
        }
    }

    private void launch(BulletItem item, int order) {
        final TextView bullet = new TextView(showView.getContext());
        bullet.setText(item.text);
        bullet.setSingleLine(true);
        bullet.setTextColor(Color.WHITE);
        bullet.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        bullet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        float rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                showView.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (rowHeight * (order % ROWS));
        showView.addView(bullet, params);
        int width = showView.getWidth() > 0 ? showView.getWidth()
                : showView.getResources().getDisplayMetrics().widthPixels;
        bullet.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        bullet.setTranslationX(width);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bullet, "translationX", width, -bullet.getMeasuredWidth());
        // speed is the bullet's crossing time in seconds; none given takes the default.
        animator.setDuration(item.speed > 0 ? item.speed * 1000L : DEFAULT_DURATION);
        animator.setStartDelay(ROW_DELAY * (order / ROWS));
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animation);
                if (bullet.getParent() instanceof ViewGroup) {
                    ((ViewGroup) bullet.getParent()).removeView(bullet);
                }
            }
        });
        running.add(animator);
        animator.start();
    }

    /** Drops the page's bullets (the reader's NOTIFY_CLEAR_PAGE_DANMU). */
    public void flush() {
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        shownPage = null;
        if (showView != null) {
            showView.removeAllViews();
        }
    }

    /** The user turned danmu off: the bullets go and the view hides. */
    public void hideDanmu() {
        flush();
        if (showView != null) {
            showView.setVisibility(View.GONE);
        }
    }

    /** The reader closes: bullets stop and the view is let go (the next reader makes a new one). */
    public void release() {
        flush();
        if (showView != null && showView.getParent() instanceof ViewGroup) {
            ((ViewGroup) showView.getParent()).removeView(showView);
        }
        showView = null;
    }
}
