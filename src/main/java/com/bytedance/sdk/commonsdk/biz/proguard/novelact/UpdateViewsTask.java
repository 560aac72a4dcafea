/*
 * Loads two image urls into a ReaderBottomView's first and second icons.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

public class UpdateViewsTask implements Runnable {
        public final ReaderBottomView reader;
        public final String secondText;
        public final String firstText;

        /**
         * firstText goes to the first icon and secondText to the second, though the fields are
         * declared in the opposite order.
         */
        public UpdateViewsTask(ReaderBottomView reader, String firstText, String secondText) {
        this.reader = reader;
        this.firstText = firstText;
        this.secondText = secondText;
    }

        @Override
        public void run() {
            // Both icons must exist. Otherwise neither image is set, so the two stay matched.
            if (ReaderBottomView.getFirstIcon(reader) == null || ReaderBottomView.getSecondIcon(reader) == null) {
                return;
            }
            ReaderBottomView.getFirstIcon(reader).setImageUrl(firstText);
            ReaderBottomView.getSecondIcon(reader).setImageUrl(secondText);
        }
    }
