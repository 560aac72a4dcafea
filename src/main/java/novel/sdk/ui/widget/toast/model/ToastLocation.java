package novel.sdk.ui.widget.toast.model;

/**
 * Where a novel toast stands on the screen.
 */
public enum ToastLocation {
    BOTTOM
}
