package app.reader.engine.text.model;

/** Picks the regions a search over the page's regions may return. */
public interface TextFilter {
    boolean accept(SpanAnchor region);
}
