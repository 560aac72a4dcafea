/*
 * Orders ReaderBottomInfo entries by ascending timestamp, earliest first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import java.util.Comparator;

public final class StartTimeComparator implements Comparator<ReaderBottomInfo> {
        @Override
        public int compare(ReaderBottomInfo o1, ReaderBottomInfo o2) {
            // Compares rather than subtracting, so large gaps between long values cannot overflow
            // an int result. Equal timestamps give 0.
            if (o1.timestamp > o2.timestamp) {
                return 1;
            }
            return o1.timestamp < o2.timestamp ? -1 : 0;
        }
    }
