/*
 * Adapts a list of reward items to rows of the reward dialog's list, inflating a row layout from
 * the host dialog's context and filling each row's title and subtitle with fixed colors. The items
 * field is set from outside and may be null, which counts as zero rows.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import java.util.List;

public class RewardListAdapter extends BaseAdapter {
    /**
     * Also read by the scroll listener, which only toggles gradients when this list holds more
     * than three items.
     */
    public List<RewardItem2> items;
    public final NovelRewardDialog host;

    public RewardListAdapter(NovelRewardDialog host) {
        this.host = host;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem; getView reads items by position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;
        // A recycled row is reused as it is, and its texts are overwritten below whenever items is
        // non-empty.
        if (convertView == null) {
            item = LayoutInflater.from(this.host.getContext()).inflate(R.layout.novel_new_act_adopt_dlg_item, parent, false);
        } else {
            item = convertView;
        }
        if (this.items != null && this.items.size() > 0) {
            ((TextView) item.findViewById(R.id.reward_item_title)).setText(this.items.get(position).title);
            ((TextView) item.findViewById(R.id.reward_item_title)).setTextColor(NovelAdUtils.getResColor(R.color.download_item_title_color));
            ((TextView) item.findViewById(R.id.reward_item_subtitle)).setText(this.items.get(position).subtitle);
            ((TextView) item.findViewById(R.id.reward_item_subtitle)).setTextColor(NovelAdUtils.getResColor(R.color.novel_color_999999_shelf));
        }
        // The background is applied on every call, to new and recycled rows alike.
        item.setBackgroundDrawable(this.host.getResources().getDrawable(R.drawable.novel_private_reward_item_bg));
        return item;
    }
}
