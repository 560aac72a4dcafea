package novel.pay.preview;

/**
 * What the VIP banner tells its host (the pay preview panel) when it is tapped.
 */
public interface VipClickCallback {
    /** The VIP banner was tapped and its command opened. */
    default void onVipClick() {
    }
}
