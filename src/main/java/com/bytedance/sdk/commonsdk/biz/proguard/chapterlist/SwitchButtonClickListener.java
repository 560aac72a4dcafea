/*
 * Flips the reader activity's switch flag on each click and shows the matching on or off icon on
 * the menu's switch button. The icon is chosen from the new value, so the flag and the image stay
 * in step.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

public class SwitchButtonClickListener implements View.OnClickListener {

    public final LiteReaderActivity activity;
    public final NADefaultMenuView menuView;

    public SwitchButtonClickListener(NADefaultMenuView menuView, LiteReaderActivity readerActivity) {
        this.menuView = menuView;
        this.activity = readerActivity;
    }

    @Override
    public void onClick(View v) {
        // With no activity the click changes neither the flag nor the icon.
        if (activity != null) {
            // 获取之前状态
            boolean isBookLandAfterSwitchBtnClick = activity.isSwitchOn();
            // 设置本次状态
            activity.setSwitchOn(!isBookLandAfterSwitchBtnClick);
            // 设置 button 图标资源
            Drawable newDrawable = ReaderHelper.getNovelResDrawable(!isBookLandAfterSwitchBtnClick ? "bdreader_switch_button_turn_on" : "bdreader_switch_button_turn_off");
            // For example, if the switch was on, it is now set off and the button gets
            // "bdreader_switch_button_turn_off".
            NADefaultMenuView.getSwitchButton(menuView).setImageDrawable(newDrawable);

        }
    }
}
