package novel.pay.preview;

/**
 * Has no methods. VipBannerHolder casts it to VipPopController to reach its listener.
 */
public interface VipClickCallback {
}
