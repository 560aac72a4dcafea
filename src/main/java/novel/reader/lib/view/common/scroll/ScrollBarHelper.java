package novel.reader.lib.view.common.scroll;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll bar drawn over a RecyclerView's right edge: a track and a thumb of the given size that
 * follows the scroll position. It shows (state 1) only while the list is longer than its view.
 */
public class ScrollBarHelper extends RecyclerView.ItemDecoration {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_VISIBLE = 1;

    public final RecyclerView recyclerView;
    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    public int thumbWidth;
    public int thumbHeight;
    /** The thumb never gets shorter than this, even in a short view. */
    public int minThumbHeight;
    public int state = STATE_HIDDEN;

    public ScrollBarHelper(RecyclerView recyclerView, Drawable thumbDrawable, Drawable trackDrawable,
                           int thumbWidth, int thumbHeight) {
        this.recyclerView = recyclerView;
        this.thumbDrawable = thumbDrawable;
        this.trackDrawable = trackDrawable;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State s) {
        int height = parent.getHeight();
        int scrollRange = parent.computeVerticalScrollRange() - parent.computeVerticalScrollExtent();
        int barHeight = Math.max(minThumbHeight, Math.min(thumbHeight, height));
        state = scrollRange > 0 && height > barHeight ? STATE_VISIBLE : STATE_HIDDEN;
        if (state != STATE_VISIBLE) {
            return;
        }
        int right = parent.getWidth();
        int left = right - thumbWidth;
        if (trackDrawable != null) {
            int trackWidth = Math.max(1, trackDrawable.getIntrinsicWidth());
            int trackLeft = left + (thumbWidth - trackWidth) / 2;
            trackDrawable.setBounds(trackLeft, 0, trackLeft + trackWidth, height);
            trackDrawable.draw(canvas);
        }
        if (thumbDrawable != null) {
            float fraction = Math.min(1f, parent.computeVerticalScrollOffset() / (float) scrollRange);
            int top = Math.round((height - barHeight) * fraction);
            thumbDrawable.setBounds(left, top, right, top + barHeight);
            thumbDrawable.draw(canvas);
        }
    }
}
