package com.bytedance.sdk.commonsdk.biz.proguard.edittext;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.EditTextWrapper;

/** The clear button of an edit field: empties the field. */
public class ClearTextClickListener implements View.OnClickListener {
    public final EditTextWrapper wrapper;

    public ClearTextClickListener(EditTextWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        if (EditTextWrapper.getEditText(wrapper) != null) {
            EditTextWrapper.getEditText(wrapper).setText("");
        }
    }
}
