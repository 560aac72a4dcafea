/*
 * Keeps the full item list in mFlexibleData and shows the parent RVAdapter either all of it or a
 * cut of it. While the list has more than five items, changeData hands the parent the first five
 * items (folded) or all items (unfolded), followed by a null placeholder that is drawn as a toggle
 * row. add, addAll and replaceAll first update mFlexibleData, then go through changeData only once
 * the threshold is passed; below it they forward to the parent unchanged. getItemViewType and both
 * onBindViewHolder overrides treat the last displayed position as the toggle, and clicking that
 * row flips status and rebuilds the list.
 */
package com.hz.wzsdk.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description：该适配器会根据数据集合的大小，进行对应的动态变化展示。当大于阈值的时候，会默认截割数据，然后在末位添加一个
 * 占位数据，将其更换为可折叠的ultyViewType。来达到特殊样式展示
 */

public abstract class FlexibleRVAdapter<T> extends RVAdapter<T> {
    /**
     * 如果集合大小大于该阈值，将进行折叠
     */
    private static final int FLEXIBLE_THRESHOLD = 5;
    private static final int ITEM_VIEW_TYPE_FLEXIBLE = 1;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;

    protected FlexibleRVAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    /**
     * Full, uncut list; the parent holds only what is displayed, so the two differ by the cut and
     * the trailing null whenever the size exceeds FLEXIBLE_THRESHOLD.
     */
    protected List<T> mFlexibleData = new ArrayList<>();

    @Override
    public void add(T data) {
        if (data == null) return;
        mFlexibleData.add(data);
        // Past the threshold every add rebuilds the whole displayed list so that the placeholder
        // stays last; e.g. the sixth add replaces the five shown rows with five rows plus the null
        // toggle.
        if (mFlexibleData.size() > FLEXIBLE_THRESHOLD) {
            changeData();
        } else {
            super.add(data);
        }
    }

    @Override
    public void addAll(List<T> data) {
        if (data == null || data.size() == 0) return;
        mFlexibleData.addAll(data);
        if (mFlexibleData.size() > FLEXIBLE_THRESHOLD) {
            changeData();
        } else {
            super.addAll(data);
        }
    }

    /**
     * Does nothing at five items or fewer. Example with 8 items: folded shows items 0-4 plus null
     * (6 rows, toggle at position 5); unfolded shows all 8 plus null (9 rows, toggle at position
     * 8).
     */
    public void changeData() {
        if (mFlexibleData.size() > FLEXIBLE_THRESHOLD) {
            List<T> lst = new ArrayList<>();
            if (status == -1) {
                lst.addAll(mFlexibleData.subList(0, FLEXIBLE_THRESHOLD));
                // The null entry only reserves the toggle's position; it is never bound, because
                // onBindViewHolder returns early for the last row.
                lst.add(null);
            } else {
                lst.addAll(mFlexibleData);
                lst.add(null);
            }
            super.replaceAll(lst);
        }
    }

    @Override
    public void replaceAll(List<T> data) {
        if (data == null) return;
        // Clearing first makes the stored list exactly the new data rather than an append to the
        // old data.
        mFlexibleData.clear();
        mFlexibleData.addAll(data);
        if (mFlexibleData.size() > FLEXIBLE_THRESHOLD) {
            changeData();
        } else {
            super.replaceAll(data);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == ITEM_VIEW_TYPE_FLEXIBLE) {
            return new FlexibleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_flexible, parent, false));
        } else {
            if (mItemLayoutId == 0) {
                return getViewHolder(parent, getItemView());
            } else {
                return getViewHolder(parent, mItemLayoutId);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Above five displayed rows the last row is the null placeholder, so passing it to the
        // parent would bind a null item; with exactly five rows there is no placeholder and the
        // last row binds normally.
        if (getDataSize() > FLEXIBLE_THRESHOLD && position == getDataSize() - 1) return;
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (getDataSize() > FLEXIBLE_THRESHOLD && position == getDataSize() - 1) return;
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // The choice depends on the displayed size, so once six or more rows are shown the final
        // row gets the toggle layout.
        if (getDataSize() > FLEXIBLE_THRESHOLD && position == (getDataSize() - 1)) {
            return ITEM_VIEW_TYPE_FLEXIBLE;
        } else {
            return ITEM_VIEW_TYPE_NORMAL;
        }
    }

    private class FlexibleViewHolder extends ViewHolder {
        TextView tvOpen;
        TextView tvShrink;

        public FlexibleViewHolder(View itemView) {
            super(itemView);
            tvOpen = itemView.findViewById(R.id.tv_open);
            tvShrink = itemView.findViewById(R.id.tv_shrink);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSwitch();
                }
            });
            // Sets the open/shrink labels from the current status as soon as the holder is built.
            notifyChange();
        }

        /**
         * 切换动作
         */
        private void onSwitch() {
            // Multiplying by -1 flips between -1 (folded) and 1 (unfolded); the labels are updated
            // before changeData rebuilds the rows.
            status = status * -1;
            notifyChange();
            changeData();
        }

        /**
         * 数据状态变更
         */
        public void notifyChange() {
            // Folded shows tv_open; any other status shows tv_shrink.
            if (status == -1) {
                tvOpen.setVisibility(View.VISIBLE);
                tvShrink.setVisibility(View.GONE);
            } else {
                tvOpen.setVisibility(View.GONE);
                tvShrink.setVisibility(View.VISIBLE);
            }
        }
    }

    //-1:折叠；1：展开
    private int status = -1;

    /**
     * 外部切换
     */
    public void setStatus(int status) {
        // Only stores the value: the displayed rows change at the next changeData call, and any
        // value other than -1 is treated as unfolded.
        this.status = status;
    }
}
