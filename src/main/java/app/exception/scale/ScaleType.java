package app.exception.scale;

/** How an image is scaled into a target size: fit inside it, or crop to fill it. */
public enum ScaleType {
    FIT_INSIDE,
    CROP
}
