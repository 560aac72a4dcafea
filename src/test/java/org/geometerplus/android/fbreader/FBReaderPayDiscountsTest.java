package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.example.novelaarmerge.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay preview's "Discounts" lists the stand-in's discounts of the locked chapter and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderPayDiscountsTest extends PayPanelTestBase {
    @Test
    public void discountsListTheChaptersDiscountsAndClose() throws Exception {
        View preview = openPayPreview();
        preview.findViewById(R.id.tv_pay_preview_coupon_detail_tip).performClick();
        // The panel ignores a close within half a second of its opening tap.
        for (int i = 0; i < 30; i++) {
            idle();
        }

        View panel = popupView(R.id.discount_info_view);
        assertNotNull(panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Discounts on this chapter", text(R.id.discount_title));
        assertEquals("Chapter price", text(R.id.discount_line0_desc));
        assertEquals("12 beans", text(R.id.discount_line0_bean));
        assertEquals("Free reading day", text(R.id.discount_line1_desc));
        assertEquals("not received", text(R.id.discount_line1_bean));
        assertEquals(View.GONE, popupView(R.id.discount_line2_desc).getVisibility());
        assertEquals("To pay", text(R.id.discount_sum_desc));
        assertEquals("12 beans", text(R.id.discount_sum_bean));

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popupView(R.id.discount_close).performClick();
        for (int i = 0; i < 100 && popup.isShowing(); i++) {
            idle();
        }
        assertFalse(popup.isShowing());
    }
}
