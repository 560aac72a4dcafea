/*
 * Static helpers for a novel reader's ad, shelf and UI code. They parse ad JSON into AdData2, turn
 * its ComposeAdResponse into an AdHolder, merge a server CardInfo into local shelf storage,
 * resolve night-mode resource variants, turn content URIs into file paths, and open browsers,
 * toasts and animations. Ad data moves from parseAdInfo into buildAdBundle, which calls
 * buildAdItem for each config; buildAdItem uses jsonValues to pull the monitor URLs, and AdFlags
 * reach it through AdData2.flags. Colors, color lists and drawables go through getResColor,
 * getResColorStateList and getResDrawable, which swap in an "_n" resource in night mode.
 * getFilePathFromUri relies on getDataColumn, isInsideDir and copyStream, and getRomType writes
 * the two shared static fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdRequestTask;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.TipAlertCache;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdConfig2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterialBundle;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ComposeAdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.model.AfdTypeInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonParser;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts3.TtsConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.example.novelaarmerge.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import reader.chapter.model.RewardAdData;
import app.novel.shelf.RefreshTimeStore;
import app.novel.shelf.NovelShelfManager;
import app.ad.model.AdInfo2;
import app.ad.model.AdResponse;
import app.ad.model.EncourageInfo;
import novel.sdk.core.common.data.app.info.AppInfo2;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

/**
 * The class is abstract and has only static members, so it is used as a holder of functions and
 * never as an object.
 */
public abstract class NovelAdUtils {
    /**
     * Null until getRomType runs; after that it holds either the ROM marker the code checks for or
     * the upper-cased Build.MANUFACTURER.
     */
    public static String romName;
    /**
     * getRomType first sets this to Build.DISPLAY and keeps it only when the marker matches;
     * otherwise it becomes "unknown".
     */
    public static String displayVersion;

    /**
     * Reads only the first element of "ad_info". Returns null for null input, a missing or empty
     * array, a first element that is not an object, or a parse failure. On success the AdData2 is
     * always marked ready and holds at most one config, which wraps one bundle built from
     * afdTypeInfo.info.
     */
    public static AdData2 parseAdInfo(JSONObject jSONObject) {
        ComposeAdResponse composeAdResponse = null;
        Object adConfigItem = null;
        if (jSONObject == null) {
            return null;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("ad_info");
        if (optJSONArray != null && optJSONArray.length() > 0) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(0);
            if (optJSONObject != null) {
                AfdTypeInfo afdTypeInfo;
                // A failure in JsonParser is caught and turned into null, so bad ad JSON makes the
                // method return null instead of throwing.
                try {
                    if (!TextUtils.isEmpty(optJSONObject.toString())) {
                        afdTypeInfo = new JsonParser().fromJson(optJSONObject.toString(), AfdTypeInfo.class);
                    } else {
                        afdTypeInfo = null;
                    }
                } catch (Exception e) {
                    afdTypeInfo = null;
                }
                if (afdTypeInfo != null) {
                    boolean isAfdNon = afdTypeInfo.isAfdNon();
                    AdData2 adData2 = new AdData2();
                    // The flag picks between two type codes: isAfdNon true gives 2, false gives 1.
                    adData2.adType = isAfdNon ? 2 : 1;
                    // When info is absent, no ComposeAdResponse is built, but the AdData2 is still
                    // returned with a null composeResponse and ready set to true.
                    if (afdTypeInfo.info != null) {
                        composeAdResponse = new ComposeAdResponse();
                        // One list serves as both the response's ads field and the local variable,
                        // so the add below fills composeAdResponse.ads directly.
                        List arrayList = composeAdResponse.ads = new ArrayList<>();
                        if (afdTypeInfo.info != null) {
                            AdConfig2 adConfig = new AdConfig2();
                            adConfigItem = adConfig;
                            (adConfig.adInfos = new ArrayList<>()).add(AdMaterialBundle.fromAdInfo2(afdTypeInfo.info));
                        }
                        arrayList.add(adConfigItem);
                    }
                    adData2.composeResponse = composeAdResponse;
                    adData2.ready = true;
                    return adData2;
                }
            }
        }
        return null;
    }

