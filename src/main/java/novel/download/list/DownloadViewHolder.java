/*
 * Wraps the download list's cell objects as RecyclerView holders. The factory picks a cell class
 * and layout from the view type and builds the cell with the activity, adapter, parent and
 * inflater. The holder's item view is that cell's root view.
 */
package novel.download.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.downloadlist.BaseDownloadHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.downloadlist.ChapterDownloadHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.downloadlist.DownloadIntervalCell;
import com.bytedance.sdk.commonsdk.biz.proguard.downloadlist.NoOpDownloadHolder;
import com.example.novelaarmerge.R;

public class DownloadViewHolder extends RecyclerView.ViewHolder {
    public BaseDownloadHolder item;

    /**
     * The cell is kept in item, and its rootView becomes the holder's itemView, so the cell must
     * have inflated its root before this constructor runs.
     */
    public DownloadViewHolder(BaseDownloadHolder item) {
        super(item.rootView);
        this.item = item;
    }

    /**
     * View type 2 builds a chapter row, 1 an interval row and 3 the bottom empty row. Any other
     * type falls through the switch and returns null.
     */
    public static DownloadViewHolder create(NovelDownloadListActivity activity, NovelDownloadListAdapter adapter, LayoutInflater inflater, ViewGroup parent,
                                            int viewType) {
        DownloadViewHolder holder = null;
        switch (viewType) {
            case 2:
                BaseDownloadHolder chapterHolder =
                        new ChapterDownloadHolder(activity, adapter, parent, inflater, R.layout.novel_download_chapter_item);
                holder = new DownloadViewHolder(chapterHolder);
                break;
            case 1:
                BaseDownloadHolder intervalHolder =
                        new DownloadIntervalCell(activity, adapter, parent, inflater, R.layout.novel_download_interval_item);
                holder = new DownloadViewHolder(intervalHolder);
                break;
            case 3:
                BaseDownloadHolder emptyHolder =
                        new NoOpDownloadHolder(activity, adapter, parent, inflater,
                                R.layout.novel_download_bottom_empty_item);
                holder = new DownloadViewHolder(emptyHolder);
                break;
        }
        return holder;
    }
}
