package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views, footer views (the load-more footer among them), an empty view
 * and item click callbacks. The adapter it is given is wrapped; getAdapter returns it unwrapped.
 */
public class BaseRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -100000;
    private static final int TYPE_FOOTER = -200000;
    private static final int TYPE_EMPTY = -300000;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private View emptyView;
    private boolean keepHeadOrFooter;
    private Adapter inner;
    private final WrapAdapter wrapper = new WrapAdapter();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        if (inner != null) {
            inner.registerAdapterDataObserver(observer);
        }
        super.setAdapter(wrapper);
    }

    @Override
    public Adapter getAdapter() {
        return inner;
    }

    public void addHeaderView(View v, boolean isScrollTo) {
        if (v == null || headers.contains(v)) {
            return;
        }
        headers.add(v);
        wrapper.notifyDataSetChanged();
        if (isScrollTo) {
            scrollToPosition(headers.size() - 1);
        }
    }

    public void addFooterView(View v) {
        addFooterView(v, false);
    }

    public void addFooterView(View v, boolean isScrollTo) {
        if (v == null || footers.contains(v)) {
            return;
        }
        footers.add(v);
        wrapper.notifyDataSetChanged();
        if (isScrollTo) {
            scrollToPosition(wrapper.getItemCount() - 1);
        }
    }

    public boolean removeHeaderView(View v) {
        boolean removed = headers.remove(v);
        if (removed) {
            wrapper.notifyDataSetChanged();
        }
        return removed;
    }

    public boolean removeFooterView(View v) {
        boolean removed = footers.remove(v);
        if (removed) {
            wrapper.notifyDataSetChanged();
        }
        return removed;
    }

    public boolean hasLoadMoreView(View v) {
        return footers.contains(v);
    }

    /**
     * The empty view replaces the list while the adapter has no items; with
     * isKeepShowHeadOrFooter the headers and footers stay around it.
     */
    public void setEmptyView(View emptyView, boolean isKeepShowHeadOrFooter) {
        this.emptyView = emptyView;
        this.keepHeadOrFooter = isKeepShowHeadOrFooter;
        wrapper.notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public boolean isShowEmptyView() {
        return emptyView != null && (inner == null || inner.getItemCount() == 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            // Headers, footers and the empty view take a whole row.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isOwnType(wrapper.getItemViewType(position))
                            ? grid.getSpanCount() : itemLookup.getSpanSize(position - headerCount());
                }
            });
        }
    }

    private static boolean isOwnType(int type) {
        return type <= TYPE_HEADER && type >= TYPE_EMPTY;
    }

    private int headerCount() {
        return isShowEmptyView() && !keepHeadOrFooter ? 0 : headers.size();
    }

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapper.notifyDataSetChanged();
        }
    };

    private class WrapAdapter extends Adapter<ViewHolder> {

        private int footerCount() {
            return isShowEmptyView() && !keepHeadOrFooter ? 0 : footers.size();
        }

        private int bodyCount() {
            if (isShowEmptyView()) {
                return 1;
            }
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + bodyCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            int headerCount = headerCount();
            if (position < headerCount) {
                return TYPE_HEADER - position;
            }
            int body = position - headerCount;
            if (body < bodyCount()) {
                return isShowEmptyView() ? TYPE_EMPTY : inner.getItemViewType(body);
            }
            return TYPE_FOOTER - (body - bodyCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType == TYPE_EMPTY) {
                fixed = emptyView;
            } else if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
                fixed = headers.get(TYPE_HEADER - viewType);
            } else if (viewType <= TYPE_FOOTER && viewType > TYPE_EMPTY) {
                fixed = footers.get(TYPE_FOOTER - viewType);
            }
            if (fixed == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            FrameLayout holderView = new FrameLayout(parent.getContext());
            holderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            holderView.addView(fixed);
            return new ViewHolder(holderView) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (isOwnType(type)) {
                View fixed = type == TYPE_EMPTY ? emptyView : type > TYPE_FOOTER
                        ? headers.get(TYPE_HEADER - type) : footers.get(TYPE_FOOTER - type);
                FrameLayout holderView = (FrameLayout) holder.itemView;
                if (holderView.getChildAt(0) != fixed) {
                    holderView.removeAllViews();
                    if (fixed.getParent() instanceof ViewGroup) {
                        ((ViewGroup) fixed.getParent()).removeView(fixed);
                    }
                    holderView.addView(fixed);
                }
                return;
            }
            final int itemPosition = position - headerCount();
            inner.onBindViewHolder(holder, itemPosition);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v ->
                        onItemClickListener.onItemClick(BaseRecyclerView.this, v, itemPosition));
            }
            if (onItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v ->
                        onItemLongClickListener.onItemLongClick(BaseRecyclerView.this, v, itemPosition));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerView parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseRecyclerView parent, View view, int position);
    }
}
