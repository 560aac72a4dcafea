/*
 * Carries a subset of an ad's fields between Android components as a Parcelable: title,
 * description, URL, duration, score, video type and ad type. writeToParcel writes them, and
 * CREATOR is an AdParcelCreator.
 */
package app.ad.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.sdk.commonsdk.biz.proguard.parcel.AdParcelCreator;

public class AdParcel implements Parcelable {
    public String title;
    public String desc;

    public String url;

    public long duration;

    public float score;

    public int videoType;
    public int adType;

    /** The book of the cloud progress and its chapter's place in the catalog; not parcelled. */
    public String bookId;
    public long position;

    public AdParcel() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public static final Parcelable.Creator<AdParcel> CREATOR = new AdParcelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: title, duration, desc, url, score, videoType, adType.
        // Whatever reads the parcel must read the same types in the same order, or every later
        // field is misread.
        dest.writeString(this.title);
        dest.writeLong(this.duration);
        dest.writeString(this.desc);
        dest.writeString(this.url);
        dest.writeFloat(this.score);
        dest.writeInt(this.videoType);
        dest.writeInt(this.adType);
    }
}
