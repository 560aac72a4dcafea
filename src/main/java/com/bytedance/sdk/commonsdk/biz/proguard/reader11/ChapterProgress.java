/*
 * Mutable chapter position holder whose toString returns the label.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

public class ChapterProgress {
    public String title = "";
    public int index = 0;
    public String label = "";
    public int baseOffset = 0;
    public int offset = 0;
    public int progress = 0;

    /**
     * Progress is recomputed from baseOffset on each call, so set baseOffset first; e.g.
     * baseOffset 100 and offset 350 give progress 250.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        this.progress = this.offset - this.baseOffset;
    }

    @Override
    public String toString() { return this.label;}
}
