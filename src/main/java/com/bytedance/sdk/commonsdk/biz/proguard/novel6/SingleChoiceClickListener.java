package com.bytedance.sdk.commonsdk.biz.proguard.novel6;

import android.view.View;

import com.baidu.searchbox.novel.common.widget.NovelSingleChoiceView;
import com.bytedance.sdk.commonsdk.biz.proguard.choice.SingleChoiceItem;

public class SingleChoiceClickListener implements View.OnClickListener {

    public final NovelSingleChoiceView choiceView;
    public final SingleChoiceItem item;

    public SingleChoiceClickListener(NovelSingleChoiceView choiceView, SingleChoiceItem item) {
        this.choiceView = choiceView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The holder is updated first, then choiceView gets the item, then the other items are
        // cleared.
        item.holder.setSelectedIndex(item.index);
        NovelSingleChoiceView.pv4ItZĂpv4ItZޒĂ(choiceView, item);
        // Items are matched by index, so every other index is deselected and rebound, while a
        // different item sharing the clicked index stays selected.
        for(int loop = 0; loop < NovelSingleChoiceView.EeKkXgĄEeKkXgϮĄ(choiceView).size(); loop++) {
            if(((SingleChoiceItem) NovelSingleChoiceView.EeKkXgĄEeKkXgϮĄ(choiceView).get(loop)).index != item.index) {
                ((SingleChoiceItem) NovelSingleChoiceView.EeKkXgĄEeKkXgϮĄ(choiceView).get(loop)).selected = false;
                ((SingleChoiceItem) NovelSingleChoiceView.EeKkXgĄEeKkXgϮĄ(choiceView).get(loop)).holder.onBind();
            }
        }
        item.selected = true;
        // getChildAt returns null for an index with no child, so setSelected would then throw
        // NullPointerException.
        NovelSingleChoiceView.d6XrQĎd6XrQҵĎ(choiceView).getChildAt(item.index).setSelected(true);
        NovelSingleChoiceView.r1xziFćr1xziFɣć(choiceView, item.index);
    }
}
