/*
 * Shows one list row that stands for a run of chapters, with a check-state icon on the left and,
 * on the right, an icon chosen by the item's finished flag. The constructor looks up the row's
 * views. bind stores the ParseState model, redraws the title, icons and colours, and installs
 * fresh click listeners. A tap on the left icon goes through IntervalCellCheckClickListener to the
 * static toggleItemCheck, which changes the item's DownloadStatus and tells the adapter.
 * updateLeftIcon maps that status to a drawable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downloadlist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseContext;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

import novel.download.list.NovelDownloadListAdapter;
import novel.download.status.DownloadStatus;

public class DownloadIntervalCell extends BaseDownloadHolder {
   public ViewGroup intervalContainer;
   public View dividingLine;
   public ParseState downloadItem;
   public TextView titleView;
   public ImageView rightIcon;
   public ImageView leftIcon;

   /**
    * Each id must exist in rootView; a missing one leaves a null field that later binding code
    * dereferences.
    */
   public DownloadIntervalCell(NovelDownloadListActivity activity, NovelDownloadListAdapter adapter, ViewGroup group, LayoutInflater inflater, int viewType) {
      super(activity, adapter, group, viewType, inflater);
      this.intervalContainer = (ViewGroup)this.rootView.findViewById(R.id.novel_download_interval_cell_container);
      this.rightIcon = (ImageView)this.rootView.findViewById(R.id.right_icon);
      this.titleView = (TextView)this.rootView.findViewById(R.id.title_content);
      this.leftIcon = (ImageView)this.rootView.findViewById(R.id.left_icon);
      this.dividingLine = this.rootView.findViewById(R.id.novel_download_interval_cell__dividing_line);
   }

   // Flips the item's check state and notifies the adapter; downloaded or uncheckable items stay as they are.
   public static void toggleItemCheck(ParseState item, NovelDownloadListAdapter adapter, boolean fromClick) {
      DownloadStatus status = item.status;
      if (status != DownloadStatus.STATUS_CANT_NOT_CHECK && status != DownloadStatus.STATUS_DOWNLOADED) {
         DownloadStatus checked = DownloadStatus.STATUS_YES_CHECK;
         boolean nowChecked = false;
         // Checked becomes unchecked, while null, unchecked and partly checked all become checked,
         // so a partly checked item goes to fully checked rather than to unchecked.
         if (status == checked) {
            item.status = DownloadStatus.STATUS_NO_CHECK;
         } else if (status == null || status == DownloadStatus.STATUS_NO_CHECK || status == DownloadStatus.STATUS_PART_CHECK) {
            item.status = checked;
            nowChecked = true;
         }

         // Any status not handled above keeps the item as it is but still reaches the adapter with
         // nowChecked false; with a null adapter only the item's status changes.
         if (adapter != null) {
            adapter.toggleItemCheck(item, fromClick, nowChecked);
            // Runs after the adapter has been given this item's new state, so the refresh sees the
            // change.
            adapter.refreshCheckState();
         }
      }

   }

   /**
    * Child indexes are zero-based and are shown plus one: children with indexes 0 and 9 fill the
    * interval format with 1 and 10, and a lone child with index 4 fills the single-chapter format
    * with 5.
    */
   public final void updateTitle() {
      ArrayList<AbstractParseNode> chapters = this.downloadItem.children;
      String title;
      // With no children or a null first or last child, the title text is not set, so a reused row
      // keeps the title of its previous item.
      if (chapters != null && chapters.size() > 0) {
         AbstractParseNode first = chapters.get(0);
         AbstractParseNode last = chapters.get(chapters.size() - 1);
         if (first != null && last != null) {
            int firstIndex = first.index;
            int lastIndex = last.index;
            if (firstIndex == lastIndex) {
               title = String.format(this.activity.getResources().getString(R.string.novel_download_list_chapter_cell_title), Integer.valueOf(firstIndex + 1));
            } else {
               String format = this.activity.getResources().getString(R.string.novel_download_list_interval_cell_duration);
               title = String.format(format, Integer.valueOf(firstIndex + 1), Integer.valueOf(lastIndex + 1));
            }

            this.titleView.setText(title);
         }
      }

      ImageView icon = this.rightIcon;
      int iconRes;
      if (this.downloadItem.finished) {
         iconRes = R.drawable.novel_download_chapter_list_open;
      } else {
         iconRes = R.drawable.novel_download_chapter_list_close;
      }

      icon.setImageDrawable(NovelAdUtils.getResDrawable(iconRes));
      // Ends with the left icon, so one call refreshes the title and both icons from the item's
      // state.
      this.updateLeftIcon();
   }

   @Override
   public void bind(int position, ParseContext model) {
      if (model != null) {
         this.downloadItem = (ParseState)model;
         this.downloadItem.count = position;
         this.updateTitle();
         this.applyColors();
         // Listeners are replaced on every bind so they refer to this cell, whose downloadItem the
         // check listener reads at tap time.
         this.intervalContainer.setOnClickListener(new CheckBoxClickListener(this));
         this.leftIcon.setOnClickListener(new IntervalCellCheckClickListener(this));
      }
   }

   public final void applyColors() {
      this.dividingLine.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));
      this.intervalContainer.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC18));
      this.titleView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
   }

   /**
    * Sets the icon's background, not its image; any status outside these five, null included,
    * returns early and keeps the previous drawable.
    */
   public final void updateLeftIcon() {
      DownloadStatus status = this.downloadItem.status;
      ImageView icon;
      Drawable drawable;
      if (status == DownloadStatus.STATUS_YES_CHECK) {
         icon = this.leftIcon;
         drawable = NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_all_select);
      } else if (status == DownloadStatus.STATUS_NO_CHECK) {
         icon = this.leftIcon;
         drawable = NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_not_select);
      } else if (status == DownloadStatus.STATUS_PART_CHECK) {
         icon = this.leftIcon;
         drawable = NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_part_select);
      } else if (status == DownloadStatus.STATUS_DOWNLOADED) {
         icon = this.leftIcon;
         drawable = NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_all_downloaded);
      } else {
         if (status != DownloadStatus.STATUS_CANT_NOT_CHECK) {
            return;
         }

         icon = this.leftIcon;
         drawable = NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_cant_not_select);
      }

      icon.setBackground(drawable);
   }
}
