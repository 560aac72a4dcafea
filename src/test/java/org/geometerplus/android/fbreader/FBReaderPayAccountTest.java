package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;
import novel.pay.preview.BuyType;
import novel.pay.preview.PayPreviewPanel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay panel's account detail shows the reader's bean balance from the pay preview's buy info.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderPayAccountTest extends PayPanelTestBase {
    @Test
    public void theAccountDetailShowsTheBalance() throws Exception {
        View preview = openPayPreview();
        // No entry of the app opens the account page: it is opened by the panel's public call,
        // with the pay preview's own buy info, as the preview opens its other pages.
        PayPreviewManager manager = (PayPreviewManager) shadowOf((View) preview.findViewById(R.id.bt_pay_submit)).getOnClickListener();
        new PayPreviewPanel(app, (ViewGroup) manager.payPreviewRoot, manager).updateBuyType(BuyType.ACCOUNT, manager.chapterBuyInfo);
        idle();

        assertEquals(View.VISIBLE, popupView(R.id.account_info_view).getVisibility());
        assertEquals("My account", text(R.id.account_title));
        assertEquals("Beans", text(R.id.account_left_up));
        assertEquals("30", text(R.id.account_left_bottom));
        assertEquals("0", text(R.id.account_right_bottom));
    }
}
