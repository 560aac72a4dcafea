/*
 * Shows comments as rows with author, text, time and a praise count, and handles a praise tap by
 * playing an animation before reporting it. For each row, bindView decides whether the praise
 * control is disabled (no current user, the user's own comment, or a comment already liked) or
 * tappable, and stores the comment id on the praise container under R.id.novel_comment_id. Tapping
 * an enabled control checks the network, plays the praise animation and, when it ends, passes the
 * container to itemClickListener and replaces its listener with a no-op. The caller supplies
 * currentUser and likedIds, and likedIds must be set before any row is bound.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import reader.novel.core.chapter.model.Comment;
import reader.novel.core.ui.widget.toast.DebugLogger;

public class NovelCommentAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<Comment> comments = new ArrayList<Comment>();
    public View.OnClickListener itemClickListener;
    public final PraiseClickListener praiseListener = new PraiseClickListener();
    /**
     * This listener swallows taps on rows and on disabled praise controls without doing anything.
     */
    public View.OnClickListener noopListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    public String currentUser;
    /**
     * Ids of comments that are already praised, checked on every bind to choose between the
     * disabled and enabled style.
     */
    public Set<String> likedIds;

    public NovelCommentAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemClickListener(View.OnClickListener l) {
        this.itemClickListener = l;
    }

    public void setCurrentUser(final String currentUser){
        this.currentUser = currentUser;
    }

    public void setLikedIds(final Set<String> likedIds){
        this.likedIds = likedIds;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.novel_comment_list_item, parent, false);
            NovelCommentAdapter.ViewHolder holder = new NovelCommentAdapter.ViewHolder();
            holder.praiseContainer = (LinearLayout)view.findViewById(R.id.comment_praise_container);
            holder.contentView = (TextView) view.findViewById(R.id.commentContent);
            holder.praiseCountView = (TextView) view.findViewById(R.id.comment_praise_number);
            holder.timeView = (TextView) view.findViewById(R.id.publish_time);
            holder.usernameView = (TextView) view.findViewById(R.id.username);
            holder.logoView = (ImageView)view.findViewById(R.id.coment_logo);
            view.setTag(holder);
        }
        bindView(position, view);
        return view;
    }

    public final void bindView(int position, View view) {
        NovelCommentAdapter.ViewHolder holder = (NovelCommentAdapter.ViewHolder) view.getTag();
        Comment comment = comments.get(position);
        holder.usernameView.setText(comment.username);
        holder.contentView.setText(comment.content);
        // likedIds is queried whatever the value of currentUser, so it must not be null here.
        // Example: with currentUser "a", a comment by "b" whose id is not in likedIds takes the
        // else branch and stays tappable; with currentUser empty, every comment is disabled.
        if (TextUtils.isEmpty(currentUser) || TextUtils.equals(currentUser, comment.username) || likedIds.contains(comment.id)) {
            // A liked comment keeps the animated icon and colour, so after a redraw it looks the
            // same as it does at the end of the praise animation.
            if(likedIds.contains(comment.id)){
                //有动画
                holder.logoView.setImageResource(R.drawable.comment_praise_handle_anim);
                holder.praiseCountView.setTextColor(NovelAdUtils.getResColor(R.color.novel_comment_forbid_praise_anim));
            }else{
                holder.logoView.setImageResource(R.drawable.comment_praise_handle);
                holder.praiseCountView.setTextColor(NovelAdUtils.getResColor(R.color.novel_comment_forbid_praise));
            }
            holder.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_forbid_bg);
            holder.praiseCountView.setText(String.valueOf(comment.praiseCount));
            // Because a no-op listener is assigned instead of null, the container keeps consuming
            // taps.
            holder.praiseContainer.setOnClickListener(noopListener);
        } else {
            holder.praiseCountView.setTextColor(NovelAdUtils.getResColor(R.color.novel_comment_clickable_praise));
            holder.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_bg_selector);
            holder.praiseCountView.setText(String.valueOf(comment.praiseCount));
            // Every row is rebound from likedIds, so a praised comment becomes tappable again
            // after a redraw unless the caller adds its id to likedIds.
            holder.praiseContainer.setOnClickListener(praiseListener);
            holder.logoView.setImageResource(R.drawable.comment_praise_handle);
        }
        holder.timeView.setText(comment.time);
        // The listener receives the container view, and this tag lets it find out which comment
        // was praised.
        holder.praiseContainer.setTag(R.id.novel_comment_id, comment.id);

        // Rows themselves do nothing on tap; itemClickListener is reached only through the praise
        // animation.
        view.setOnClickListener(noopListener);
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    static class ViewHolder {
        public TextView contentView;
        public TextView praiseCountView;
        public TextView timeView;
        public LinearLayout praiseContainer;
        public TextView usernameView;
        public ImageView logoView;
    }

    /**
     * Static accessors that let the inner listener read the adapter's current listeners when the
     * animation ends.
     */
    public static View.OnClickListener getItemClickListener(NovelCommentAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static View.OnClickListener getNoopListener(NovelCommentAdapter adapter){
        return adapter.noopListener;
    }

    private class PraiseClickListener implements View.OnClickListener{

        @Override
        public void onClick(final View v) {

            Context context = v.getContext();
            Context appContext = context.getApplicationContext();
            // This check comes before any visual change, so a tap while offline only shows the
            // error and leaves the control tappable.
            if (!NetworkUtils2.isNetworkAvailable()) {
                DebugLogger.showToast(v.getContext(), R.string.novel_net_error).setShown(false);
                return;
            }

            // v is the praise container, so these lookups search only its own child views.
            final ImageView logoView = (ImageView)v.findViewById(R.id.coment_logo);
            logoView.setImageResource(R.drawable.comment_praise_handle_anim);
            final TextView praiseCountView = (TextView)v.findViewById(R.id.comment_praise_number);
            Animation animation = AnimationUtils.loadAnimation(v.getContext(),R.anim.novel_praise_animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(final Animation animation) {
                    praiseCountView.setTextColor(NovelAdUtils.getResColor(R.color.novel_comment_forbid_praise_anim));
                    // The listener is replaced only when itemClickListener is set; otherwise the
                    // container keeps praiseListener and each later tap replays the animation.
                    if(getItemClickListener(NovelCommentAdapter.this) != null){
                        getItemClickListener(NovelCommentAdapter.this).onClick(v);
                        //动画结束后，点击变为空
                        v.setOnClickListener(getNoopListener(NovelCommentAdapter.this));
                    }
                }

                @Override
                public void onAnimationStart(final Animation animation) {

                }

                @Override
                public void onAnimationRepeat(final Animation animation) {

                }
            });
            // The animation runs on the icon, but the count colour and the reporting are applied
            // to the container in onAnimationEnd.
            logoView.startAnimation(animation);
        }
    }

}
