/*
 * Opens the preference screen by resolving the SHOW_PREFERENCE action to an activity in the
 * current app's package and starting that activity explicitly. When a presenter and an open book
 * exist, the current book's novel id goes along as the gid extra. If no matching activity is found
 * or it fails to start, the same showPreferenceError toast appears.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.reader.controller.ReaderPresenter;

import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import java.util.List;

import org.geometerplus.android.fbreader.FBReader;

public class OpenPreferenceAction extends ReaderAction {

    public OpenPreferenceAction(FBReader fbreader, ReaderPresenter presenter) {
        super(fbreader, presenter);
    }

    @Override
    public void execute(Object... params) {
        if (readerRef == null || readerRef.get() == null) {
            return;
        }

        Intent intent = new Intent("com.baidu.searchbox.reader.action.SHOW_PREFERENCE");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Context context = readerRef.get().n();
        PackageManager pm = context.getPackageManager();

        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT; an empty result
        // leaves className null and ends in the error toast.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String className = null;

        // Only an activity from this app's own package may handle the preference screen
        for (ResolveInfo info : list) {
            if (info == null || info.activityInfo == null) continue;
            String pkg = info.activityInfo.packageName;
            if (context.getPackageName().equals(pkg)) {
                className = info.activityInfo.name;
                break;
            }
        }

        if (className != null) {
            // Setting the class name makes the intent explicit, so only the resolved activity in
            // this package receives it.
            intent.setClassName(readerRef.get().n(), className);
            try {
                ReaderPresenter p = (ReaderPresenter) ReaderHolder.presenter;
                // The gid extra is optional: with no global presenter or no open book the screen
                // still opens, just without it.
                if (p != null && p.currentBook != null) {
                    intent.putExtra("gid", p.currentBook.getNovelId());
                }
                readerRef.get().n().startActivity(intent);
            } catch (Exception e) {
                showError();
            }
        } else {
            showError();
        }
    }

    public final void showError() {
        // The toast needs the reader, so once the reference is empty the error is dropped
        // silently.
        if (readerRef != null && readerRef.get() != null) {
            ImageUtils2.showToast(readerRef.get().n(), "showPreferenceError");
        }
    }
}
