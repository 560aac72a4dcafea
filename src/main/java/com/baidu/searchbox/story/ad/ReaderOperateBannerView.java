package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.BannerCloseListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.BannerOperateClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.PirateBannerTask;
import com.example.novelaarmerge.R;

/**
 * The reader's operating (own promotion) banner: an image that opens its jump URL, with a close
 * button when the banner allows it. Shown at the chapter's end or under its title.
 */
public class ReaderOperateBannerView extends FrameLayout {

    public final NovelContainerImageView imageView;
    public final ImageView closeView;
    public String imageUrl;
    public String jumpUrl;
    /** True when the banner stands at the chapter's end, false under its title. */
    public boolean encodeEnd;

    public ReaderOperateBannerView(Context context) {
        this(context, null);
    }

    public ReaderOperateBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new NovelContainerImageView(context);
        imageView.setId(R.id.ad_pirated_banner);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setVisibility(View.GONE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        imageView.setOnClickListener(new BannerOperateClickListener(this));
        closeView.setOnClickListener(new BannerCloseListener(this));
    }

    public static String getJumpUrl(ReaderOperateBannerView view) {
        return view.jumpUrl;
    }

    public static boolean isEncodeEnd(ReaderOperateBannerView view) {
        return view.encodeEnd;
    }

    public static String getPiratedBannerImage(ReaderOperateBannerView view) {
        return view.imageUrl;
    }

    /** The reader's placeholder changed: the image is set again on the UI thread. */
    public static void onBannerEvent(ReaderOperateBannerView view) {
        view.post(new PirateBannerTask(view));
    }

    public void setData(String imageUrl, String jumpUrl, boolean hasClose) {
        this.imageUrl = imageUrl;
        this.jumpUrl = jumpUrl;
        imageView.setImageUrl(imageUrl);
        closeView.setVisibility(hasClose ? View.VISIBLE : View.GONE);
    }

    public void setEncodeEnd(boolean encodeEnd) {
        this.encodeEnd = encodeEnd;
    }
}
