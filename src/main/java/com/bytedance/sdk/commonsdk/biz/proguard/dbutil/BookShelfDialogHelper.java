/*
 * Chooses how to tell the user that a book was added to the shelf. The first time, it launches a
 * one-time full-screen guide dialog over the top activity; after that, it shows a toast. Both
 * methods share the NOVEL_SP_BOOK_SHELF flag key_add_to_book_shelf_success_dialog_showed, so once
 * either method has shown the dialog, both fall back to the toast. showAddToShelfFeedback also
 * holds the dialog back while a hijack alert is pending and reports show events;
 * showAddToShelfSuccessDialog does neither.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.NovelStatHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.ui.widget.toast.DebugLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public abstract class BookShelfDialogHelper {

    public static void showAddToShelfFeedback(boolean isLegal, String from, String page, String value, String gid, String cid) {
        boolean hijackAlertPending = false;
        // The source tag is from, or the read-mode tag when from is empty, and only an illegal
        // read whose tag is novel_hijack can hold the dialog back. Example: isLegal false, from
        // empty, tag novel_hijack and the reader flag unset give pending true, so a toast shows
        // and the dialog flag stays unset for a later call.
        if (!isLegal && "novel_hijack".equals(TextUtils.isEmpty(from) ? NovelStatHelper.getReadModeTag(isLegal) : from)) {
            SharedPreferences preferences = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
            // Missing preferences count as pending, so a hijack-tagged call without them always
            // gets the toast.
            hijackAlertPending = preferences == null ? true : !preferences.getBoolean("key_novel_hijack_add_shelf_alert", false);
        }
        SharedPreferences preferences2 = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").preferences;
        // The one-time dialog is only shown while no hijack alert is pending; otherwise a toast is used
        if (!(preferences2 != null ? preferences2.getBoolean("key_add_to_book_shelf_success_dialog_showed", false) : false) && !hijackAlertPending) {
            // The flag is set before the top activity is checked. If there is no activity, the
            // dialog is skipped for good, yet the popup event is still reported.
            SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").putBoolean("key_add_to_book_shelf_success_dialog_showed", true);
            if (ActivityStack.getInstance().getTopActivity() != null) {
                // Null strings are dropped from the JSON, since org.json put with a null value
                // removes the key.
                JSONObject json = new JSONObject();
                try {
                    json.put("isLegal", isLegal);
                    json.put("ubcFrom", from);
                    json.put("ubcPage", page);
                    json.put("ubcValue", value);
                    json.put("gid", gid);
                    json.put("cid", cid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "add_to_book_shelf_success_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("badd_to_book_shelf_success_json", json.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityStack.getInstance().getTopActivity().startActivity(intent);
            }
            // Legal reads report a fixed event; others report with the source tag and the caller's
            // page, value, gid and cid.
            if (isLegal) {
                NovelUtils.reportEvent("novel", "show", "addedtoshelf", "popup", null);
            } else {
                NovelUtils.reportEvent(TextUtils.isEmpty(from) ? NovelStatHelper.getReadModeTag(isLegal) : from, "show", page, "addedtoshelf", value, gid, cid);
            }
        } else {
            String actionFrom = TextUtils.isEmpty(from) ? NovelStatHelper.getReadModeTag(isLegal) : from;
            DebugLogger toast = DebugLogger.makeText(ActivityStack.getInstance().getTopActivity(), "已成功加入书架");
            toast.actionText = "查看";
            // Tapping the toast action runs GoToShelfAction, which receives isLegal as its
            // addedToShelf flag along with the resolved source tag.
            toast.setDuration(1).setGravity(3).action = new GoToShelfAction(isLegal, actionFrom, page, value, gid, cid);
            toast.show();
            if (isLegal) {
                NovelUtils.reportEvent("novel", "show", "addedtoshelf", "toast", null);
            } else {
                NovelUtils.reportEvent(TextUtils.isEmpty(from) ? NovelStatHelper.getReadModeTag(isLegal) : from, "show", page, "toast", value, gid, cid);
            }
        }
    }

    public static void showAddToShelfSuccessDialog(boolean canUseNextScheme) {
        SharedPreferences preferences = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").preferences;
        // Null preferences count as not shown, so the dialog path is taken.
        if (preferences != null ? preferences.getBoolean("key_add_to_book_shelf_success_dialog_showed", false) : false) {
            AnimationParser.showAddedToShelfToast(canUseNextScheme);
        } else {
            SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").putBoolean("key_add_to_book_shelf_success_dialog_showed", true);
            if (ActivityStack.getInstance().getTopActivity() != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("canUseNextSchemeForGotoShelf", canUseNextScheme);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "add_to_book_shelf_success_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("badd_to_book_shelf_success_json", json.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityStack.getInstance().getTopActivity().startActivity(intent);
            }
        }
    }
}
