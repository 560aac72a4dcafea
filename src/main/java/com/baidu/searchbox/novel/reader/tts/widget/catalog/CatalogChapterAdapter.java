/*
 * Feeds a list of chapter rows from a List of Session objects, in stored or reversed order
 * depending on ascending. getView inflates or reuses a row and caches its views in a ViewHolder
 * tag. It then maps the list position to a data index and calls bindView, which fills the title,
 * status label, colors, click handler and playing animation. Callers set chapters,
 * selectedPosition, ordering and the two free flags through setters and then have the list redraw,
 * since none of the setters notifies the list itself.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.catalog.ClickCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.ChapterClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.example.novelaarmerge.R;

import java.util.List;

/**
 * 朗读目录章节列表适配器
 */
public class CatalogChapterAdapter extends BaseAdapter {
    public Context context;
    public List<Session> chapters;
    public LayoutInflater inflater;
    public ClickCallback chapterListener;
    /**
     * Index into chapters in stored order, not a list position. bindView compares it with the
     * mapped data index, so the marked row stays on the same chapter when ascending flips.
     */
    public int selectedPosition = 0;
    public boolean ascending = true;
    /**
     * When true it overrides showFreeBadge, and the label is shown on every row whose errorCode is
     * not "2" or "3".
     */
    public boolean showFreeLabel = false;
    public boolean showFreeBadge = false;

    public CatalogChapterAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setChapterListener(ClickCallback chapterListener) {
        this.chapterListener = chapterListener;
    }

    public void setShowFreeBadge(boolean showFreeBadge) {
        this.showFreeBadge = showFreeBadge;
    }

    public void setShowFreeLabel(boolean showFreeLabel) {
        this.showFreeLabel = showFreeLabel;
    }


    /**
     * Both getItem and getView read this flag, so flipping it reverses the display order without
     * touching chapters.
     */
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows before setChapters runs.
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reversed order maps position p to size - p - 1, so with 10 chapters position 0 returns
        // chapters.get(9).
        return chapters == null ? null : chapters.get(ascending ? position : chapters.size() - position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in, and the ViewHolder in the tag
        // saves the three findViewById lookups on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.novel_tts_chapter_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.chapter_name);
            holder.freeView = (TextView) convertView.findViewById(R.id.chapter_free);
            holder.voiceView = convertView.findViewById(R.id.image_voice_anim);
            convertView.setTag(holder);
        }
        // Uses the same mapping as getItem, so a row and its item always refer to the same
        // chapter.
        bindView(ascending ? position : chapters.size() - position - 1, convertView);
        return convertView;
    }

    public final void bindView(int index, View container) {
        ViewHolder holder = (ViewHolder) container.getTag();
        final Session chapter = chapters.get(index);

        String title = chapter.token;
        // A null or empty token shows as an empty title. A 25-character token becomes its first 19
        // characters, trimmed, plus "...", so the result is at most 22 characters.
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else if (title.length() > 19) {
            title = title.substring(0, 19).trim() + "..."; // 标题超过19个字符时截断，末尾以...结尾
        }
        holder.titleView.setText(title);

        Resources res = context.getResources();

        int redColor = NovelAdUtils.getResColor(R.color.GC5);
        int textColor = NovelAdUtils.getResColor(R.color.GC1);
        int categoryColor = NovelAdUtils.getResColor(R.color.NC1);


        int labelColor;
        // A null errorCode is mapped to "" so the string switch does not throw. "2" and "3" paint
        // the title and label red and show a fixed label, and any other value uses the normal
        // colors.
        switch (chapter.errorCode == null ? "" : chapter.errorCode) {
            case "2":
            case "3":
                labelColor = redColor;
                holder.titleView.setTextColor(labelColor);
                holder.freeView.setTextColor(labelColor);
                holder.freeView.setText("已下架");
                holder.freeView.setVisibility(View.VISIBLE);
                break;
            default:
                labelColor = textColor;
                holder.titleView.setTextColor(labelColor);
                holder.freeView.setTextColor(categoryColor);
                // 首先判断是否显示免费信息
                if (this.showFreeBadge && "1".equals(chapter.version)) {
                    holder.freeView.setText(context.getString(R.string.novel_chapter_free));
                    holder.freeView.setVisibility(View.VISIBLE);
                } else {
                    holder.freeView.setVisibility(View.GONE);
                }
                // This runs after the badge check, so with showFreeLabel on the label is always
                // visible. It reads free when version is "1" and limit-free otherwise.
                if (this.showFreeLabel) {
                    holder.freeView.setVisibility(View.VISIBLE);
                    if ("1".equals(chapter.version)) { // 免费章节，否则为限免
                        holder.freeView.setText(context.getString(R.string.novel_chapter_free));
                    } else {
                        holder.freeView.setText(context.getString(R.string.novel_chapter_limit_free));
                    }
                }
                break;
        }

        // A new listener is made on each bind and carries the data index, so a recycled row never
        // keeps the index of the chapter it showed before.
        container.setOnClickListener(new ChapterClickListener(this, index));

        // Only the selected chapter can show the animation, which plays while TTS is running and
        // is hidden and stopped otherwise. onPlay and onStop get 1 in night mode and 0 in day
        // mode.
        if (index == selectedPosition) {
            holder.voiceView.setVisibility(View.VISIBLE);
            // 未在朗读时隐藏并停止播放动画
            if (ReaderVoiceController.getInstance().isTtsRunning()) {
                holder.voiceView.onPlay(NightModeHelper.isNightMode() ? 1 : 0);
            } else {
                holder.voiceView.setVisibility(View.GONE);
                holder.voiceView.onStop(NightModeHelper.isNightMode() ? 1 : 0);
            }
            // The selected row's title takes NC1 even when errorCode is "2" or "3". The final
            // setTextColor below then overrides the title color chosen in the first switch.
            labelColor = categoryColor;
        } else {
            // A reused row must stop and hide the animation explicitly, or a view recycled from
            // the selected row would keep playing.
            holder.voiceView.setVisibility(View.GONE);
            holder.voiceView.onStop(NightModeHelper.isNightMode() ? 1 : 0);
            switch (chapter.errorCode == null ? "" : chapter.errorCode) {
                case "2":
                case "3":
                    labelColor = redColor;
                    break;
                default:
                    labelColor = textColor;
                    break;
            }
        }
        holder.titleView.setTextColor(labelColor);
        // The background is reset on every bind with a fresh drawable from Resources.
        container.setBackground(res.getDrawable(R.drawable.novel_tts_chapter_list_item_selector));
    }

    /**
     * Stores the reference without notifying the list, so visible rows change only after
     * notifyDataSetChanged is called.
     */
    public void setChapters(List<Session> chapters) {
        this.chapters = chapters;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Static accessor for the callback set by setChapterListener, which is null until that setter
     * runs.
     */
    public static ClickCallback getChapterListener(CatalogChapterAdapter adapter) {
        return adapter.chapterListener;
    }

    /**
     * Cached row views, stored as the row's tag in getView and read back in bindView.
     */
    static class ViewHolder {
        public TextView titleView;
        public TextView freeView;
        public CatalogItemLottieView voiceView;
    }
}
