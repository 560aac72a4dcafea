/*
 * Adapts a list of chapter title strings to rows that each show a title and a postfix label. A
 * title containing the "##已下架##" marker is shown without it, and its postfix reads "已下架". The
 * adapter keeps the caller's list object, so reverseOrder changes that list in place and then
 * redraws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.Collections;
import java.util.List;

public class ChapterListAdapter3 extends BaseAdapter {
	public Context context;
    public List<String> chapters;

    public ChapterListAdapter3(Context context, List<String> chapters) {
		this.context = context;
		this.chapters = chapters;

        context.getResources().getColor(R.color.ff666666);
        context.getResources().getColor(R.color.ff333333);
        context.getResources().getColor(R.color.ff999999);
    }

	/**
	 * Reverses the shared list itself, so the caller's list is reordered too, and
	 * notifyDataSetChanged makes the list view re-read the rows.
	 */
	public void reverseOrder() {
		Collections.reverse(chapters);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
        return chapters == null ? 0 : chapters.size();
	}

	@Override
    public Object getItem(int position) {
        // A position at or past the end of the list yields null instead of an exception.
        if (chapters != null && chapters.size() > position) {
            return chapters.get(position);
        }
        return null;
    }
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;

		LayoutInflater inflater = LayoutInflater.from(context);
		// A new row is inflated only when there is no recycled view; otherwise the holder cached
		// in its tag gives the two text views without another lookup.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.na_novel_chapter_list_item,
					parent, false);
			holder = new TextViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.na_novel_chapter_list_item_text);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		
		String text = chapters.get(position);
		// Used only as a flag: -1 means no marker, 0 means the marker was found.
		int priceTagIndex = -1;
		// a "##已下架##" marker flags a chapter that was taken down
    	if (!(TextUtils.isEmpty(text)) && (text.contains("##已下架##"))) {
			priceTagIndex = 0;
    		// For example "第3章##已下架##" becomes "第3章", and every occurrence of the marker is
    		// removed.
    		text = text.replace("##已下架##", "");
        }

        // An empty string is set in the unmarked case so a recycled row does not keep an earlier
        // "已下架" label.
        holder.subtitleView.setText(priceTagIndex >=0 ? "已下架" : "");
        
		holder.titleView.setText(text);

		return convertView;
	}
}
