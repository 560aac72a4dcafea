/*
 * On a long press, copies the change-source menu's link URL to the clipboard and shows a short
 * toast with the copy tip string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ClipboardBridge;
import com.example.novelaarmerge.R;

public class CopyLinkLongClickListener implements View.OnLongClickListener {
    public final ChangeSrcMenuView linkView;
    public final Context context;

    public CopyLinkLongClickListener(ChangeSrcMenuView view, Context context2) {
        this.linkView = view;
        this.context = context2;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardBridge.create(this.context)
                .setText(ChangeSrcMenuView.getLinkUrl(this.linkView));
        Context context2 = this.context;
        // The literal 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(context2, context2.getString(R.string.bdreader_copy_link_tip), 0).show();
        // Returning false reports the long press as not consumed by this listener.
        return false;
    }
}
