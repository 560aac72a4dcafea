/*
 * Handles taps on a follow-face control, escalating feedback with the holder's running click
 * count. The first tap animates the face, shows the normal prompt, starts a PromptUpdateTask for
 * the holder's id and increments the displayed count; taps two and three show the over-limit
 * prompt and second tip image; later taps show the serious prompt and third tip image.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novel5.PromptUpdateTask;
import com.example.novelaarmerge.R;

public class FollowFaceClickListener implements View.OnClickListener {

    public final AnimatedRecommendHolder holder;

    public FollowFaceClickListener(AnimatedRecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        long mfwThreadId = holder.getTimeMillis();
        // A zero id makes the tap a no-op, and the click count is not increased.
        if (0 == mfwThreadId) {
            return;
        }
        // The count is bumped before branching, so the first real tap sees 1.
        holder.clickCount++;
        if (holder.clickCount == 1) {
            if (holder.faceImage != null && holder.tipAnimation != null) {
                holder.faceImage.startAnimation(holder.tipAnimation);
                AnimatedRecommendHolder.showPrompt(holder, R.string.novel_prompt_normal_num);

            }
            new PromptUpdateTask(mfwThreadId).execute();
            if (holder.countText != null) {
                try {
                    // For example "12" becomes "13"; non-numeric text is left unchanged and only
                    // the stack trace is printed.
                    int count = Integer.parseInt(holder.countText.getText().toString());
                    holder.countText.setText(String.valueOf(count + 1));
                } catch (NumberFormatException numException) {
                    numException.printStackTrace();
                }
            }
        } else if (holder.clickCount == 2 || holder.clickCount == 3) {
            AnimatedRecommendHolder.showPrompt(holder, R.string.novel_prompt_over_num);
            holder.tipImage.setImageResource(R.drawable.novel_follow_face_tip2);
        } else {
            AnimatedRecommendHolder.showPrompt(holder, R.string.novel_prompt_serious_over_num);
            holder.tipImage.setImageResource(R.drawable.novel_follow_face_tip3);
        }
    }
}
