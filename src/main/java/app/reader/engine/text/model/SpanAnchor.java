package app.reader.engine.text.model;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextElementArea;

import java.util.List;

/**
 * One region of the page: its span and the run of count element areas, starting at fromIndex, of
 * the page's area list that lie in it.
 */
public class SpanAnchor {
    public final TextSpan span;
    public final List<TextElementArea> elements;
    public final int fromIndex;
    public int count = 1;
    /** The region's areas, built on first use; cleared when count changes. */
    public List<TextElementArea> cached;

    public SpanAnchor(TextSpan span, List<TextElementArea> elements, int fromIndex) {
        this.span = span;
        this.elements = elements;
        this.fromIndex = fromIndex;
    }

    public List<TextElementArea> areas() {
        if (cached == null) {
            cached = elements.subList(fromIndex, fromIndex + count);
        }
        return cached;
    }

    /**
     * How far the point (x, y) is from the region: the least, over its areas, of the horizontal
     * plus the vertical distance to the area's box; 0 on an area.
     */
    public int distance(int x, int y) {
        int best = Integer.MAX_VALUE;
        synchronized (elements) {
            for (TextElementArea area : areas()) {
                int dx = x < area.xStart ? area.xStart - x : (x > area.xEnd ? x - area.xEnd : 0);
                int dy = y < area.yStart ? area.yStart - y : (y > area.yEnd ? y - area.yEnd : 0);
                best = Math.min(best, dx + dy);
            }
        }
        return best;
    }
}
