/*
 * Shows toasts for a NovelDirectoryTask on the thread the handler is bound to. A non-empty String
 * in msg.obj is shown as it is, and any other message shows the novel_net_error string. The task
 * is held through a weak reference, so a message that arrives after the task has been collected
 * shows nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class NovelDirectoryHandler extends Handler {

	public WeakReference<NovelDirectoryTask> owner;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (owner == null) {
			return;
		}
		NovelDirectoryTask refresh = owner.get();
		if (refresh == null) {
			return;
		}
		DebugLogger toast;
		String message = null;
		if (msg.obj instanceof String) {
			message = (String) msg.obj;
		}
		if (!TextUtils.isEmpty(message)) {
			// The context comes from the task, so it stays reachable only as long as the task
			// does.
			toast = DebugLogger.makeToast(NovelDirectoryTask.getContext(refresh), message);
		} else {
			toast = DebugLogger.makeToast(NovelDirectoryTask.getContext(refresh), NovelDirectoryTask.getContext(refresh).getString(R.string.novel_net_error));
		}
		toast.show(false);
	}

	public NovelDirectoryHandler(NovelDirectoryTask refresh) {
		owner = new WeakReference<NovelDirectoryTask>(refresh);
	}
}
