package com.bytedance.sdk.commonsdk.biz.proguard.edittext;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.searchbox.novel.common.ui.bdview.customs.EditTextWrapper;

import java.util.ArrayList;
import java.util.List;

/** Hands the edit field's text changes to every watcher the wrapper holds, in order. */
public class WrapperTextWatcher implements TextWatcher {
    public final EditTextWrapper wrapper;

    public WrapperTextWatcher(EditTextWrapper wrapper) {
        this.wrapper = wrapper;
    }

    private List<TextWatcher> watchers() {
        List<?> list = EditTextWrapper.getTextWatchers(wrapper);
        List<TextWatcher> copy = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof TextWatcher) {
                    copy.add((TextWatcher) o);
                }
            }
        }
        return copy;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        for (TextWatcher watcher : watchers()) {
            watcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        for (TextWatcher watcher : watchers()) {
            watcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (TextWatcher watcher : watchers()) {
            watcher.afterTextChanged(s);
        }
    }
}
