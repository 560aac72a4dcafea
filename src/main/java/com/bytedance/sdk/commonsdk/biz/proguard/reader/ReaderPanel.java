/*
 * Declares the contract a reader panel must fulfil. It covers item checks and edits on ReaderItem,
 * factories returning Android views, key-value options and settings, logging and event reporting,
 * scheduling, and lifecycle hooks taking a Context. No behaviour is defined here; callers rely
 * only on these signatures, so changing any of them breaks every implementing class. Several
 * methods pair a ReaderItem with a ReaderEntry, linking panel items to entry data.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.reader.view.ReaderMenu;

import java.util.HashMap;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;
import app.reader.core.model.ReaderItem;

public interface ReaderPanel {



    boolean canEditItem(Context context, ReaderItem readerItem);



    boolean canOpenItem(Context context, ReaderItem readerItem);







    void clearCache();



    void clearItem(ReaderItem readerItem);



    /**
     * Returns a ReaderItem of the same type it receives.
     */
    ReaderItem wrapItem(ReaderItem readerItem);



    void addTag(String key, String tag);



    void addToLayout(Context context, ReaderItem readerItem, LinearLayout container);



    void applyStyle(ReaderItem readerItem, com.bytedance.sdk.commonsdk.biz.proguard.panel.StyleConfig style);



    String buildUrl(String base, String path);



    void attachView(String key, View view);



    void unbindItem(ReaderItem readerItem);



    /**
     * Takes both the item and its ReaderEntry; unbindItem takes only the item.
     */
    void bindItem(ReaderItem readerItem, ReaderEntry readerEntry);



    void bindTitleView(String title, View view);



    void expandItem(ReaderItem readerItem);



    void bindData(Object data);



    View createCustomView(String type, Object data);



    View createEntryView(Context context, ReaderEntry readerEntry);



    View createLinkView(String text, String url, String extra);



    ImageView createIcon(Context context);



    ReaderMenu createMenu(ReaderItem readerItem);



    /**
     * Builds a listener from a ReaderAction in the reader7 package together with the context, item
     * and entry.
     */
    View.OnClickListener createClickListener(Context context, ReaderAction action, ReaderItem readerItem, ReaderEntry readerEntry);



    View createHeaderView(boolean visible);



    void pauseReader();



    void dismissItem(ReaderItem readerItem);



    View findViewByName(String name, String type);



    String formatTime(long time);



    String getUrl();



    long getLastUpdateTime();



    int getPageCount();



    /**
     * Returns Object, so callers must cast the result. The fallback is supplied by the caller
     * rather than fixed by the interface.
     */
    Object getOption(String key, Object defaultValue);



    void putOption(String key, Object value);



    /**
     * String-typed counterpart to getOption; saveValue takes the same key and value types.
     */
    String getValue(String key, String defaultValue);



    long getTotalSize();



    int getItemType(int position);



    boolean hasKey(String key);



    void hideToolbar();



    /**
     * Takes a PanelItem from the panel package rather than a ReaderItem, as updateItemAt does.
     */
    void insertItemAt(int position, com.bytedance.sdk.commonsdk.biz.proguard.panel.PanelItem item, boolean notify);



    void updateItemAt(int position, com.bytedance.sdk.commonsdk.biz.proguard.panel.PanelItem item);



    boolean isExpired(long time);



    boolean isItemVisible(int position, ReaderItem readerItem);



    boolean isLoading();



    boolean isEnabled();



    boolean isMatchedKeyword(String keyword);



    boolean isRunning();



    boolean isReady();



    boolean isItemChecked(ReaderItem readerItem);



    boolean isSameSource(String first, String second);



    boolean isSelectable();



    boolean isValid(String value);



    boolean isWithinBounds(float x, float y);



    boolean isOpen();



    void logEntry(String tag, String message, int level);



    void logTrace(String tag, String message, String detail);



    void moveItemToTop(ReaderItem readerItem);



    void onAttach(Context context);



    void onCreate(Context context);



    void onDetach(Context context);



    void openTarget(boolean animate, boolean fromUser, String target, ReaderItem readerItem);



    void recordEvent(String event, long time, String extra);



    void refreshMenu();



    void release();



    void removeItem(ReaderItem readerItem);



    void removeKey(String key);



    /**
     * Takes six strings plus params typed as the concrete HashMap, so callers holding another Map
     * type must copy into a HashMap first.
     */
    void reportDetail(String event, String page, String type, String source, String value, String extra, HashMap<String, String> params);



    void resetLayout();



    void runWhenReady(boolean immediate, Runnable task);



    void scheduleAction(long delay, ReaderItem readerItem, String action, String extra);



    void scheduleTask(long delay, boolean repeat, String name);



    void saveValue(String key, String value);



    void setCategory(String category);



    void setCurrentIndex(int index);



    /**
     * Overloaded by the single-argument setItemChecked, which takes no item; implementations must
     * provide both.
     */
    void setItemChecked(boolean checked, ReaderItem readerItem);



    void setLoadingState(long id, boolean loading);



    void setScrollable(boolean horizontal, boolean vertical);



    void selectItem(ReaderItem readerItem);



    /**
     * Takes the payload as an org.json JSONObject, the same type getExtraJson returns.
     */
    void sendPayload(Context context, String type, JSONObject payload);



    void setItemChecked(boolean checked);



    void setRange(long start, long end);



    void setStatus(String key, String status);



    void setTimeout(long timeout);



    void setTitle(String title);



    void setViewPadding(View view, int padding);



    void setVisible(boolean visible);



    void showToast(Context context, String message);



    void showSheet(String title, com.bytedance.sdk.commonsdk.biz.proguard.panel.SheetCallback callback);



    /**
     * The newTask flag comes after the intent; the signature alone does not fix how
     * implementations use it.
     */
    void startActivityFor(Context context, Intent intent, boolean newTask);



    void restoreState(Context context, Bundle state);



    boolean isFullscreen();



    String getDisplayName(String key);



    ReaderSettings getSettings();



    String getTitle();



    int getItemCount();



    JSONObject getExtraJson();



    String getSourceId();



    int getCurrentIndex();



    String getSource();



    boolean hasPendingUpdate();



    boolean shouldShowBadge(Context context, ReaderItem readerItem, boolean force);
}
