package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

/**
 * The text change is wrapped as a Runnable so it can be posted to the view's thread.
 */
public class UpdateViewsTask implements Runnable {
        public final BottomView reader;
        public final String secondText;
        public final String firstText;

        public UpdateViewsTask(BottomView reader, String firstText, String secondText) {
        this.reader = reader;
        this.firstText = firstText;
        this.secondText = secondText;
    }

        @Override
        public void run() {
            // Both icons must exist. Otherwise neither text is set, so the two stay matched.
            if (BottomView.getFirstIcon(reader) == null || BottomView.getSecondIcon(reader) == null) {
                return;
            }
            BottomView.getFirstIcon(reader).setText(firstText);
            BottomView.getSecondIcon(reader).setText(secondText);
        }
    }
