package com.bytedance.sdk.commonsdk.biz.proguard.flow;

/**
 * A statistics flow the novel pages time (shelf notice "16", reading sessions "14"/"1052", the
 * voice reader): created by EventSender.createRequest when the timed stretch starts, given its
 * value through flowEvent and sent when it ends.
 */
public class AdRequest {
    public final String eventId;
    /** The option bits the flow was created with. */
    public final int options;
    public final FlowEvent flowEvent;

    public AdRequest(String eventId, int options) {
        this.eventId = eventId;
        this.options = options;
        this.flowEvent = new FlowEvent(eventId);
    }

    /** The value as the flow sends it: a null value is sent as an empty text. */
    public String formatValue(String value) {
        return value == null ? "" : value;
    }

    /** Ends the flow, sending the value it was given. */
    public void reset() {
        flowEvent.end();
    }
}
