package novel.reader.sdk.core.option;

/**
 * How the reader shows its banner ad; value is the banner's display state it is shown in
 * (ReaderBannerAdManager: 0 shows the ad view, 3 hides it).
 */
public enum AdShowMode {
    Never(3),
    Always(0);

    public final int value;

    AdShowMode(int value) {
        this.value = value;
    }
}
