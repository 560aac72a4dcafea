/*
 * Maps a string flag to a bundled drawable id and a remote image URL, then asks the shared
 * ImageLoader to fetch that URL. The bitmap goes to a BackgroundImageCallback, which sets it on
 * the given view. loadDialogBackground handles dialog and reader-notice art, and
 * loadTopNoticeBackground handles top-banner art. Each method recognises only its own flags, so a
 * flag passed to the other method loads nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.example.novelaarmerge.R;

import novel.core.reader.theme.ShelfTheme;

/**
 * Holds no state, so one instance can serve any number of calls.
 */
public class BackgroundLoader {



    /**
     * Returns at once; the image arrives later through the callback, and on a failed load the view
     * keeps what it already showed.
     */
    public void loadDialogBackground(Context context, Resources resources, View view, String flag) {
        String backgroundUrl = null;
        // -1 marks "no match". Every case sets both this and the URL, so after the switch they are
        // either both set or both unset.
        int drawableRes = -1;
        // A switch on a String throws NullPointerException for a null flag, so callers must pass a
        // non-null value.
        switch (flag) {
            // 弹窗样式
            case "novel_shelf_group_guide_pic":
                drawableRes = R.drawable.novel_shelf_group_guide_pic;
                backgroundUrl = "https://img.novel-reader.example/496da91ea335.png";
                break;
            case "novel_shelf_position_guide_pic": // 书架位置指引
                drawableRes = R.drawable.novel_shelf_position_guide_pic;
                backgroundUrl = "https://img.novel-reader.example/7def32c63b34.png";
                break;
            case "novel_add_to_shelf_night": {
                ShelfTheme theme = ShelfTheme.WANGMENG;
                drawableRes = R.drawable.novel_add_to_shelf_wangmeng_night;
                backgroundUrl = "https://img.novel-reader.example/night_shelf.png";
                break;
            }
            case "novel_add_to_shelf_light": {
                ShelfTheme theme = ShelfTheme.WANGMENG;
                drawableRes = R.drawable.novel_add_to_shelf_wangmeng_light;
                backgroundUrl = "https://img.novel-reader.example/shefl_day.png";
                break;
            }
            case "novel_31_day_read_privilege_dialog_bg":
                drawableRes = R.drawable.novel_31_day_read_privilege_dialog_bg;
                backgroundUrl = "https://img.novel-reader.example/ad454f0055e1.png";
                break;
            case "novel_31_day_read_privilege_dialog_bg_night":
                drawableRes = R.drawable.novel_31_day_read_privilege_dialog_bg_night;
                backgroundUrl = "https://img.novel-reader.example/9befd0d859a1.png";
                break;
            case "novel_buy_free_ad_auth_dialog_logo":
                drawableRes = R.drawable.novel_buy_free_ad_auth_dialog_logo;
                backgroundUrl = "https://img.novel-reader.example/eff3af377963.png";
                break;
            case "novel_voice_open_vip_bg":
                drawableRes = R.drawable.novel_voice_open_vip_bg;
                backgroundUrl = "https://img.novel-reader.example/novel_voice_open_vip_bg.9.png";
                break;
            case "novel_voice_open_vip_bg_night":
                drawableRes = R.drawable.novel_voice_open_vip_bg;
                backgroundUrl = "https://img.novel-reader.example/novel_voice_open_vip_bg_night.9.png";
                break;

            case "novel_download_chapters_vip_bg":
                drawableRes = R.drawable.novel_download_chapters_vip_bg;
                backgroundUrl = "https://img.novel-reader.example/novel_download_chapters_vip_bg.png";
                break;


            // The vip_day and gift_reward_day top-notice backgrounds are handled here, while the
            // 800_day and baoyue_day ones are handled in loadTopNoticeBackground.
            case "novel_bg_reader_top_notice_view_vip_day":
                drawableRes = R.drawable.novel_bg_reader_top_notice_view_vip_day;
                backgroundUrl = "https://img.novel-reader.example/064abf01f693.png";
                break;

            case "novel_bg_reader_top_notice_view_gift_reward_day":
                drawableRes = R.drawable.novel_bg_reader_top_notice_view_gift_reward_day;
                backgroundUrl = "https://img.novel-reader.example/98eb17aea785.png";
                break;

        }
        // True exactly when a case matched. For example, "bg_charge_vip" matches nothing in this
        // method, so drawableRes stays -1 and no request is made. Only the URL is used for the
        // actual load.
        if (drawableRes != -1 && backgroundUrl != null) {
            // A new callback per call binds this view and resources, so each request writes only
            // to its own view.
            ImageLoader.getInstance().loadImage(context, backgroundUrl, new BackgroundImageCallback(this, view, resources));
        }
    }

    /**
     * Same lookup-then-load flow as loadDialogBackground, but for top-banner and VIP-reminder art.
     * A dialog flag such as "novel_shelf_group_guide_pic" matches nothing here and returns without
     * loading.
     */
    public void loadTopNoticeBackground(Context context, Resources resources, View view, String flag) {
        String backgroundUrl = null;
        int drawableRes = -1;
        switch (flag) {
            // 顶部横幅
            case "bg_charge_vip":
                drawableRes = R.drawable.bg_charge_vip;
                backgroundUrl = "https://img.novel-reader.example/bg_charge_vip.png";
                break;

            case "bg_round_buttong":
                drawableRes = R.drawable.bg_round_buttong;
                backgroundUrl = "https://img.novel-reader.example/bg_round_buttong.png";
                break;

            case "novel_bg_reader_top_notice_view_800_day":
                drawableRes = R.drawable.novel_bg_reader_top_notice_view_800_day;
                backgroundUrl = "https://img.novel-reader.example/novel_bg_reader_top_notice_view_800_day.png";
                break;
            case "novel_bg_reader_top_notice_view_baoyue_day":
                drawableRes = R.drawable.novel_bg_reader_top_notice_view_baoyue_day;
                backgroundUrl = "https://img.novel-reader.example/novel_bg_reader_top_notice_view_baoyue_day.png";
                break;
            case "novel_vip_remind_time_bg":
                drawableRes = R.drawable.novel_vip_remind_time_bg;
                backgroundUrl = "https://img.novel-reader.example/novel_vip_remind_time_bg.png";
                break;
            case "novel_vip_remind_time_bg_night":
                drawableRes = R.drawable.novel_vip_remind_time_bg_night;
                backgroundUrl = "https://img.novel-reader.example/novel_vip_remind_time_bg_night.png";
                break;
        }

        // As above, the request is made only when a case matched.
        if (drawableRes != -1 && backgroundUrl != null) {
            ImageLoader.getInstance().loadImage(context, backgroundUrl, new BackgroundImageCallback(this, view, resources));
        }
    }

}
