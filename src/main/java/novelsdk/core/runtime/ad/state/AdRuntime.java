package novelsdk.core.runtime.ad.state;

/**
 * The novel ad runtime's single state object. NovelUnionHelper reads it before handing an ad
 * setting to the ad managers, so the runtime exists by then.
 */
public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    private AdRuntime() {
    }
}
