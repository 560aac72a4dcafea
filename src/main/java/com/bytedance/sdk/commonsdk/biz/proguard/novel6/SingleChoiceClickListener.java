/*
 * Click handler that makes one option the single selected choice. It saves the index through the
 * option's holder and records the option on the view. It then clears and rebinds every other
 * option. Finally it marks the clicked option's row selected and tells the view the index.
 */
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
        // Saving through the holder comes first, so the preference is updated before any option or
        // row state changes.
        item.holder.setSelectedIndex(item.index);
        NovelSingleChoiceView.accessSetSelectedOption(choiceView, item);
        for(int loop = 0; loop < NovelSingleChoiceView.accessOptions(choiceView).size(); loop++) {
            // Options are compared by index, so any option with the same index as the clicked one
            // is left as it is.
            if(((SingleChoiceItem) NovelSingleChoiceView.accessOptions(choiceView).get(loop)).index != item.index) {
                ((SingleChoiceItem) NovelSingleChoiceView.accessOptions(choiceView).get(loop)).selected = false;
                ((SingleChoiceItem) NovelSingleChoiceView.accessOptions(choiceView).get(loop)).holder.onBind();
            }
        }
        item.selected = true;
        // The row is looked up by the option's index, so the layout's child order must match the
        // option indexes.
        NovelSingleChoiceView.accessOptionLayout(choiceView).getChildAt(item.index).setSelected(true);
        NovelSingleChoiceView.accessUpdateSelection(choiceView, item.index);
    }
}
