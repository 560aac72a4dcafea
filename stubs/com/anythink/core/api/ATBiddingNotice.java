// Stand-in for ATBiddingNotice of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

import java.util.Map;

public interface ATBiddingNotice {
    void notifyBidWin(double price, double secondPrice, Map<String, Object> extra);

    void notifyBidLoss(String lossReason, double winnerPrice, Map<String, Object> extra);

    void notifyBidDisplay(boolean isWinner, double price);

    ATAdConst.CURRENCY getNoticePriceCurrency();
}
