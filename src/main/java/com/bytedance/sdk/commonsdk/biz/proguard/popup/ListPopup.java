package com.bytedance.sdk.commonsdk.biz.proguard.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hz.lib.xui.R;
import com.hz.lib.xui.widget.XUIWrapContentListView;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;

/**
 * Popup that shows a list. Its adapter, click listener and height are set through chained setters
 * and read only when initViews builds the ListView. Values set after that do not reach the list
 * already built, so configure the popup before its window is created.
 */
public class ListPopup extends BasePopup {

    /**
     * Zero unless setListHeight is called. It is passed both to the list view's constructor and to
     * its layout height.
     */
    private int listHeight;
    private BaseAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    @Override
    protected void initViews() {
        ListView listView = new XUIWrapContentListView(getContext(), listHeight);
        // width comes from the popup superclass.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, listHeight);
        listView.setLayoutParams(params);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(itemClickListener);
        listView.setDivider(ResUtils.getDrawable(R.drawable.xui_config_list_item_selector));
        // Converts 1dp to pixels for the current display, so the divider is one
        // density-independent pixel thick.
        listView.setDividerHeight(DensityUtils.dip2px(getContext(), 1));
        setContentView(listView);
    }

    protected ListPopup(Context context) {
        super(context);
    }

    public ListPopup setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        return this;
    }

    public ListPopup setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    protected void bindView(View contentView) {

    }

    public ListPopup setListHeight(int listHeight) {
        this.listHeight = listHeight;
        return this;
    }

    public int getListHeight() {
        return listHeight;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }
}
