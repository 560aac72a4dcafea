/*
 * Listener for menu status changes on a LiteReaderActivity. On status 1 it hides the Rm6fbƪRm6fbૐƪ
 * view and the bottom bar. For every status it then runs a fixed sequence of activity calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;

public class MenuVisibilityListener implements BMenuView.pv4ItZu102pv4ItZu792u102 {
    public final LiteReaderActivity activity;

    public MenuVisibilityListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.reader.view.BMenuView.pv4ItZu102pv4ItZu792u102
    public void a(int status) {
        // Hiding needs both status 1 and a present view; any other status skips only this step and
        // still runs the calls below.
        if (status == 1 && LiteReaderActivity.Rm6fbƪRm6fbૐƪ(this.activity) != null) {
            LiteReaderActivity.Rm6fbƪRm6fbૐƪ(this.activity).EJRMvĜEJRMvࣞĜ();
            // 8 is View.GONE, so the view also stops taking layout space.
            LiteReaderActivity.Rm6fbƪRm6fbૐƪ(this.activity).setVisibility(8);
            if (LiteReaderActivity.getBottomBar(this.activity) != null) {
                LiteReaderActivity.getBottomBar(this.activity).setVisibility(8);
            }
        }
        LiteReaderActivity.ttknFƨttknFࡒƨ(this.activity).pv4ItZĂpv4ItZޒĂ();
        this.activity.w0yyVŦw0yyVԕŦ();
        this.activity.KuB7JũKuB7JԘũ();
        // The three calls on UMcc5ƀUMcc5ӈƀ() run in the order a, c, b, and only when Cn2XVǨCn2XV๘Ǩ
        // returns an object.
        if (LiteReaderActivity.Cn2XVǨCn2XV๘Ǩ(this.activity) != null) {
            LiteReaderActivity.Cn2XVǨCn2XV๘Ǩ(this.activity).UMcc5ƀUMcc5ӈƀ().a();
            LiteReaderActivity.Cn2XVǨCn2XV๘Ǩ(this.activity).UMcc5ƀUMcc5ӈƀ().c();
            LiteReaderActivity.Cn2XVǨCn2XV๘Ǩ(this.activity).UMcc5ƀUMcc5ӈƀ().b();
        }
    }
}
