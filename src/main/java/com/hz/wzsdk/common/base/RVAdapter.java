package com.hz.wzsdk.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items with one item layout. Subclasses fill each row in
 * convert; clicks on a row, a long press, or clicks on a child view go to the listeners with the
 * row's item and position.
 */
public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVAdapter.ViewHolder> {
    protected List<T> mData = new ArrayList<>();
    protected Context mContext;
    protected final int mItemLayoutId;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;
    private final SparseArray<OnItemChildClickListener<T>> childClickListeners = new SparseArray<>();

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T d, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T d, int position);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, T d, int position);
    }

    /** A row; getView finds and caches its child views by id. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        /** Sets the text of the TextView with this id. */
        public ViewHolder setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }
    }

    public RVAdapter() {
        this(0);
    }

    /** Zero means the row view comes from getItemView(). */
    public RVAdapter(@LayoutRes int itemLayoutId) {
        this.mItemLayoutId = itemLayoutId;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    /** Fills an ad row; nothing by default. */
    protected void convertAd(ViewHolder holder, T item, int position) {
    }

    /** The row view when no layout id was given. */
    protected View getItemView() {
        return null;
    }

    protected ViewHolder getViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    protected ViewHolder getViewHolder(ViewGroup parent, View itemView) {
        return new ViewHolder(itemView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (mItemLayoutId == 0) {
            return getViewHolder(parent, getItemView());
        }
        return getViewHolder(parent, mItemLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, getData(position), position);
        initItemClickListener(holder, position);
    }

    /** Wires the row's listeners; the position is read again at click time. */
    protected void initItemClickListener(final ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, getData(pos), pos);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemLongClickListener.onItemLongClick(v, getData(pos), pos);
                }
                return true;
            });
        }
        for (int i = 0; i < childClickListeners.size(); i++) {
            final OnItemChildClickListener<T> listener = childClickListeners.valueAt(i);
            View child = holder.getView(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onItemChildClick(v, getData(pos), pos);
                    }
                });
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** The number of rows held, as getItemCount. */
    public int getDataSize() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getData(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void add(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void addAll(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    /** Puts the items at the top. */
    public void insert(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mData.addAll(0, datas);
        notifyItemRangeInserted(0, datas.size());
    }

    public void insert(T data) {
        mData.add(0, data);
        notifyItemInserted(0);
    }

    public void replaceAll(List<T> datas) {
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(int viewId, OnItemChildClickListener<T> listener) {
        childClickListeners.put(viewId, listener);
    }
}
