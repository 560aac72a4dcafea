// Stand-in for Baidu's usage-statistics host context (com.baidu.ubc); not served by Maven Central.
package com.baidu.ubc;

import java.util.List;

public interface IUBCContext {
    boolean isPeakTime();

    boolean isSampled(String ubcId);

    boolean isBeta();

    String getABTestExpInfos();

    List<String> whiteIdList();
}
