/*
 * Feeds a single-choice dialog's list, reading the items, selected index and list view through the
 * dialog's static accessors on every call, so the adapter keeps no copy of the data. Each row is a
 * CheckedTextView showing one item's text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.SingleChoiceDialog;
import com.example.novelaarmerge.R;

/**
 * Adapter class for single choice
 */
public class SingleChoiceAdapter extends BaseAdapter{
    private final SingleChoiceDialog dialog;

    // The second parameter only marks the dialog's accessor constructor and is not used.
    public SingleChoiceAdapter(SingleChoiceDialog dialog, Object accessMarker) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return SingleChoiceDialog.getItems(dialog).size();
    }

    @Override
    public Object getItem(int position) {
        return SingleChoiceDialog.getItems(dialog).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows must be ChoiceItem entries. Any other item type in the list throws
        // ClassCastException here.
        ChoiceItem item = (ChoiceItem) SingleChoiceDialog.getItems(dialog).get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_select_dialog_singlechoice, parent, false);
        }
        // The inflated layout's root must be a CheckedTextView for this cast to hold.
        CheckedTextView checkedTextView = ((CheckedTextView) convertView);
        checkedTextView.setText(item.text);
        // Compares the item's value, not its position. With values 5 and 7 and a selected index of
        // 7, position 1 is checked. Only the matching row is touched; other rows keep whatever
        // state the list holds.
        if (item.value == SingleChoiceDialog.getSelectedIndex(dialog)) {
            SingleChoiceDialog.getListView(dialog).setItemChecked(position, true);
        }
        checkedTextView.setTag(item);
        return convertView;
    }
}
