/*
 * Feeds a list of source entries to a list widget. Each row shows a 1-based index, the entry's src
 * and its name, in colors the caller sets. getView inflates a row only when there is none to
 * recycle and caches its three TextViews in a ViewHolder tag; bindView then fills the row on every
 * call. Clicks go through one shared listener, which reads the position stored on the row and
 * passes it to the callback given to setCallback.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;

public class ChangeSrcAdapter extends BaseAdapter {
    public static class ChapterItem {
        public String src;
        public String name;
    }


    static class ViewHolder {
        public TextView srcView;
        public TextView indexView;
        public TextView nameView;
    }

    /**
     * Fills the row for this position from items. A row without a ViewHolder tag is left
     * untouched. Colors are read from the fields on each bind, so recycled rows pick up the latest
     * setter values.
     */
    public final void bindView(int position, View view) {
        final ViewHolder vh = (ViewHolder) view.getTag();
        if (vh == null) {
            return;
        }

        vh.indexView.setTextColor(indexTextColor);
        // The index shown is 1-based: position 0 displays "1".
        String sss = String.valueOf(position + 1);
        vh.indexView.setText(sss);
        vh.srcView.setTextColor(srcTextColor);
        ChapterItem item = items.get(position);
        String srcString = item.src;
        vh.srcView.setText(srcString);
        vh.nameView.setTextColor(nameTextColor);
        vh.nameView.setText(item.name);
        view.setBackgroundResource(R.drawable.bdreader_chapter_list_item_selector);
        // The position is stored under its own key, apart from the ViewHolder tag, so the click
        // listener can recover it. It is rewritten on every bind because a recycled row may now
        // show a different position.
        view.setTag(R.id.chapter_item_position, position);
        view.setOnClickListener(clickListener);
    }

    public ChangeSrcAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<ChapterItem> items = new ArrayList<ChapterItem>();
    public LayoutInflater inflater;
    public final ItemClickListener clickListener = new ItemClickListener();
    public BMenuView.ItemClickCallback callback;

    public void setCallback(BMenuView.ItemClickCallback callback) {
        this.callback = callback;
    }

    public void setSrcTextColor(int srcTextColor) {
        this.srcTextColor = srcTextColor;
    }

    public int srcTextColor;
    public int nameTextColor;
    public int indexTextColor;

    public void setNameTextColor(int nameTextColor) {
        this.nameTextColor = nameTextColor;
    }

    public void setIndexTextColor(int indexTextColor) {
        this.indexTextColor = indexTextColor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bdreader_src_list_item, parent, false);
            ViewHolder vh = new ViewHolder();
            vh.srcView = (TextView) convertView.findViewById(R.id.chapter_src);
            vh.indexView = (TextView) convertView.findViewById(R.id.src_index);
            vh.nameView = (TextView) convertView.findViewById(R.id.chapter_name);
            convertView.setTag(vh);
        }
        bindView(position, convertView);
        return convertView;
    }

    /**
     * A null list is ignored and the current items are kept. Otherwise the adapter holds the given
     * list object itself, not a copy.
     */
    public void setItems(ArrayList<ChapterItem> itemList) {
        if (itemList != null) {
            this.items = itemList;
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reads the position that bindView stored. The callback must be set before any row is
            // clicked, because it is used here without a null check.
            int position = (Integer) v.getTag(R.id.chapter_item_position);
            callback.onItemClick(position);
        }

    }
}
