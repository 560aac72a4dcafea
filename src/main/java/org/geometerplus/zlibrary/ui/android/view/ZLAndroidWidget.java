package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.VoicePanelController;

/**
 * The surface the reader draws the current page into. It keeps the scrolling (shift) reader's
 * controller and the menu controller of its screen, which the screen sets when it builds them.
 */
public class ZLAndroidWidget extends SurfaceView {
    public AppContextHolder shiftHolder;
    public ReaderMenuController menuController;
    /** The voice (TTS) panel shown over the page, or null while none was made. */
    public VoicePanelController voicePanel;

    public ZLAndroidWidget(Context context) {
        super(context);
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The scrolling reader's controller, or null in page-turn mode. */
    public AppContextHolder PGbBB3ŐPGbBB3ܯŐ() {
        return shiftHolder;
    }

    public ReaderMenuController TaxHŉTaxHਸŉ() {
        return menuController;
    }

    /** The voice panel over the page, or null. */
    public VoicePanelController yfeM4ŋyfeM4ΰŋ() {
        return voicePanel;
    }

    /** The height pages are laid out in. */
    public int bF6pFňbF6pFഢň() {
        return getHeight();
    }

    /** Draws the page again. */
    public void EQGgCŗEQGgCࡅŗ() {
        postInvalidate();
    }
}
