/*
 * Parcelable record for one novel tab: a title, link, icon, and two string lists for tags and ids.
 * The constructor starts both lists empty, and writeToParcel swaps a null list for an empty one,
 * so a null list is written as empty.
 */
package novel.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.NovelTabDataCreator;

import java.util.ArrayList;
import java.util.List;

public class NovelTabData implements Parcelable {

    public static final Creator<NovelTabData> CREATOR = new NovelTabDataCreator();
    public String title;
    // 标签
    public List<String> tags;
    //id
    public List<String> ids;
    // 链接
    public String url;
    // icon
    public String icon;

    public NovelTabData() {
        tags = new ArrayList<String>();
        ids = new ArrayList<String>();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (null == tags) {
            tags = new ArrayList();
        }
        if (null == ids) {
            ids = new ArrayList();
        }
        // Parcels have no field names, so the reading side must read title, url, icon, tags, ids
        // in exactly this order.
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(icon);
        dest.writeStringList(tags);
        dest.writeStringList(ids);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
