// Stand-in for the Umeng share SDK's music media; not served by Maven Central.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private String mTargetUrl;

    public UMusic(String url) {
        super(url);
    }

    /** The page opened when the shared music card is tapped (url is the music itself). */
    public void setmTargetUrl(String targetUrl) {
        this.mTargetUrl = targetUrl;
    }

    public String getmTargetUrl() {
        return mTargetUrl;
    }
}
