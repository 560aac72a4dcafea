/*
 * Forwards RecyclerView scroll callbacks to the download list activity. Each change of scroll
 * state stores the header container's current height as the scroll offset, and each scroll step
 * refreshes the chapter indicator.
 */
package novel.download.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class ListScrollListener extends RecyclerView.OnScrollListener {
    public final NovelDownloadListActivity activity;

    public ListScrollListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        NovelDownloadListActivity.setScrollOffset(activity,
                NovelDownloadListActivity.accessHeaderContainer(activity).getHeight());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.updateChapterIndicator();
    }
}
