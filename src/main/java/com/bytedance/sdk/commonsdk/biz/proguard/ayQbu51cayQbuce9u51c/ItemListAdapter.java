/*
 * Adapters for list and spinner widgets that show plain strings from a list or a string-array
 * resource.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ayQbu51cayQbuce9u51c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.ui.R;

import java.util.List;

/**
 * Shows each string as a title row and passes the tapped row's position back through
 * OnItemClickListener.
 */
public class ItemListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public ItemListAdapter(Context context, List<String> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the list passed in, so the list must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the recycled convertView is not reused, so no
        // earlier row's text or click handler carries over.
        convertView = inflater.inflate(R.layout.item_asstes_details_container_popupwindow, null);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        tvTitle.setText(items.get(position));
        // The handler captures this row's position, so the callback reports the index that was
        // bound here, for example 2 for the third string.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.isFastDoubleClick flags are dropped before the listener is
                // reached.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // The listener may be null, in which case taps do nothing.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
