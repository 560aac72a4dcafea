/*
 * Listens for menu state changes from BMenuView, and acts only when the menu closes. On close it
 * handles the activity's Rm6fbƪRm6fbૐƪ view, calls pv4ItZĂpv4ItZޒĂ on the ttknFƨttknFࡒƨ result,
 * and then calls two activity methods in order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;

/**
 * LiteReaderActivity 的菜单状态监听：菜单关闭时隐藏对应视图并刷新阅读页状态。
 */
public class MenuStateListener implements BMenuView.ZZvbyu10bZZvbyua9du10b {
    public final LiteReaderActivity activity;

    public MenuStateListener(LiteReaderActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.baidu.searchbox.reader.view.BMenuView.ZZvbyu10bZZvbyua9du10b
    public void a(boolean isOpen) {
        // Opening the menu triggers nothing here.
        if (!isOpen) {
            // When present, EJRMvĜEJRMvࣞĜ is called on this view before it is set to GONE.
            if (LiteReaderActivity.Rm6fbƪRm6fbૐƪ(this.activity) != null) {
                LiteReaderActivity.Rm6fbƪRm6fbૐƪ(this.activity).EJRMvĜEJRMvࣞĜ();
                LiteReaderActivity.Rm6fbƪRm6fbૐƪ(this.activity).setVisibility(View.GONE);
            }
            // Unlike the view above, this result is not null-checked, so it must be non-null
            // whenever the menu closes.
            LiteReaderActivity.ttknFƨttknFࡒƨ(this.activity).pv4ItZĂpv4ItZޒĂ();
            activity.Ow64LNŤOw64LNڦŤ();
            activity.KuB7JũKuB7JԘũ();
        }
    }
}
