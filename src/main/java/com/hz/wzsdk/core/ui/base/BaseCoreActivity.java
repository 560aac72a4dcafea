package com.hz.wzsdk.core.ui.base;

import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.ui.dialog.NetTipsDialog;

/**
 * Base of the SDK's own activities: a lost network is shown with the queued net-tips dialog.
 */
public abstract class BaseCoreActivity extends BaseActivity {

    @Override
    protected void showNetTips() {
        NetTipsDialog tipsDialog = new NetTipsDialog(this);
        // Queued like BaseCoreFragment's, so it waits its turn with other dialogs.
        DialogQueueManager.INSTANCE.addTask(this, tipsDialog, true);
    }

    @Override
    protected boolean netTipEnable() {
        return true;
    }
}
