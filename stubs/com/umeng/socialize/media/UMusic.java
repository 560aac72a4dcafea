// Stand-in for the Umeng share SDK's music media; not served by Maven Central.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    public UMusic(String url) {
        super(url);
    }
}
