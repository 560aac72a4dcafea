/*
 * Binds a comment card inside a ViewGroup. initViews looks up the header title, subtitle and two
 * buttons in the host and colors them, and bindData later fills that host from a CommentListModel.
 * bindData inflates up to three single-comment rows, or a write-comment placeholder when the list
 * is empty. It then sets up the header and buttons by the list type: "1", "2" or anything else.
 * initViews must run first, since bindData reads rootView and the header views it sets, and each
 * button listener keeps this holder and reads its context on click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public class CommentCardHolder extends BaseViewHolder {
    /**
     * Holders for the comment rows made by the latest bindData call; the list is cleared and
     * refilled on each call.
     */
    public List<CommentViewHolder> itemHolders = new ArrayList<>();
    public TextView titleView;
    public TextView subtitleView;
    public TextView allCommentsButton;
    public TextView writeButton;

    /**
     * Returns with no changes when canBind rejects the response, when the root has no context, or
     * when the response is not a CommentListModel.
     */
    public void bindData(BaseResponse response) {
        if (!canBind(response)) {
            return;
        }
        Context context = this.rootView.getContext();
        if (context == null) {
            return;
        }
        if (response instanceof CommentListModel) {
            if (itemHolders == null) {
                itemHolders = new ArrayList<>();
            }
            CommentListModel list = (CommentListModel) response;
            // An empty type counts as "0", so it takes the default branch of the header setup
            // below.
            String type = TextUtils.isEmpty(list.type) ? "0" : list.type;//0 展示书评 1 展示吧子评 2 展示web评
            // Shows at most three comments: five items give 3, two items give 2, and none gives 0,
            // which adds the placeholder card instead.
            int count = 3 > list.items.size() ? list.items.size() : 3;
            this.itemHolders.clear();
            if (count > 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                for (int i = 0; i < count; i++) {
                    CommentItem item = null;
                    if (i < list.items.size()) {
                        item = list.items.get(i);
                    }
                    if (item != null) {
                        ViewGroup commentView = (ViewGroup) inflater.inflate(R.layout.novel_lastpage_single_comment_layout, this.rootView, false);
                        // Each row is inserted at child index 1, ahead of rows added earlier in
                        // this loop, so rows appear in reverse loop order. CommentListModel stores
                        // items in reverse JSON order, so a JSON list A,B,C becomes items C,B,A
                        // and is shown as A,B,C. With A to E, only E,D,C are taken, and they are
                        // shown as C,D,E.
                        this.rootView.addView(commentView, 1);
                        CommentViewHolder holder = new CommentViewHolder();
                        holder.bindView(commentView);
                        if (holder.canBind(item)) {
                            Context ctx = holder.rootView.getContext();
                            if (ctx != null) {
                                // Items parsed by CommentListModel carry the card's type, so every
                                // row of such a card takes the same branch here.
                                boolean isBaAdapter = "1".equals(item.type);//type1是吧子评
                                holder.userNameView.setText(item.userName);
                                holder.contentView.setText(item.content);
                                holder.upCountView.setText(NovelUtils.formatCount(ctx, item.upNum));
                                String time = NovelUtils.formatCommentTime(holder.rootView.getContext(), item.createTime);
                                // Time and avatar are set only for non-empty values; otherwise the
                                // inflated layout keeps what it already holds.
                                if (!TextUtils.isEmpty(time)) {
                                    holder.timeView.setText(time);
                                }
                                if (!TextUtils.isEmpty(item.userIcon)) {
                                    holder.avatarImage.setImageUrl(item.userIcon);
                                }
                                String itemCommand = item.command;
                                // Type "1" rows show the reply count and icon and open through
                                // PluginTipClickListener with the item's command. Other rows hide
                                // both and get no click handler.
                                if (isBaAdapter) {
                                    holder.replyCountView.setVisibility(View.VISIBLE);
                                    holder.replyIcon.setVisibility(View.VISIBLE);
                                    holder.replyCountView.setText(NovelUtils.formatCount(ctx, item.replyNum));
                                    holder.rootView.setOnClickListener(new PluginTipClickListener(holder, itemCommand, ctx));
                                } else {
                                    holder.replyCountView.setVisibility(View.GONE);
                                    holder.replyIcon.setVisibility(View.GONE);
                                    holder.rootView.setOnClickListener(null);
                                }
                            }
                        }
                        // The card's context is copied to the row holder even when canBind
                        // rejected the item, and such rows are still kept in itemHolders.
                        holder.context = this.context;
                        this.itemHolders.add(holder);
                    }
                }
            } else {
                // For an empty list the write-comment card is used instead. Its recoloring sits in
                // a catch-all, so a missing view only logs, and the card is still added at index
                // 1.
                LayoutInflater inflater = LayoutInflater.from(context);
                View inflate = inflater.inflate(R.layout.discovery_novel_write_comment_card, this.rootView, false);
                if (inflate != null) {
                    try {
                        View commentLayout = inflate.findViewById(R.id.comment);
                        commentLayout.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_ffffff));
                        ((TextView) inflate.findViewById(R.id.tips)).
                                setTextColor(NovelAdUtils.getResColor(R.color.novel_color_999999));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                this.rootView.addView(inflate, 1);
            }
            this.titleView.setText(list.name);
            if (type.equals("1")) {//展示吧子评：标题+副标题+去吧子评+参与讨论
                this.titleView.setText(context.getResources().getString(R.string.novel_comment_title_tieba));
                String followText = context.getResources().getString(R.string.novel_comment_follow_num_suffix);
                String totalText = context.getResources().getString(R.string.novel_comment_total_num_suffix);
                // For example, followNum "1200" and totalNum "35" give formatCount of 1200 plus
                // the follow suffix, then "/", then formatCount of 35 plus the total suffix.
                String subTitle = NovelUtils.formatCount(context, list.followNum) + followText +
                        "/" + NovelUtils.formatCount(context, list.totalNum) + totalText;
                subtitleView.setText(subTitle);
                String tiebaText = context.getResources().getString(R.string.novel_comment_goto_tieba);
                allCommentsButton.setText(tiebaText);
                String listCommand = list.listCommand;
                allCommentsButton.setOnClickListener(new GotoTiebaClickListener(this, listCommand));
                String infoCommand = list.infoCommand;
                writeButton.setOnClickListener(new PluginDialogClickListener(this, infoCommand, context));
            } else if (type.equals("2")) {//展示web评 标题+参与讨论
                this.titleView.setText(context.getResources().getString(R.string.novel_comment_title_searchbox));
                subtitleView.setVisibility(View.GONE);
                allCommentsButton.setVisibility(View.GONE);
                String moreText = context.getResources().getString(R.string.novel_comment_web_more);
                writeButton.setText(moreText);
                writeButton.setOnClickListener(new CommentClickListener(this, list));
            } else {//展示书评 标题+查看更多+撰写书评
                this.titleView.setText(context.getResources().getString(R.string.novel_comment_title_searchbox));
                subtitleView.setVisibility(View.GONE);
                String moreText = context.getResources().getString(R.string.novel_comment_more);
                allCommentsButton.setText(moreText);
                allCommentsButton.setOnClickListener(new CommentListClickListener(this));
                writeButton.setOnClickListener(new CommentWriteClickListener(this));
            }
        }
    }

    /**
     * Stores the host as rootView and finds the four header views in it. With a null host or
     * context it only marks the holder unbound and leaves the earlier views in place.
     */
    public void initViews(ViewGroup host) {
        if (host == null || host.getContext() == null) {
            this.bound = false;
            return;
        }
        this.rootView = host;
        this.titleView = (TextView) host.findViewById(R.id.comment_header_title);
        this.subtitleView = (TextView) host.findViewById(R.id.comment_header_subtitle);
        this.allCommentsButton = (TextView) host.findViewById(R.id.comment_button_all_comments);
        this.writeButton = (TextView) host.findViewById(R.id.comment_button_write_comment);
        this.bound = true;
        Resources res = this.rootView.getContext().getResources();
        host.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        this.titleView.setTextColor(res.getColor(R.color.novel_color_333333));
        this.subtitleView.setTextColor(res.getColor(R.color.novel_color_999999));
        this.allCommentsButton.setTextColor(res.getColor(R.color.novel_color_999999));
        Drawable entryArrow = res.getDrawable(R.drawable.novel_last_page_triangle);
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its
        // intrinsic size first; otherwise the arrow keeps empty bounds and is not drawn.
        entryArrow.setBounds(0, 0, entryArrow.getIntrinsicWidth(), entryArrow.getIntrinsicHeight());
        this.allCommentsButton.setCompoundDrawablePadding(res.getDimensionPixelOffset(R.dimen.novel_dimens_5dp));
        this.allCommentsButton.setCompoundDrawables(null, null, entryArrow, null);
        this.writeButton.setTextColor(res.getColor(R.color.novel_color_333333));
        this.writeButton.setBackground(res.getDrawable(R.drawable.novel_private_prompt_update_bg));
    }
}
