/*
 * Adds spacing around grid items so that each row's spare width is shared between its columns. The
 * outer columns get a fixed edge margin, and the top row gets a smaller top gap. Only
 * GridLayoutManager layouts receive offsets.
 */
package novel.download.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;

import app.novel.core.shelf.view.adapter.ShelfDataSource;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int verticalSpacing;
    public int horizontalSpacing;

    public GridSpacingDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int column = gridLayoutManager.getSpanCount();
            RecyclerView.Adapter adapter = parent.getAdapter();
            //获取相对RecyclerView位置，转换为数据源位置
            int position = parent.getChildAdapterPosition(view);
            // For a ShelfDataSource adapter, the adapter position is mapped to its data position,
            // and the column and row are computed from that.
            if (adapter instanceof ShelfDataSource) {
                ShelfDataSource dataSource = (ShelfDataSource) adapter;
                position = dataSource.toDataPosition(position);
            }
            // A negative position, such as NO_POSITION for a view not bound to the adapter, leaves
            // outRect unchanged.
            if (position >= 0) {
                int line = position / column;
                int maxWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                // Measuring with UNSPECIFIED gives the item's own wanted width, not the width of
                // its grid slot.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                // Spare width per column, for example with width 1000, item 300 and 3 columns:
                // (1000 - 900) / 3 = 33.
                int spanDLine = (maxWidth - view.getMeasuredWidth() * column) / column;
                if (line > 0) {
                    outRect.top = verticalSpacing;
                } else {
                    view.getContext();
                    outRect.top = verticalSpacing - ScreenUtils2.dpToPixels(9.0f);
                }
                // With that 33 and horizontalSpacing 10, the first column gets left 10 and right
                // 23, the last column gets left 23 and right 10, and middle columns get 16 on each
                // side. With a single column, every item takes this first branch.
                if (position % column == 0) {
                    outRect.left = horizontalSpacing;
                    outRect.right = spanDLine - outRect.left;
                } else if ((position % column) == column - 1) {
                    outRect.right = horizontalSpacing;
                    outRect.left = spanDLine - outRect.right;
                } else {
                    outRect.left = spanDLine / 2;
                    outRect.right = spanDLine / 2;
                }
            }
        }
    }
}
