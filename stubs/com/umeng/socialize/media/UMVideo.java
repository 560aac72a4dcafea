// Stand-in for the Umeng share SDK's video media; not served by Maven Central.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
