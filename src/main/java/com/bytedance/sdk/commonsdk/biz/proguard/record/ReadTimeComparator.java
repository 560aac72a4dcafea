/*
 * Orders OnlineBookInfo records newest first by the larger of createTime and fileSize; any other
 * element type fails the cast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.record;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;

import java.util.Comparator;

public final class ReadTimeComparator implements Comparator {
	@Override
	public int compare(Object lhsObject, Object rhsObject) {
		BaseTaskBean lhs = (OnlineBookInfo) lhsObject;
		BaseTaskBean rhs = (OnlineBookInfo) rhsObject;
		// Example: createTime 100 and fileSize 250 give a key of 250.
		long l_cpuTime = (lhs.createTime > lhs.fileSize) ? lhs.createTime : lhs.fileSize;
		long r_cpuTime = (rhs.createTime > rhs.fileSize) ? rhs.createTime : rhs.fileSize;

		if (l_cpuTime > r_cpuTime) {
			return -1;
		} else if (l_cpuTime < r_cpuTime) {
			return 1;
		} else {
			return 0;
		}
	}
}
