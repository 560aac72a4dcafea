package reader.text.view.page.model;

/** How a page background picture fills the page: repeated, repeated mirrored, or stretched. */
public enum CacheManager {
    tile,
    tileMirror,
    fullscreen
}
