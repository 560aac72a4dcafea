package browser.kernel.mode;

/**
 * The kind of browser page a JS bridge serves; LIGHT is the light browser.
 */
public enum ViewMode {
    LIGHT
}
