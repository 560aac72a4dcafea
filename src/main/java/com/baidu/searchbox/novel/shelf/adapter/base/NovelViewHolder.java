package com.baidu.searchbox.novel.shelf.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a header, footer or empty row of the shelf list: it only holds its view.
 */
public class NovelViewHolder extends RecyclerView.ViewHolder {

    public NovelViewHolder(Context context, View view) {
        super(view);
    }

    /** A holder of an empty view, for a row no adapter can make. */
    public NovelViewHolder(Context context) {
        super(new View(context));
    }
}
