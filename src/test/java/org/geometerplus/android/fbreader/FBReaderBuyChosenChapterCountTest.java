package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.example.novelaarmerge.R;
import novelserver.State;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The buy-more panel's own count: the reader types how many chapters to buy, the panel asks the
 * stand-in for that count's price, the panel stays open with the quote, and its button, tapped
 * there, buys those chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderBuyChosenChapterCountTest extends PayPanelTestBase {
    @Test
    public void aTypedCountIsQuotedAndBought() throws Exception {
        View preview = openPayPreview();
        preview.findViewById(R.id.ll_auto_buy_more_container).performClick();
        View own = null;
        for (int i = 0; i < 2000 && (own == null || own.getVisibility() != View.VISIBLE); i++) {
            idle();
            own = popupView(R.id.rl_buy_muti_chapter_cell_1);
        }
        own.performClick();
        EditText count = (EditText) popupView(R.id.ev_buy_muti_chapters_cell_1_self_center);
        assertEquals(View.VISIBLE, count.getVisibility());
        count.setText("2");

        View buy = popupView(R.id.bt_pay_submit);
        for (int i = 0; i < 2000 && !buy.isEnabled(); i++) {
            idle();
        }
        assertTrue(buy.isEnabled());
        assertEquals("Total: 27 beans", text(R.id.tv_buy_mutichapters_total_price));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertTrue(buy.isShown());
        buy.performClick();

        State.User user = server.state.user("anonymous");
        for (int i = 0; i < 2000 && !user.bought.contains("4100001:41000014"); i++) {
            idle();
        }
        assertTrue(user.bought.contains("4100001:41000013"));
        assertTrue(user.bought.contains("4100001:41000014"));
        assertEquals(30 - 27, user.beans);
    }
}
