/*
 * Shows a post-purchase toast when the task chain reaches this step, then posts an event and
 * passes the wrapper through unchanged. The toast text and context come from the host's manager,
 * and a tap on the toast runs a PreviewCallback bound to this factory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class AddToShelfCallback extends TaskFactory {
    /**
     * Its manager supplies the context and resources for the toast.
     */
    public final BuySuccessTask host;

    public AddToShelfCallback(BuySuccessTask host) {
        this.host = host;
    }

    @Override
    public TaskWrapper wrap(TaskWrapper wrapper) {
        // The toast text is read from the manager's resources, and 3 is passed to setDuration as
        // given.
        DebugLogger toast = DebugLogger.makeText(PayPreviewManager.getAppContext(host.manager), PayPreviewManager.getAppContext(host.manager).getResources().getString(R.string.novel_buy_successed_add_to_shelf)).setDuration(3);
        // The action is attached before show() so that a tap on the toast reaches it.
        toast.action = new PreviewCallback(this);
        toast.show();
        NovelUtils.postEvent(new SdkComponentStub());
        // The input wrapper is returned unchanged, so the chain continues with the same task.
        return wrapper;
    }
}