    /**
     * With a non-empty uid, z false does a full sync: it syncs items, removes the tag ids, and may
     * report a mode change. z true only syncs items with deletions, and only when items is
     * non-empty. The extra items, refresh time and update flags are handled whether or not a uid
     * exists.
     */
    public static void updateShelfItems(CardInfo cardInfo, boolean z) {
        if (cardInfo != null) {
            if (!TextUtils.isEmpty(NovelUtility.getUid())) {
                if (!z) {
                    BookShelfSync.syncBookShelf(cardInfo.items);
                    // tags holds the ids to remove. It is applied only on the non-z path, after
                    // syncBookShelf has run.
                    if (cardInfo.tags != null && !cardInfo.tags.isEmpty()) {
                        BookShelfSync.removeBooksByIds(cardInfo.tags);
                    }
                    // The shelf's display mode (1 grid, 2 list); 0 while none was stored.
                    int shelfType = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").getInt("key_book_shelf_mode", 0);
                    // The card's title holds the server's shelf mode as a number and is compared
                    // with the stored mode.
                    int parseIntSafe = NovelUtility.parseIntSafe(cardInfo.title);
                    // The report and the date entry need a stored mode (non-zero) that differs
                    // from the card's mode while no shelf request is pending. Example: stored 1,
                    // title "2", nothing pending, so the event is reported. With stored 0, or
                    // title "1", nothing happens.
                    if (!(shelfType == 0 || shelfType == parseIntSafe || BookShelfSync.hasPendingRequests())) {
                        NovelUtils.reportEvent("novel", "show", "shelf", "tuodi", null, null, null);
                        // Stores an empty value under today's date key in the same preferences
                        // file that holds the shelf mode.
                        SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").putString(NovelUtils.getTodayDate(), "");
                    }
                } else if (!(cardInfo.items == null || cardInfo.items.isEmpty())) {
                    // The z path ignores tags and never reports. An empty or null items list
                    // leaves the shelf untouched.
                    BookShelfSync.syncBookShelfWithDeletions(cardInfo.items);
                }
            }
            if (cardInfo.extraItems != null && cardInfo.extraItems.size() > 0) {
                // The download records are read once before the loop, so books that
                // updateShelfItem adds during this loop are not in the snapshot. A bookId repeated
                // within extraItems is therefore added each time it appears.
                ArrayList<OnlineBookInfo> allRecords = BookDownloadDao.getInstance().getAllRecords();
                for (OnlineBookInfo onlineBookInfo : cardInfo.extraItems) {
                    boolean z2 = false;
                    // A linear scan by bookId, so the cost grows with extraItems times records. An
                    // empty record list means every extra book counts as new.
                    if (allRecords.size() > 0) {
                        Iterator<OnlineBookInfo> it = allRecords.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().bookId == onlineBookInfo.bookId) {
                                z2 = true;
                                break;
                            }
                        }
                    }
                    // A fresh list for each book. A book already on record leaves it empty, and
                    // addToRecommendGroup is still called with that empty list.
                    List<String> arrayList = new ArrayList<>();
                    if (!z2) {
                        // The group must exist before the book's id is added to it below.
                        ShelfGroupManager.getInstance().createRecommendGroupIfAbsent();
                        // Marked as recommended, since it joins the recommend group.
                        ShelfManager.getInstance().saveRecommendState(onlineBookInfo.bookId, true);
                        arrayList.add(String.valueOf(onlineBookInfo.bookId));
                        // contentType is set before the item is saved, so the stored shelf entry
                        // carries value 1.
                        onlineBookInfo.contentType = 1;
                        NovelShelfManager.getInstance(AppHelper.getAppContext()).updateShelfItem(onlineBookInfo, false);
                        NovelPrefs.markPresetNovel();
                    }
                    ShelfGroupManager.getInstance().addToRecommendGroup(arrayList);
                }
            }
            // The refresh time is recorded after both the sync and the extra-item steps, even when
            // no uid is present.
            RefreshTimeStore.getInstance(AppHelper.getAppContext()).recordRefreshTime();
            // The loop re-checks items for null on each pass, so a null list is skipped without an
            // exception.
            for (int i = 0; cardInfo.items != null && i < cardInfo.items.size(); i++) {
                long j = cardInfo.items.get(i).bookId;
                List<OnlineBookInfo> list = cardInfo.items;
                // This is the same list that the loop condition has already found non-null.
                if (list != null) {
                    OnlineBookInfo onlineBookInfo2 = list.get(i);
                    try {
                        // The key joins the book id and its update time as strings, so each new
                        // update time gives a new key and can flag the book again. Example: id 42
                        // and updateTime 1000 hash "42" with "1000".
                        String buildHashedKey = NovelPrefs.buildHashedKey("" + j, "" + onlineBookInfo2.updateTime);
                        // A book is flagged only when its update time is positive and the tip for
                        // this id and time has not been shown.
                        if (!TipAlertCache.getInstance().isTipAlertShown(buildHashedKey)
                                && onlineBookInfo2.updateTime > 0L) {
                            // Marks the shelf book as updated (its "new" flag).
                            BookDownloadDao.getInstance().updateNeedNew(onlineBookInfo2.gid, 1);
                            // chapterCount is changed on the in-memory card item only; the DAO
                            // call above is the only persisted change.
                            onlineBookInfo2.chapterCount = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /** getResColor under the name the toast, dialog and reader views call. */
    public static int getColor(int resId) {
        return getResColor(resId);
    }

    /** getResDrawable under the name the toast, dialog and reader views call. */
    public static Drawable getDrawable(int resId) {
        return getResDrawable(resId);
    }

    /**
     * Id 0 returns 0 without any lookup. In night mode, a resource named "pkg:color/GC24" is
     * looked up again as "pkg:color/GC24_n" of type color; when no such resource exists,
     * getIdentifier returns 0 and the original id is used.
     */
    public static int getResColor(int i) {
        if (i == 0) {
            return 0;
        }
        Context appContext = AppHelper.getAppContext();
        Resources resources = appContext.getResources();
        // In night mode, prefer the resource of the same name with the "_n" suffix
        if (NightModeHelper.isNightMode()) {
            // getResourceName gives the full "package:type/entry" name, which getIdentifier
            // accepts as is. An id that is not a resource makes it throw
            // Resources.NotFoundException.
            int identifier = resources.getIdentifier(TextHelper.concatTwo(resources.getResourceName(i), "_n"), "color", appContext.getPackageName());
            if (identifier != 0) {
                i = identifier;
            }
        }
        if (resources != null) {
            return resources.getColor(i);
        }
        return 0;
    }

    /**
     * Uses only the first bundle and its first creative, and returns null when the config, list,
     * bundle or creatives are null or empty. The show and click URL lists both come from the same
     * monitorUrls array, read once per key.
     */
    public static AdGroup buildAdItem(AdConfig2 adConfig2, AdFlags adFlags) {
        if (adConfig2 == null) {
            return null;
        }
        List<AdMaterialBundle> list = adConfig2.adInfos;
        if (list != null && list.size() > 0) {
            AdMaterialBundle adMaterialBundle = list.get(0);
            if (adMaterialBundle != null) {
                List<AdMaterial> creatives = adMaterialBundle.creatives;
                if (creatives != null && creatives.size() > 0) {
                    List<AdMaterial> list2 = adMaterialBundle.creatives;
                    // When the first creative is null, both URL lists are null while the group is
                    // still built around that null creative.
                    AdGroup adGroup = new AdGroup(list2.get(0), adMaterialBundle.extraValue,
                            jsonValues("show_url", list2.get(0) == null ? null : list2.get(0).monitorUrls),
                            jsonValues("click_url", list2.get(0) != null ? list2.get(0).monitorUrls : null),
                            adFlags);
                    return adGroup;
                }
            }
        }
        return null;
    }

    /**
     * Each switch is read from a fixed key: "1_1" for muted and countdown, "2_1" skippable, "2_2"
     * clickable, "3_3" closable. A missing key leaves that field at its AdFlags default. Only the
     * exact lower-case "on" enables a switch.
     */
    public static AdFlags parseAdSwitchConfig(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        AdFlags adFlags = new AdFlags();
        if (jSONObject.optJSONObject("1_1") != null) {
            JSONObject optJSONObject = jSONObject.optJSONObject("1_1");
            adFlags.muted = "on".equals(optJSONObject.optString("switch"));
            // test_time is in seconds and stored in milliseconds: 5 gives 5000. A missing or
            // non-numeric value gives 0.
            adFlags.countdown = optJSONObject.optInt("test_time") * 1000;
        }
        if (jSONObject.optJSONObject("2_1") != null) {
            adFlags.skippable = "on".equals(jSONObject.optJSONObject("2_1").optString("switch"));
        }
        if (jSONObject.optJSONObject("2_2") != null) {
            adFlags.clickable = "on".equals(jSONObject.optJSONObject("2_2").optString("switch"));
        }
        if (jSONObject.optJSONObject("3_3") != null) {
            adFlags.closable = "on".equals(jSONObject.optJSONObject("3_3").optString("switch"));
        }
        return adFlags;
    }

    /**
     * Returns "" for a null activity or uri, and null when a content lookup and copy both fail.
     * External-storage document ids with a "primary" volume map to the external storage directory.
     * Download and media documents are resolved through the _data column. Plain content URIs use
     * _data first and otherwise copy into a temp folder. Every other URI, including non-primary
     * volumes, returns uri.getPath().
     */
    @SuppressLint({"NewApi"})
    public static String getFilePathFromUri(Activity activity, Uri uri) {
        if (activity != null && uri != null) {
            boolean isDocumentUri = DocumentsContract.isDocumentUri(activity, uri);
            String filePath = null;
            Uri contentUri = null;
            if (isDocumentUri) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // A document id such as "primary:Download/a.txt" splits into "primary" and
                    // "Download/a.txt", giving the external storage directory plus
                    // "/Download/a.txt".
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else {
                    if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(uri);
                        // The document id is parsed as a long and appended to the public downloads
                        // URI, then resolved through its _data column.
                        return getDataColumn(activity, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), NovelUtility.parseLongSafe(documentId)), null, null);
                    }
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // An id such as "image:35" picks the images table and queries it with
                        // _id=35.
                        String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                        String str3 = split2[0];
                        if ("image".equals(str3)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(str3)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(str3)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        // For a type other than image, video or audio, contentUri stays null;
                        // getDataColumn then logs any exception from the query and returns null.
                        return getDataColumn(activity, contentUri, "_id=?", new String[]{split2[1]});
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // The _data column is tried first; only when it is empty is the stream copied to a
                // local file.
                String dataColumn = getDataColumn(activity, uri, null, null);
                if (!TextUtils.isEmpty(dataColumn)) {
                    return dataColumn;
                }
                String path = uri.getPath();
                int lastIndexOf;
                String fileName;
                // 47 is the character '/'. The name is the last path segment: "/document/abc.txt"
                // gives "abc.txt". A trailing slash gives an empty name, so nothing is copied and
                // null is returned.
                if (path != null && (lastIndexOf = path.lastIndexOf(47)) != -1) {
                    fileName = path.substring(lastIndexOf + 1);
                } else {
                    fileName = null;
                }
                if (!TextUtils.isEmpty(fileName)) {
                    String tempDir = null;
                    try {
                        // getExternalFilesDir returns null when external storage is unavailable.
                        // The resulting exception is logged, tempDir stays null, and the copy is
                        // skipped.
                        tempDir = AppHelper.getAppContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath()
                                + File.separator + "temp";
                        File dir = new File(tempDir);
                        if (!dir.exists() || !dir.isDirectory()) {
                            // The result of mkdirs is not checked; a missing directory shows up as
                            // a failure to open the output stream, which the catch below logs.
                            dir.mkdirs();
                        }
                    } catch (Exception e) {
                        NovelLog.logErrorMessage(e.toString());
                    }
                    if (!TextUtils.isEmpty(tempDir)) {
                        File file = new File(tempDir, fileName);
                        // The canonical check rejects a name that resolves outside the temp
                        // folder. For example, ".." resolves to the folder's parent and is not
                        // copied.
                        if (isInsideDir(new File(tempDir), file)) {
                            try {
                                InputStream openInputStream = activity.getContentResolver().openInputStream(uri);
                                if (openInputStream != null) {
                                    FileOutputStream fileOutputStream;
                                    try {
                                        // If the output file cannot be opened, the input is closed
                                        // before the exception is thrown on to the outer catch, so
                                        // it is not left open.
                                        fileOutputStream = new FileOutputStream(file);
                                    } catch (IOException e) {
                                        openInputStream.close();
                                        throw e;
                                    }
                                    copyStream(openInputStream, fileOutputStream);
                                    openInputStream.close();
                                    fileOutputStream.close();
                                    // The path is set only after copyStream returns normally. A
                                    // failure leaves null, though a partly written file may remain
                                    // in the temp folder.
                                    filePath = file.getAbsolutePath();
                                }
                            } catch (Exception e) {
                                NovelLog.logErrorMessage(e.toString());
                            }
                        }
                    }
                }
                return filePath;
            }
            return uri.getPath();
        }
        return "";
    }

    /**
     * A separator is added to the base before the prefix test, so a sibling such as "/x/temp2/a"
     * does not pass as inside "/x/temp". Canonical paths resolve "." and ".." first. An
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            NovelLog.logErrorMessage(e.toString());
            return false;
        }
    }

    /**
     * Starts the download of an ad's app from its download link, as the video ad's download
     * button does (a DownloadController over the link): title names the app, hint describes it,
     * slot is the ad slot. No package name is known, so no installed-app check applies.
     */
    public static void startDownload(String url, String title, String hint, String slot) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils.buildRequestWithoutUri(
                title, slot, null, "", url, hint, "").toggleDownload();
    }

    /** Whether the reader shows an ad page now (the reader's "is_ad_showing" answer is "1"). */
    public static boolean isAdShowing() {
        return "1".equals(com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.getReaderInfo("is_ad_showing"));
    }

    /**
     * Compares the exact class name of the top activity with the fixed reader class name, so a
     * subclass does not match. A null top activity causes an exception here, which is caught and
     * gives false.
     */
    public static boolean isFbReaderActive() {
        try {
            return "org.geometerplus.android.fbreader.FBReader".equals(NovelUtils.getTopActivity().getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the same night-mode "_n" swap as getResColor, but returns null instead of 0 for id 0.
     */
    public static ColorStateList getResColorStateList(int i) {
        if (i == 0) {
            return null;
        }
        Context appContext = AppHelper.getAppContext();
        Resources resources = appContext.getResources();
        if (NightModeHelper.isNightMode()) {
            int identifier = resources.getIdentifier(TextHelper.concatTwo(resources.getResourceName(i), "_n"), "color", appContext.getPackageName());
            if (identifier != 0) {
                i = identifier;
            }
        }
        if (resources != null) {
            return resources.getColorStateList(i);
        }
        return null;
    }

    /**
     * Returns the stored JSON array under the legal config key. The built-in default is returned
     * both when nothing is stored and when the preferences object is null. The default has four
     * voice entries; it differs from getEncodeTtsConfig's default only in the third entry's
     * display_name, online_id (6121 against 4121), ubc_source values and extra use_multi_split
     * flag.
     */
    public static String getLegalTtsConfig() {
        SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_TTS").preferences;
        return prefs != null
                ? prefs.getString("key_legal_reader_tts_config",
                "[\n    {\n        \"display_name\": \"\u7cbe\u54c1\u7537\u58f0\",\n        \"display_name_off\": \"\u7cbe\u54c1\u7537\u58f0\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"\u751c\u7f8e\u5973\u58f0\",\n        \"display_name_off\": \"\u751c\u7f8e\u5973\u58f0\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"\u60c5\u611f\u7537\u58f0\",\n        \"display_name_off\": \"\u6807\u51c6\u7537\u58f0\",\n        \"online_id\": 6121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_qinggan_man\",\n            \"ubc_source_offline\": \"off_qinggan_man\",\n            \"use_multi_split\": 1\n        }\n    },\n    {\n        \"display_name\": \"\u6807\u51c6\u5973\u58f0\",\n        \"display_name_off\": \"\u6807\u51c6\u5973\u58f0\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]")
                : "[\n    {\n        \"display_name\": \"\u7cbe\u54c1\u7537\u58f0\",\n        \"display_name_off\": \"\u7cbe\u54c1\u7537\u58f0\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"\u751c\u7f8e\u5973\u58f0\",\n        \"display_name_off\": \"\u751c\u7f8e\u5973\u58f0\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"\u60c5\u611f\u7537\u58f0\",\n        \"display_name_off\": \"\u6807\u51c6\u7537\u58f0\",\n        \"online_id\": 6121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_qinggan_man\",\n            \"ubc_source_offline\": \"off_qinggan_man\",\n            \"use_multi_split\": 1\n        }\n    },\n    {\n        \"display_name\": \"\u6807\u51c6\u5973\u58f0\",\n        \"display_name_off\": \"\u6807\u51c6\u5973\u58f0\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]";
    }

    /**
     * Reads one JSON object stored under key_book_data, takes the string stored under key str, and
     * parses it as TtsConfig. Returns null when nothing is stored, the stored text is not valid
     * JSON, or the key is missing or empty. A TtsConfig parse failure also gives null.
     */
    public static TtsConfig loadBookData(String str) {
        SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_DATA").preferences;
        String string = "";
        if (prefs != null) {
            string = prefs.getString("key_book_data", "");
        }
        TtsConfig ttsConfig = null;
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        // The outer try covers stored text that is not valid JSON; the inner one covers a value
        // that JsonParser cannot map to TtsConfig.
        try {
            String optString = new JSONObject(string).optString(str);
            if (!TextUtils.isEmpty(optString)) {
                try {
                    ttsConfig = new JsonParser().fromJson(optString, TtsConfig.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return ttsConfig;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Works like getLegalTtsConfig, with its own key, and falls back to the same four-entry
     * default apart from the third entry.
     */
    public static String getEncodeTtsConfig() {
        SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_TTS").preferences;
        return prefs != null
                ? prefs.getString("key_encode_reader_tts_config",
                "[\n    {\n        \"display_name\": \"\u7cbe\u54c1\u7537\u58f0\",\n        \"display_name_off\": \"\u7cbe\u54c1\u7537\u58f0\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"\u751c\u7f8e\u5973\u58f0\",\n        \"display_name_off\": \"\u751c\u7f8e\u5973\u58f0\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"\u6807\u51c6\u7537\u58f0\",\n        \"display_name_off\": \"\u6807\u51c6\u7537\u58f0\",\n        \"online_id\": 4121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_man\",\n            \"ubc_source_offline\": \"off_standard_man\"\n        }\n    },\n    {\n        \"display_name\": \"\u6807\u51c6\u5973\u58f0\",\n        \"display_name_off\": \"\u6807\u51c6\u5973\u58f0\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]")
                : "[\n    {\n        \"display_name\": \"\u7cbe\u54c1\u7537\u58f0\",\n        \"display_name_off\": \"\u7cbe\u54c1\u7537\u58f0\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"\u751c\u7f8e\u5973\u58f0\",\n        \"display_name_off\": \"\u751c\u7f8e\u5973\u58f0\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"\u6807\u51c6\u7537\u58f0\",\n        \"display_name_off\": \"\u6807\u51c6\u7537\u58f0\",\n        \"online_id\": 4121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_man\",\n            \"ubc_source_offline\": \"off_standard_man\"\n        }\n    },\n    {\n        \"display_name\": \"\u6807\u51c6\u5973\u58f0\",\n        \"display_name_off\": \"\u6807\u51c6\u5973\u58f0\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]";
    }

    /**
     * Same night-mode swap as getResColor, but the "_n" variant is searched only among drawable
     * resources, so a variant declared under another type is not found.
     */
    public static Drawable getResDrawable(int i) {
        if (i == 0) {
            return null;
        }
        Context appContext = AppHelper.getAppContext();
        Resources resources = appContext.getResources();
        if (NightModeHelper.isNightMode()) {
            int identifier = resources.getIdentifier(TextHelper.concatTwo(resources.getResourceName(i), "_n"), "drawable", appContext.getPackageName());
            if (identifier != 0) {
                i = identifier;
            }
        }
        if (resources != null) {
            return resources.getDrawable(i);
        }
        return null;
    }

    /**
     * Null or empty text shows no toast.
     */
    public static void showMiddleToast(String str) {
        if (!TextUtils.isEmpty(str)) {
            DebugLogger create = DebugLogger.makeToast(AppHelper.getAppContext(), str);
            // 2 is the middle of the screen (1 top, 3 bottom).
            create.setGravity(2);
            create.show();
        }
    }

    /**
     * Changes the drawable in place and returns the same instance. It sets the night filter in
     * night mode and clears it otherwise, so calling it again after a mode change updates a
     * drawable that is already shown. Null passes through.
     */
    public static Drawable applyNightFilter(Drawable drawable) {
        if (NightModeHelper.isNightMode()) {
            if (drawable != null) {
                drawable.setColorFilter(NovelUtils.getNightColorFilter());
            }
        } else if (drawable != null) {
            drawable.clearColorFilter();
        }
        return drawable;
    }

    /**
     * Returns null when adData2 or its composeResponse is null; otherwise it always returns a
     * holder. The str argument is not read here; str2 becomes the landing URL of the reward ad.
     */
    public static AdHolder buildAdBundle(AdData2 adData2, String str, String str2) {
        AdHolder adHolder = null;
        if (adData2 != null) {
            ComposeAdResponse composeAdResponse = adData2.composeResponse;
            if (composeAdResponse != null) {
                // composeType is kept only when ads has at least two entries. It is set to null
                // for a non-null ads list with zero or one entry, and kept unchanged when ads is
                // null.
                String composeType = composeAdResponse.composeType;
                List<AdConfig2> ads = composeAdResponse.ads;
                AdGroup adGroup = null;
                AdGroup adGroup2 = null;
                AdRequestTask adRequestTask = null;
                if (ads != null) {
                    RewardAdData rewardInfo;
                    boolean z;
                    if (ads.size() >= 1 && ads.get(0) != null) {
                        AdConfig2 adConfig2 = ads.get(0);
                        // The first config's AdGroup uses the flags carried on adData2.
                        adGroup = buildAdItem(adConfig2, adData2.flags);
                        rewardInfo = adConfig2.rewardInfo;
                        List<AdMaterialBundle> adInfos = adConfig2.adInfos;
                        AdMaterialBundle adMaterialBundle;
                        List<AdMaterial> list;
                        List<AdMaterial> list1;
                        // True only when the first bundle of the first config has a non-null first
                        // creative that is forced ("isForce" 1). Any null or empty level along the way
                        // yields false.
                        z = adInfos != null && adInfos.size() > 0
                                && (adMaterialBundle = adInfos.get(0)) != null
                                && (list = adMaterialBundle.creatives) != null && list.size() > 0
                                && (list1 = adMaterialBundle.creatives).get(0) != null
                                && list1.get(0).forced;
                    } else {
                        rewardInfo = null;
                        z = false;
                    }
                    // A second config is used only when there are at least two. With a non-empty
                    // composeType it becomes a second AdGroup. Otherwise it becomes a reward task
                    // only when the first creative is forced and the first config has
                    // rewardInfo.
                    if (ads.size() >= 2) {
                        if (!TextUtils.isEmpty(composeType)) {
                            adGroup2 = buildAdItem(ads.get(1), adData2.flags);
                        } else {
                            AdConfig2 adConfig22 = ads.get(1);
                            if (z && rewardInfo != null && adConfig22 != null) {
                                List<AdMaterialBundle> adInfos2 = adConfig22.adInfos;
                                if (adInfos2 != null && adInfos2.size() > 0) {
                                    AdMaterialBundle adMaterialBundle2 = adInfos2.get(0);
                                    if (adMaterialBundle2 != null) {
                                        List<AdMaterial> list2 = adMaterialBundle2.creatives;
                                        if (list2 != null && list2.size() > 0) {
                                            List<AdMaterial> list3 = adMaterialBundle2.creatives;
                                            String str3 = adMaterialBundle2.extraValue;
                                            AdMaterial adMaterial = list3.get(0);
                                            AdInfo2 adInfo2;
                                            if (adMaterial != null && adMaterial.getContentInfo() != null) {
                                                AdResponse.AdDetail contentInfo = adMaterial.getContentInfo();
                                                adInfo2 = new AdInfo2();
                                                // Fields are copied as written from content info,
                                                // adCommon and operate info into the AdInfo2 fields
                                                // on the left. duration starts empty and is replaced
                                                // only when operate info exists.
                                                adInfo2.adType = 2000;
                                                adInfo2.landingUrl = str2;
                                                // The video is stored first, and its cover becomes
                                                // the image.
                                                adInfo2.image = (adInfo2.video = contentInfo.video).cover;
                                                AdResponse.AdCommon adCommon = contentInfo.adCommon;
                                                adInfo2.url = adCommon.brandUrl;
                                                adInfo2.desc = adCommon.brandName;
                                                adInfo2.title = adCommon.title;
                                                EncourageInfo encourageInfo = contentInfo.encourageInfo;
                                                if (encourageInfo != null) {
                                                    adInfo2.score = encourageInfo.score;
                                                    adInfo2.downloads = encourageInfo.comments;
                                                }
                                                adInfo2.duration = "";
                                                AdResponse.OperateInfo operateInfo = contentInfo.operate;
                                                if (operateInfo != null) {
                                                    adInfo2.brandName = operateInfo.type;
                                                    adInfo2.coverUrl = operateInfo.desc;
                                                    adInfo2.packageName = operateInfo.url;
                                                    adInfo2.duration = operateInfo.packageName;
                                                }
                                                // appInfo is set only when the creative has one, so
                                                // a null never replaces it.
                                                AppInfo2 appInfo2 = adMaterial.appInfo;
                                                if (appInfo2 != null) {
                                                    adInfo2.appInfo = appInfo2;
                                                }
                                                // The bundle's extraValue serves both as shareUrl
                                                // and as the first AdRequestTask argument.
                                                adInfo2.shareUrl = str3;
                                                adInfo2.applyDetail(contentInfo);
                                                // buttonText is set after applyDetail, so the
                                                // creative's deeplinkCmd is the final value whatever
                                                // applyDetail sets.
                                                adInfo2.buttonText = adMaterial.deeplinkCmd;
                                            } else {
                                                // Without content info the task is still created,
                                                // with a null AdInfo2.
                                                adInfo2 = null;
                                            }
                                            adRequestTask = new AdRequestTask(str3, rewardInfo, adInfo2);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        composeType = null;
                    }
                }
                // When the first creative's style is one of the two vertical large-video styles,
                // the first config's rewardInfo is cleared. The reward task above was already
                // built from the local copy, so it keeps its reward info; only later reads of this
                // AdData2 see null.
                if (adGroup != null) {
                    AdMaterial adMaterial2 = adGroup.config;
                    if (!TextUtils.isEmpty(adMaterial2 != null ? adMaterial2.style : null)) {
                        AdMaterial adMaterial3 = adGroup.config;
                        String style;
                        if (adMaterial3 != null) {
                            style = adMaterial3.style;
                        } else {
                            style = null;
                        }
                        if (("largeVideoVertical".equals(style) || "largeVideoDownloadVertical".equals(style))
                                && ads != null && ads.size() > 0 && ads.get(0) != null) {
                            ads.get(0).rewardInfo = null;
                        }
                    }
                }
                // Any group or task left unset above goes into the holder as null.
                adHolder = new AdHolder(composeType, adGroup, adGroup2, adRequestTask);
            }
        }
        return adHolder;
    }

    /**
     * An empty URL does nothing; any exception from ActivityStack.openUrl is logged and not
     * thrown.
     */
    public static void openExternalUrl(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                ActivityStack.openUrl(AppHelper.getAppContext(), str);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    /**
     * Collects the value under key str from each object element of the array. Non-object elements
     * are skipped, and objects without the key add "". Example: key "show_url" over
     * [{"show_url":"a"},{"click_url":"b"},5] gives ["a",""]. Returns null for an empty key or a
     * null array, and an empty list for an empty array.
     */
    public static List<String> jsonValues(String str, JSONArray jSONArray) {
        if (TextUtils.isEmpty(str) || jSONArray == null) {
            return null;
        }
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                arrayList.add(optJSONObject.optString(str));
            }
        }
        return arrayList;
    }

    /**
     * ArgbEvaluator blends each ARGB channel from color i to color i2 over i3 milliseconds, and
     * TextColorAnimatorListener receives each blended value. A null view does nothing; failures at
     * start are logged.
     */
    public static void animateTextColor(TextView textView, int i, int i2, int i3) {
        if (textView != null) {
            try {
                ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(i), Integer.valueOf(i2));
                ofObject.addUpdateListener(new TextColorAnimatorListener(textView));
                ofObject.setDuration((long) i3);
                ofObject.start();
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    /**
     * str is the page URL; the name, icon and ext values are packed with business "novel" into the
     * JSON "adFlag" extra. If building the JSON fails, the extra is "" while the page still opens.
     * An empty URL does nothing.
     */
    public static void openAdInLightBrowser(String str, String str2, String str3, String str4) {
        if (!TextUtils.isEmpty(str)) {
            String str5 = "";
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("name", str2);
                jSONObject.put("icon", str3);
                jSONObject.put("ext", str4);
                jSONObject.put("business", "novel");
                str5 = jSONObject.toString();
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
            try {
                Intent intent = new Intent();
                intent.setClass(AppHelper.getAppContext(), NovelLightBrowserActivity.class);
                intent.putExtra("bdsb_light_start_url", str);
                intent.putExtra("adFlag", str5);
                intent.putExtra("lp_org_type", "ad");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which starting an activity from the
                // application context needs.
                intent.addFlags(268435456);
                NetworkUtils2.startActivity(AppHelper.getAppContext(), intent);
            } catch (Exception e2) {
                NovelLog.logErrorMessage(e2.toString());
            }
        }
    }

    /**
     * Opens the same browser activity as openAdInLightBrowser, with only the start URL and no ad
     * extras.
     */
    public static void openInLightBrowser(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Intent intent = new Intent();
                intent.setClass(AppHelper.getAppContext(), NovelLightBrowserActivity.class);
                intent.putExtra("bdsb_light_start_url", str);
                intent.addFlags(268435456);
                NetworkUtils2.startActivity(AppHelper.getAppContext(), intent);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    /**
     * Always returns true, so callers never take an unavailable-browser branch.
     */
    public static boolean isBrowserAvailable() {
        return true;
    }

    /**
     * Same color blend as animateTextColor, applied to the view's background. The state listener
     * is wrapped in AnimatorCallbackAdapter so it receives the animator's lifecycle events.
     */
    public static void animateBackgroundColor(View view, int i, int i2, int i3, AnimationStateListener animationStateListener) {
        if (view != null) {
            try {
                ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(i), Integer.valueOf(i2));
                ofObject.addUpdateListener(new ViewBackgroundColorListener(view));
                ofObject.addListener(new AnimatorCallbackAdapter(animationStateListener));
                ofObject.setDuration((long) i3);
                ofObject.start();
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    /**
     * Copies in 2048-byte chunks until the end of the stream, then closes both buffered wrappers,
     * which also closes the streams passed in. Callers must not reuse either stream afterwards.
     * A failed read or write is thrown after both are closed, so the caller knows the copy is
     * partial.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // The chunk size matches the 2048-byte buffers of both wrappers.
        byte[] bArr = new byte[2048];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 2048);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream, 2048);
        try {
            while (true) {
                int read = bufferedInputStream.read(bArr, 0, 2048);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(bArr, 0, read);
            }
            // The flush sits inside the try, so a write error from it is thrown; errors from
            // closing in the finally block are swallowed.
            bufferedOutputStream.flush();
        } finally {
            try {
                bufferedOutputStream.close();
            } catch (IOException e2) {
                e2.getMessage();
            }
            try {
                bufferedInputStream.close();
            } catch (IOException e3) {
                e3.getMessage();
            }
        }
    }

    /**
     * Runs "getprop" with the name as a child process and returns the first line of its output, or
     * null when the output is empty or an IOException occurs.
     */
    public static String getSystemProperty(String str) {
        BufferedReader bufferedReader = null;
        try {
            Process exec = Runtime.getRuntime().exec(new String[]{"getprop", str});
            bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
            String line = bufferedReader.readLine();
            // Closing here and again in the finally block is harmless, since closing a reader that
            // is already closed has no effect.
            bufferedReader.close();
            return line;
        } catch (IOException e) {
            Log.e("Rom", "Unable to read prop " + str, e);
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Queries only the "_data" column with the given selection and arguments and returns its value
     * from the first row. Returns null when there is no row, the cursor is null, or the query
     * throws; the cursor is passed to closeCursor on every path, null included.
     */
    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, str, strArr, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Null is ignored. It undoes registerEventListener for the same object.
     */
    public static void releaseObject(Object obj) {
        if (obj != null) {
            NightModeHelper.unregisterListener(obj);
        }
    }

    /**
     * Loads both drawables straight from Resources, so no "_n" night variant or night filter
     * applies, and cross-fades from i to i2 over i3 milliseconds. An unknown id throws inside the
     * try and is only logged.
     */
    public static void crossFadeImage(ImageView imageView, int i, int i2, int i3) {
        if (imageView != null) {
            try {
                Drawable[] drawableArr = {AppHelper.getAppContext().getResources().getDrawable(i), AppHelper.getAppContext().getResources().getDrawable(i2)};
                TransitionDrawable transitionDrawable = new TransitionDrawable(drawableArr);
                transitionDrawable.setCrossFadeEnabled(true);
                imageView.setImageDrawable(transitionDrawable);
                transitionDrawable.startTransition(i3);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    /**
     * In night mode the drawable gets both treatments: the "_n" variant from getResDrawable, then
     * the night color filter from applyNightFilter.
     */
    public static Drawable getTintedDrawable(int i) {
        if (i == 0) {
            return null;
        }
        return applyNightFilter(getResDrawable(i));
    }

    /**
     * Both arguments must be non-null for the callbacks to be registered; pair the call with
     * releaseObject.
     */
    public static void registerEventListener(Object obj, FragmentCallbacks fragmentCallbacks) {
        if (obj != null && fragmentCallbacks != null) {
            NightModeHelper.register(obj, fragmentCallbacks);
        }
    }

    /**
     * True only when the reader session's mode equals 2. It does not consult NightModeHelper,
     * which the resource helpers here use.
     */
    public static boolean isDarkModeEnabled() {
        return ReaderSession.getSession(AppHelper.getAppContext()).mode == 2;
    }

    /**
     * The check is against the upper-cased Build.DISPLAY, so case does not matter. Without a
     * match, a manufacturer such as "acme" gives "ACME" and displayVersion becomes "unknown".
     */
    public static String getRomType() {
        displayVersion = Build.DISPLAY;
        if (displayVersion.toUpperCase().contains("FLYME")) {
            romName = "FLYME";
        } else {
            displayVersion = "unknown";
            romName = Build.MANUFACTURER.toUpperCase();
        }
        return romName;
    }

    /**
     * Accepts only intents of type "text/plain" that carry a data URI. The result is the file path
     * that getFilePathFromUri resolves with the top activity, not the shared text itself; any
     * other intent gives null.
     */
    public static String getSharedText(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getType()) && "text/plain".equals(intent.getType()) && intent.getData() != null) {
            try {
                return getFilePathFromUri(NovelUtils.getTopActivity(), intent.getData());
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
        return null;
    }

    /**
     * The int values become float alpha, so only whole values such as 0 to 1 make sense; 0 to 1
     * fades the view in over i3 milliseconds.
     */
    public static void animateAlpha(View view, int i, int i2, int i3) {
        if (view != null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "alpha", i, i2);
            ofFloat.setDuration((long) i3);
            ofFloat.start();
        }
    }

    /**
     * Maps fixed drawable names to R.drawable ids through getResDrawable, so night variants apply.
     * An unknown name returns null. The empty check also keeps null out of the string switch,
     * which would throw.
     */
    public static Drawable getDrawableByName(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        switch (str) {
            // The resource must be a GradientDrawable for the cast. Its fill is replaced by GC24
            // through getResColor, so the fill color follows night mode too.
            case "bdreader_chapter_toast_bgcolor": {
                GradientDrawable gradientDrawable = (GradientDrawable) getResDrawable(R.drawable.bdreader_chapter_toast_bgcolor);
                gradientDrawable.setColor(getResColor(R.color.GC24));
                return gradientDrawable;
            }
            case "novel_voice_play_entrance_guide":
                return getResDrawable(R.drawable.novel_voice_play_entrance_guide);
            case "bdreader_actionbar_danmu_close":
                return getResDrawable(R.drawable.bdreader_actionbar_danmu_close);
            case "novel_tts_tone_background_night_unselect":
                return getResDrawable(R.drawable.novel_tts_tone_background_night_unselect);
            case "novel_chapter_sort_inverse":
                return getResDrawable(R.drawable.novel_chapter_sort_inverse);
            case "bdreader_menu_auto_paging_disable":
                return getResDrawable(R.drawable.bdreader_menu_auto_paging_disable);
            case "bdreader_bookmark_remove_top":
                return getResDrawable(R.drawable.bdreader_bookmark_remove_top);
            case "bdreader_bookmark_add_top":
                return getResDrawable(R.drawable.bdreader_bookmark_add_top);
            case "bdreader_actionbar_comment_icon":
                return getResDrawable(R.drawable.bdreader_actionbar_comment_icon);
            case "bdreader_chapter_list_group_item_indicator_expand":
                return getResDrawable(R.drawable.bdreader_chapter_list_group_item_indicator_expand);
            case "bdreader_switch_button_turn_off":
                return getResDrawable(R.drawable.bdreader_switch_button_turn_off);
            case "bdreader_chapter_list_group_item_indicator_normal":
                return getResDrawable(R.drawable.bdreader_chapter_list_group_item_indicator_normal);
            case "novel_chapter_sort_n":
                return getResDrawable(R.drawable.novel_chapter_sort_n);
            case "bdreader_menu_item_bgcolor_brown":
                return getResDrawable(R.drawable.bdreader_menu_item_bgcolor_brown);
            case "bdreader_menu_item_bgcolor_green":
                return getResDrawable(R.drawable.bdreader_menu_item_bgcolor_green);
            case "novel_chapter_sort_icon":
                return getResDrawable(R.drawable.novel_chapter_sort_icon);
            case "bdreader_seekbar_thumb":
                return getResDrawable(R.drawable.bdreader_seekbar_thumb);
            case "bdreader_menu_item_bgcolor_yellow":
                return getResDrawable(R.drawable.bdreader_menu_item_bgcolor_yellow);
            case "bdreader_menu_background": {
                // Same recoloring as the chapter toast case, using GC19 for the menu background.
                GradientDrawable gradientDrawable = (GradientDrawable) getResDrawable(R.drawable.bdreader_menu_background);
                gradientDrawable.setColor(getResColor(R.color.GC19));
                return gradientDrawable;
            }
            case "novel_tts_tone_background":
                return getResDrawable(R.drawable.novel_tts_tone_background);
            case "bdreader_actionbar_detail":
                return getResDrawable(R.drawable.bdreader_actionbar_detail);
            case "novel_download_chapter_all_downloaded_icon":
                return getResDrawable(R.drawable.novel_download_chapter_all_downloaded_icon);
            case "bdreader_bookmark_add":
                return getResDrawable(R.drawable.bdreader_bookmark_add);
            case "bdreader_menu_item_bgcolor_default":
                return getResDrawable(R.drawable.bdreader_menu_item_bgcolor_default);
            case "novel_chapter_sort_inverse_icon":
                return getResDrawable(R.drawable.novel_chapter_sort_inverse_icon);
            case "bdreader_chapter_detail_skip_icon":
                return getResDrawable(R.drawable.bdreader_chapter_detail_skip_icon);
            case "novel_download_chapter_have_select_vip_chapter":
                return getResDrawable(R.drawable.novel_download_chapter_have_select_vip_chapter);
            case "bdreader_switch_button_turn_on":
                return getResDrawable(R.drawable.bdreader_switch_button_turn_on);
            case "bdreader_bookmark_add_null":
                return getResDrawable(R.drawable.bdreader_bookmark_add_null);
            case "bdreader_menu_item_bgcolor_gray":
                return getResDrawable(R.drawable.bdreader_menu_item_bgcolor_gray);
            case "bdreader_menu_item_bgcolor_pink":
                return getResDrawable(R.drawable.bdreader_menu_item_bgcolor_pink);
            case "novel_tts_tone_background_night_select":
                return getResDrawable(R.drawable.novel_tts_tone_background_night_select);
            case "bdreader_bookmark_remove":
                return getResDrawable(R.drawable.bdreader_bookmark_remove);
            case "bdreader_chapter_tab_indicator_bg":
                return getResDrawable(R.drawable.bdreader_chapter_tab_indicator_bg);
            case "bdreader_actionbar_danmu_open":
                return getResDrawable(R.drawable.bdreader_actionbar_danmu_open);
            // Unlisted names return null rather than looking the name up as a resource.
            default:
                return null;
        }
    }
}
