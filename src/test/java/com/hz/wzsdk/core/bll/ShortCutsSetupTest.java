package com.hz.wzsdk.core.bll;

import static org.junit.Assert.assertEquals;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Launcher shortcuts: the earn shortcut is always there, and a balance adds the withdrawal
 * shortcut titled with money plus gold at 10000 gold a yuan, opening WITHDRAWAL.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortCutsSetupTest {

    @Test
    public void balanceAddsWithdrawalShortcut() {
        ShortCutsSetup.getInstance().initShortcuts();
        ShortCutsSetup.getInstance().updateWithdrawShortcut(1.5f, 5000);

        ShortcutManager manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        List<ShortcutInfo> shortcuts = manager.getDynamicShortcuts();
        assertEquals(2, shortcuts.size());
        ShortcutInfo withdraw = shortcuts.get(1);
        assertEquals(String.format(ResUtils.getString(R.string.hzwz_text_shortcut_two), 2.0f),
                withdraw.getShortLabel().toString());
        assertEquals("WITHDRAWAL", withdraw.getIntent().getStringExtra("key_func_opt"));
        assertEquals(3, withdraw.getRank());
    }
}
