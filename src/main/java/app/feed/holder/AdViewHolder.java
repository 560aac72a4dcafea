/*
 * Shows an operate banner as a row of the reading feed, inside a bare full-width FrameLayout built
 * by the constructor. Binding logs the chapter title and position, then asks the pirated-book
 * repository for the chapter extra, passing an OperateBannerHolder wrapped around this holder.
 * Banner keys are the image and scheme joined with "-", and hasChildWithTag checks whether the
 * row's first child is tagged with such a key.
 */
package app.feed.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.Bgibu8b3Bgibu7f2u8b3.ScrollReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.bannerad.OperateBannerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.StringJoinUtils;

import app.reader.model.ChapterItem;

public class AdViewHolder extends BaseViewHolder {

    /**
     * False when there is no item view or the key is null or empty; otherwise true only if the
     * first child's tag is a String equal to the key. The cast to ViewGroup holds because the
     * constructor makes itemView a FrameLayout.
     */
    public static boolean hasChildWithTag(AdViewHolder adViewHolder, String str) {
        View view = adViewHolder.itemView;
        if (view == null) {
            return false;
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        View childAt = ((ViewGroup) adViewHolder.itemView).getChildAt(0);
        return childAt != null && (childAt.getTag() instanceof String) && childAt.getTag().equals(str);
    }

    /**
     * Gives the same text as keyOf, but through the instance's buildKey: image "a.png" and scheme
     * "s" give "a.png-s".
     */
    public static String keyFor(AdViewHolder adViewHolder,
            com.bytedance.sdk.commonsdk.biz.proguard.task7.OperateAdInfo adInfo) {
        return adViewHolder.buildKey(adInfo);
    }

    /** The tag of an operate banner's view: its image and scheme joined with "-". */
    public static String keyOf(AdViewHolder adViewHolder,
            com.bytedance.sdk.commonsdk.biz.proguard.task7.OperateAdInfo operateInfo) {
        return operateInfo.image + "-" + operateInfo.scheme;
    }

    /**
     * Joins the operate banner's image and scheme with "-" (as keyOf); a null field becomes the
     * text "null".
     */
    public final String buildKey(com.bytedance.sdk.commonsdk.biz.proguard.task7.OperateAdInfo adInfo) {
        return adInfo.image + "-" + adInfo.scheme;
    }

    @Override
    public void bind(Object obj, int i) {
        ChapterItem chapterItem = (ChapterItem) obj;
        ScrollReaderLog.debug("AdViewHolder",
                StringJoinUtils.newBuilder("bind adData").append(chapterItem.title).append("-").append(i).toString());
        // The book's chapter extra (loaded once, then kept) carries the operate banner this row shows.
        PiratedBookRepository.getInstance().loadChapterExtra(new OperateBannerHolder(this));
    }

    public AdViewHolder(ViewGroup viewGroup) {
        super(new FrameLayout(viewGroup.getContext()));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row takes the full width and its
        // height comes from its content.
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }
}
