// Stand-in for ATNativeImageView of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

/** An image view for ad images; the stand-in keeps the address and loads nothing. */
public class ATNativeImageView extends ImageView {
    private String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        this.imageUrl = url;
    }
}
