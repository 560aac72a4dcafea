/*
 * Opens books through app deep links, reports click events, and loads lists of HistoryRecord for a
 * media entry point. dispatchMediaClick picks a source from pFrom: the latest stored record, a
 * recommendation fetch, or the shelf. The caller's ListCallback is passed along each path, and the
 * recommendation results reach it through notifyList. Shared static state links this class to
 * ReaderHelper: openNovel writes ReaderHelper.feedItem, and the static initializer installs a
 * provider that reads extraProvider.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.media;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novelunion.NovelUnionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelunion.StatsFacade;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.MzBooksRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.RecommendRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MenuEventMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.event.EventReporter;

public abstract class NovelHelper {
	/**
	 * A null record does nothing. With pHasShelf the shelf link is opened first, and the reader
	 * link is then opened in every case.
	 */
	public static void openNovel(Context pContext, HistoryRecord pRecord, String pFrom, boolean pHasShelf) {
		if (pRecord == null) {
			return;
		}

		if (pHasShelf) {
			JSONObject value = new JSONObject();
			try {
				value.put("novelshelf", "1");
				value.put("tab", "900");
				value.put("fromaction", pFrom);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String param = value.toString();
			try {
				// If encoding throws, param keeps the raw JSON text. Java always supports UTF-8,
				// so in practice it is always encoded.
				param = URLEncoder.encode(param, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String url = "baiduboxapp://novel/open?param=" + param;
			NovelUnionHelper.openNovelUrl(pContext, url);
		}

		String gid = String.valueOf(pRecord.getGid());
		String name = pRecord.getName();
		String author = pRecord.getAuthor();
		String image = pRecord.getImage();

		JSONObject value = new JSONObject();
		try {
			value.put("gid", gid);
			value.put("name", name);
			value.put("author", author);
			value.put("free", "0");
			value.put("image", image);

			// The nested "slog" object carries pFrom twice, once as "page" and once as
			// "fromaction".
			JSONObject valueTmp = new JSONObject();
			valueTmp.put("page", pFrom);
			valueTmp.put("fromaction", pFrom);

			value.put("slog", valueTmp);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String param = value.toString();
		try {
			param = URLEncoder.encode(param, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// URLEncoder turns the JSON into a query-safe value. For example, {"gid":"12"} becomes
		// %7B%22gid%22%3A%2212%22%7D and is appended after "&param=".
		String url = "baiduboxapp://novel/openReader?" + "action=openReader&partner=novel" + "" + "&param=" + param;
		NovelUnionHelper.openNovelUrl(pContext, url);

		// This runs after both links have been opened and records the source of the last opened
		// book.
		ReaderHelper.feedItem = pFrom;

	}

	public static void fetchNovelItem(String pNovelId, ResultCallback listener) {
		BaseRequest request = new MzBooksRequest(pNovelId);
		request.listener = listener;
		// When the request cannot start the listener gets null at once; otherwise the result
		// arrives through the listener on the main thread.
		boolean ret = request.execute();
		if (!ret && listener != null) {
			listener.onResult(null);
		}
	}

	/**
	 * Night mode is held in NovelUtility, and these two methods only forward to it.
	 */
	public static void setEnabled(boolean pEnabled) {
		NovelUtility.setNightMode(pEnabled);
	}

	public static boolean isEnabled() {
		return NovelUtility.isNightMode();
	}

	/**
	 * Read on every collectParams call of the provider installed below. Null yields an empty
	 * extras map.
	 */
	public static StatsFacade.ParamsProvider extraProvider;

	/**
	 * Maps pFrom to a source label, for example "media_recommend" becomes "recommend". Null or
	 * unknown values fall back to "reading_record", the same as "read_history", because
	 * TextUtils.equals accepts null.
	 */
	public static void reportClick(String gid, String pFrom) {
		String from;
		if (TextUtils.equals(pFrom, "read_history")) {
			from = "reading_record";
		} else if (TextUtils.equals(pFrom, "media_bookshelf")) {
			from = "bookshelf";
		} else if (TextUtils.equals(pFrom, "media_recommend")) {
			from = "recommend";
		} else {
			from = "reading_record";
		}
		// Both the mapped label and the raw pFrom are reported.
		NovelUtils.reportEvent("novel", gid, from, pFrom, "");
	}

	/**
	 * Sends the pair to EventReporter and also stores it in ReaderHelper.
	 */
	public static void reportEvent(String pId, String pFrom) {
		EventReporter.report(pId, pFrom);
		ReaderHelper.putExtraParam(pId, pFrom);
	}

	/**
	 * 按来源加载书籍列表并回调
	 */
	public static void dispatchMediaClick(final Context pContext, final String pFrom,
			final StatsFacade.ListCallback callback, final int pMax) {
		// With no callback, no work is posted at all.
		if (callback == null) {
			return;
		}

		// The lookup runs in a Runnable posted through ThreadUtils2 with zero delay, so it runs
		// after this method returns, not inside it.
		ThreadUtils2.postDelayed2(new Runnable() {
			@Override
			public void run() {
				if ("media_history".equals(pFrom)) {
					StatsFacade.ListCallback listener = callback;
					// The history source shows at most one item: the latest stored record, tagged
					// with a status label before it is delivered.
					HistoryRecord mContinueRecord = getCurrentItem();
					if (mContinueRecord != null) {
						mContinueRecord.setStatus("继续阅读");
						List<HistoryRecord> list = new ArrayList<HistoryRecord>(1);
						list.add(mContinueRecord);
						notifyList(list, listener);
					} else {
						// When nothing is stored, a single recommendation is fetched instead.
						RecommendRequest.fetch(1, new RecommendListCallback(listener));
					}
				} else if ("media_bookshelf".equals(pFrom)) {
					fetchFromStore(pContext, pMax, callback);
				} else if ("media_recommend".equals(pFrom)) {
					loadByType(pMax, callback);
				} else {
					// An unrecognised source gets null directly here, not through notifyList.
					callback.onLoaded(null);
				}
			}
		}, 0L);
	}

	public static void loadByType(int pMax, StatsFacade.ListCallback pCallback) {
		// pMax sets how many recommendations are requested.
		RecommendRequest.fetch(pMax, new ShelfListCallback(pCallback));
	}

	public static void notifyList(final List<HistoryRecord> pRecords, final StatsFacade.ListCallback pCallback) {
		ThreadUtils2.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// A null callback is checked inside the posted Runnable, so the list is simply
				// dropped.
				if (pCallback != null) {
					pCallback.onLoaded(pRecords);
				}
			}
		});
	}

	@Deprecated
	public static HistoryRecord getCurrentItem() {
		// Asks the download DAO singleton for its latest record; the result may be null, as
		// dispatchMediaClick expects.
		return BookDownloadDao.getInstance().queryLatestRecord();
	}

	public static void fetchFromStore(Context pContext, int max, final StatsFacade.ListCallback callback) {
		// The callback is wrapped in QqMiniMedia before being passed to ShelfManager, together
		// with the max count.
		ShelfManager.loadShelfItems(pContext, new QqMiniMedia(callback), max);
	}

	static {
		// Installed once, at class load. Each call returns a new HashMap copied from
		// extraProvider's params, so a null or empty provider map gives an empty result.
		ReaderHelper.extraParamsProvider = new MenuEventMarker() {
			@Override
			public Map<String, String> collectParams() {
				HashMap<String, String> extras = new HashMap<String, String>();
				StatsFacade.ParamsProvider provider = NovelHelper.extraProvider;
				if (provider != null) {
					Map<String, String> tmp = provider.getParams();
					if (tmp != null && !tmp.isEmpty()) {
						extras.putAll(tmp);
					}
				}
				return extras;
			}

		};
	}

}
