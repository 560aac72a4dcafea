// Stand-in for ATAdConst of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

public class ATAdConst {
    /** Currency a bid price is given in. */
    public enum CURRENCY {
        RMB,
        RMB_CENT
    }
}
