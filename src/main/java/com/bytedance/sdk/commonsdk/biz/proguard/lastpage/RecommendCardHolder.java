/*
 * Holds the cover, name, subtitle and description views of one recommended-book card.
 * LastPageRecommendHolder inflates the card, calls bindView and then fills these views when
 * canBind accepts the BookItem.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.example.novelaarmerge.R;

public class RecommendCardHolder extends BaseViewHolder {

    public NovelTemplateImageCover cover;
    public TextView nameView;
    public TextView subTitleView;
    public TextView descriptionView;

    /**
     * With no root or no context, bound stays false, so canBind rejects every item and the card
     * stays empty.
     */
    public void bindView(ViewGroup root) {
        if (root == null || root.getContext() == null) {
            bound = false;
            return;
        }
        rootView = root;
        cover = rootView.findViewById(R.id.recommend_pic);
        nameView = rootView.findViewById(R.id.book_name);
        subTitleView = rootView.findViewById(R.id.book_sub_title);
        descriptionView = rootView.findViewById(R.id.book_description);
        bound = true;
    }
}
