/*
 * Closes the screen on click by finishing the activity held by the given HomeInitTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import novel.base.core.ui.Position;

    public class CloseClickListener implements View.OnClickListener {
        public final HomeInitTask task;
        public CloseClickListener(final HomeInitTask task) {
            this.task = task;
        }
        @Override
        public void onClick(View v) {
            Position position = Position.TOP;
            task.activity.finish();
        }
    }
