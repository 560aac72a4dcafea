/*
 * Draws one chapter row of the offline download list and turns taps into selection changes. bind
 * stores the node, then sets the texts, colors and check icon from the node's status and end code,
 * and attaches click listeners to the title, icon and status label. onCheckClick changes the
 * node's status and may select or deselect the rest of the list. It then hands the node to the
 * adapter and asks it to refresh.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloadlist;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseContext;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import novel.download.list.NovelDownloadListAdapter;
import novel.download.status.DownloadStatus;

public class ChapterDownloadHolder extends BaseDownloadHolder {

    public TextView titleView;
    public TextView statusView;
    public ImageView leftIcon;
    public ViewGroup container;
    public View dividingLine;
    /**
     * Set by bind. Every update method reads it, so none may run before the first non-null bind.
     */
    public AbstractParseNode item;

    public final void updateTexts() {
        Resources res = activity.getResources();
        String title = String.format(res.getString(R.string.novel_download_list_chapter_cell_title), item.index + 1);
        // A downloaded chapter shows the offline label whatever its end code. Otherwise end picks
        // the label: for example, end 3 gives the price followed by the currency word, and an
        // unknown code gives empty text.
        if (item.status == DownloadStatus.STATUS_DOWNLOADED) {
            this.statusView.setText("已离线");
        } else {
            String statusText;
            switch (item.end) {
                case 1:
                    statusText = "免费";
                    break;
                case 2:
                    statusText = "VIP专享离线";
                    break;
                case 3:
                    statusText = TextHelper.appendObjectString(new StringBuilder(), item.price, "书豆");
                    break;
                case 4:
                    statusText = "已购买";
                    break;
                case 5:
                    statusText = "限免期不可离线";
                    break;
                case 6:
                    statusText = "特惠包不可离线";
                    break;
                case 7:
                    statusText = "已下架";
                    break;
                case 8:
                    statusText = "新用户不可离线";
                    break;
                case 9:
                    statusText = "不可离线";
                    break;
                case 10:
                    statusText = "仅支持整本购买";
                    break;
                default:
                    statusText = "";
                    break;
            }
            this.statusView.setText(statusText);
        }
        this.statusView.requestLayout();
        titleView.setText(item.prefix);
        // The icon follows the status. A null status matches no branch and keeps the previous
        // background, which matters when the holder is reused for another chapter.
        updateCheckIcon();
    }

    /**
     * The last argument is passed to the base as the layout resource to inflate. Views are looked
     * up once here and reused on every bind.
     */
    public ChapterDownloadHolder(NovelDownloadListActivity activity, NovelDownloadListAdapter status, ViewGroup group, LayoutInflater inflater, int position) {
        super(activity, status, group, position, inflater);
        titleView = rootView.findViewById(R.id.title_content);
        statusView = rootView.findViewById(R.id.status_desc);
        leftIcon = rootView.findViewById(R.id.left_icon);
        container = rootView.findViewById(R.id.container);
        dividingLine = rootView.findViewById(R.id.dividing_line);
    }

    /**
     * Locked and downloaded chapters are ignored, and so are chapters the data manager reports as
     * inactive. A null status counts as unchecked, so a tap moves null or unchecked to checked,
     * and checked back to unchecked.
     */
    public static void onCheckClick(ChapterDownloadHolder itemHolder) {
        AbstractParseNode node = itemHolder.item;
        if (node.status == DownloadStatus.STATUS_CANT_NOT_CHECK || node.status == DownloadStatus.STATUS_DOWNLOADED) {
            return;
        }

            if (NovelDownloadDataManager.isActiveItem(itemHolder.item)) {
                if (itemHolder.item.status == DownloadStatus.STATUS_YES_CHECK) {
                    itemHolder.item.status = DownloadStatus.STATUS_NO_CHECK;
                } else if (itemHolder.item.status == null || itemHolder.item.status == DownloadStatus.STATUS_NO_CHECK) {
                    itemHolder.item.status = DownloadStatus.STATUS_YES_CHECK;
                }

                // Only selecting an end-2 chapter has an effect here: it is reported to the
                // activity. For a non-VIP user the node is also added to tempItems and
                // onHalfBuyDismiss is called. Deselecting does neither.
                if (itemHolder.item.end == 2 && itemHolder.item.status == DownloadStatus.STATUS_YES_CHECK) {
                    if (itemHolder.activity != null) {
                        itemHolder.activity.reportSelectVip();
                    }
                    if (itemHolder.status != null) {
                        if (!itemHolder.status.isVipUser()) {
                            NovelDownloadDataManager.tempItems.add(itemHolder.item);
                            if (itemHolder.activity != null) {
                                itemHolder.activity.onHalfBuyDismiss();
                            }
                        }
                    }
                }
                if (itemHolder.activity != null) {
                    // For a completed book, an end-10 chapter carries every chapter with it:
                    // checking it checks all chapters, and unchecking it unchecks all of them.
                    if (NovelDownloadDataManager.isBookCompleted(itemHolder.activity.getBookId()) && itemHolder.item.end == 10) {
                        if (itemHolder.item.status == DownloadStatus.STATUS_YES_CHECK) {
                            if (itemHolder.status != null) {
                                itemHolder.status.checkAllChapters();
                            }
                        } else if (itemHolder.item.status == DownloadStatus.STATUS_NO_CHECK) {
                            if (itemHolder.status != null) {
                                itemHolder.status.uncheckAllChapters();
                            }
                        }
                    }
                }
                // With a null adapter the status still changes, but nothing is recorded or
                // redrawn.
                if (itemHolder.status != null) {
                    itemHolder.status.updateCheckedItem(itemHolder.item);
                    itemHolder.status.refresh();
                }
            }
    }

    @Override
    public void bind(int position, ParseContext data) {
        // Null data leaves the holder showing its previous row and listeners.
        if (data == null) {
            return;
        }
        this.item = (AbstractParseNode) data;
        updateTexts();
        updateColors();

        // New listeners are created on each bind. Each one captures this holder, whose item now
        // points at the current node.
        titleView.setOnClickListener(new ChapterSelectClickListener(this));
        leftIcon.setOnClickListener(new ChapterToggleClickListener(this));
        this.statusView.setOnClickListener(new StatusClickListener(this));
    }

    public final void updateColors() {
        container.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC18));
        dividingLine.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));

        // A not-yet-downloaded end-2 chapter gets the highlight color for its status text. Titles
        // of inactive chapters get the same grey as ordinary status text.
        if ((item.end == 2) && (item.status != DownloadStatus.STATUS_DOWNLOADED)) {
            statusView.setTextColor(NovelAdUtils.getResColor(R.color.NC201));
        } else {
            statusView.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        }

        if (!NovelDownloadDataManager.isActiveItem(item)) {
            titleView.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        } else {
            titleView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        }
    }

    public final void updateCheckIcon() {
        if (item.status == DownloadStatus.STATUS_YES_CHECK) {
            leftIcon.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_all_select));
        } else if (item.status == DownloadStatus.STATUS_NO_CHECK) {
            leftIcon.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_not_select));
        } else if (item.status == DownloadStatus.STATUS_DOWNLOADED) {
            leftIcon.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_all_downloaded));
        } else if (item.status == DownloadStatus.STATUS_CANT_NOT_CHECK) {
            leftIcon.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_cant_not_select));
        }
    }

}
