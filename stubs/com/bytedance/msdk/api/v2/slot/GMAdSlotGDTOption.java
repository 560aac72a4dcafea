// Stand-in for GMAdSlotGDTOption of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.slot;

/** Options handed on to GDT. */
public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
