/*
 * Shows a list of text choices as the custom view of a BoxAlertDialog. onCreate builds a ListView
 * backed by SingleChoiceAdapter and gives it to the inherited builder. A row tap stores that row's
 * tag as the selected item. Without a positive button, the tap also closes the dialog and calls
 * onChoiceMade at once. Static helpers read and write the fields of a given dialog instance.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog4.ChoiceItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog4.SingleChoiceAdapter;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

/**
 * 单选文本列表对话框
 **/
public class SingleChoiceDialog extends BoxAlertDialog {

    /**
     * Holds the ChoiceItem taken from the tag of the last tapped row, or the value given to
     * setSelectedItem.
     */
    public ChoiceItem selectedItem;
    public int selectedIndex;
    public ListView listView;
    /**
     * getItems hands out this same list object, so items that callers add to it are seen by anyone
     * else holding it.
     */
    public ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The list must be built before it is passed to the builder as the custom view.
        initListView();
        builder.setCustomView(listView);
    }

    public static class Builder extends BoxAlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public BoxAlertDialog createDialog(Context context) {
            return new SingleChoiceDialog(context);
        }

        @Override
        public BoxAlertDialog show(boolean immersive) {
            return show();
        }
    }

    @Override
    public void show() {
        TextView textView = builder.getOnlyVisibleButton();
        // When the builder reports a single visible button, that button gets the all_selector
        // background before the dialog is shown.
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.novel_styles_alertdialog_button_day_bg_all_selector);
        }
        super.show();
    }

    public final void initListView() {
        // An existing ListView is reused, but each call gives it a new adapter and sets its layout
        // parameters again.
        if (listView == null) {
            listView = new ListView(getContext());
        }
        final SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, null);
        listView.setAdapter(adapter);
        FrameLayout.LayoutParams listLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final Resources res = getContext().getResources();
        final int marginSide = res.getDimensionPixelSize(R.dimen.single_choice_dialog_left_margin);
        final int marginBottom = res.getDimensionPixelSize(R.dimen.single_choice_dialog_bottom_margin);
        listLp.leftMargin = marginSide;
        listLp.rightMargin = marginSide;
        listLp.bottomMargin = marginBottom;
        listLp.gravity = Gravity.CENTER_HORIZONTAL;
        listView.setLayoutParams(listLp);
        listView.setDivider(null);
        listView.setScrollbarFadingEnabled(true);
        listView.setVerticalScrollBarEnabled(false);
        // A transparent selector hides the default row highlight, while CHOICE_MODE_SINGLE lets
        // the list track one checked row.
        listView.setSelector(new ColorDrawable(res.getColor(android.R.color.transparent)));
        listView.setDividerHeight(1);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view's tag is cast to ChoiceItem, so each row view has to carry its
                // ChoiceItem as its tag.
                selectedItem = (ChoiceItem) view.getTag();
                // with a positive button the choice is confirmed there instead
                if (!builder.isPositiveButtonShown()) {
                    dismiss();
                    onChoiceMade(SingleChoiceDialog.this);
                }
            }
        });
    }

    public SingleChoiceDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    /**
     * Returns the item it stored, so the assignment can be used inside an expression.
     */
    public static ChoiceItem setSelectedItem(SingleChoiceDialog dialog, ChoiceItem item) {
        dialog.selectedItem = item;
        return item;
    }

    public static void onChoiceMade(SingleChoiceDialog dialog) {
    }

    public static ListView getListView(SingleChoiceDialog dialog) {
        return dialog.listView;
    }

    public static ArrayList getItems(SingleChoiceDialog dialog) {
        return dialog.items;
    }

    public static int getSelectedIndex(SingleChoiceDialog dialog) {
        return dialog.selectedIndex;
    }
}
