package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * The catalog list: chapter groups that expand to their chapters, with the title row of the
 * group at the top pinned over the list while its chapters scroll under it (and pushed up by the
 * next group's title).
 */
public class HeaderFixedExpandableListView extends ExpandableListView {
    /** The pinned title: not shown, shown, or being pushed up by the next group. */
    public static final int HEADER_GONE = 0;
    public static final int HEADER_VISIBLE = 1;
    public static final int HEADER_PUSHED_UP = 2;

    /** The adapter tells the list how the pinned title stands and fills it in. */
    public interface HeaderAdapter {
        int headerState(int groupPosition, int childPosition);

        void bindTitleView(View header, int groupPosition, int childPosition, int alpha);
    }

    private View headerView;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    public HeaderFixedExpandableListView(Context context) {
        super(context);
    }

    public HeaderFixedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderFixedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (view != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int flatPosition = getFirstVisiblePosition();
        long packed = getExpandableListPosition(flatPosition);
        configureHeaderView(getPackedPositionGroup(packed), getPackedPositionChild(packed));
    }

    /** Places the pinned title for the group and child now at the top of the list. */
    public void configureHeaderView(int groupPosition, int childPosition) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (headerView == null || !(adapter instanceof HeaderAdapter) || groupPosition < 0) {
            headerVisible = false;
            return;
        }
        HeaderAdapter headerAdapter = (HeaderAdapter) adapter;
        switch (headerAdapter.headerState(groupPosition, childPosition)) {
            case HEADER_VISIBLE:
                headerAdapter.bindTitleView(headerView, groupPosition, childPosition, 255);
                if (headerView.getTop() != 0 || headerView.getWidth() != headerWidth
                        || headerView.getHeight() != headerHeight) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case HEADER_PUSHED_UP:
                View first = getChildAt(0);
                int bottom = first == null ? headerHeight : first.getBottom();
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                int alpha = headerHeight == 0 ? 255 : 255 * (headerHeight + y) / headerHeight;
                headerAdapter.bindTitleView(headerView, groupPosition, childPosition, alpha);
                headerView.layout(0, y, headerWidth, headerHeight + y);
                headerVisible = true;
                break;
            default:
                headerVisible = false;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
