package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.example.novelaarmerge.R;
import novelserver.State;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay preview's "Buy more chapters" offers the stand-in's chapter packs from the locked chapter;
 * buying one pays its price from the beans and unlocks its chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderBuyMoreChaptersTest extends PayPanelTestBase {
    @Test
    public void buyMoreBuysTheRemainingChaptersAtTheirPrice() throws Exception {
        View preview = openPayPreview();
        preview.findViewById(R.id.ll_auto_buy_more_container).performClick();

        // The panel lists the stand-in's pack from here: the 2 chapters left (12 + 15 beans).
        TextView pack = null;
        for (int i = 0; i < 2000 && (pack == null || !"All 2 remaining chapters".contentEquals(pack.getText())); i++) {
            idle();
            pack = (TextView) popupView(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        }
        assertNotNull(pack);
        assertEquals("All 2 remaining chapters", pack.getText().toString());
        assertEquals("Total: 27 beans", ((TextView) popupView(R.id.tv_buy_mutichapters_total_price)).getText().toString());

        popupView(R.id.rl_buy_muti_chapter_cell_0).performClick();
        popupView(R.id.bt_pay_submit).performClick();

        State.User user = server.state.user("anonymous");
        for (int i = 0; i < 2000 && !user.bought.contains("4100001:41000014"); i++) {
            idle();
        }
        assertTrue(user.bought.contains("4100001:41000013"));
        assertTrue(user.bought.contains("4100001:41000014"));
        assertEquals(30 - 27, user.beans);
        String text = waitForText((ReaderPresenter) ReaderHolder.presenter, 2);
        assertNotNull(text);
        assertTrue(text, text.contains("Mara carried the jars up herself"));
    }
}
