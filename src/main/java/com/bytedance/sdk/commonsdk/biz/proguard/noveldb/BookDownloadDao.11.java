package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.DownloadBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import app.download.db.DownloadColumns;

import static app.download.db.DownloadColumns.*;

public class BookDownloadDao {

	public DownloadTaskStore cache;

	/**
	 * Set to true by every write method in this class.
	 */
	public boolean dirty = false;

	public static BookDownloadDao instance;

	public SQLiteOpenHelper dbHelper;
	public SQLiteOpenHelper dbHelper2;

	/**
	 * Builds one reader object per row; a null cursor or one with no rows gives an empty list. Any
	 * exception stops the loop, so the rows read before it are still returned. The cursor is
	 * always closed.
	 */
	public final List<AbstractReaderData> queryBooks(String selection, String[] args) {
		List<AbstractReaderData> downloads = new ArrayList<AbstractReaderData>();
		Cursor cursor = queryCursor(selection, args);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				int id_index = cursor.getColumnIndex(gid.name());
				int type_index = cursor.getColumnIndex(booktype.name());
				int coverurl_index = cursor.getColumnIndex(bookcoverurl.name());
				int bookname_index = cursor.getColumnIndex(bookname.name());
				int bookneednewtime_index = cursor.getColumnIndex(bookneednewtime.name());
				int bookupdatedate_index = cursor.getColumnIndex(booknewchapter.name());
				int bookreadtime_index = cursor.getColumnIndex(bookupdatetime.name());
				// This index points at the viewposition column, and its value is passed on as the
				// view position.
				int bookauthor_index = cursor.getColumnIndex(viewposition.name());
				int booksrc_index = cursor.getColumnIndex(booksrc.name());
				int bookdownloadinfo_index = cursor.getColumnIndex(bookdownloadinfo.name());
				int is_read_index = cursor.getColumnIndex(is_read.name());
				int progress = cursor.getColumnIndex(viewprogress.name());
				int author_index = cursor.getColumnIndex(bookauthor.name());
				int update_index = cursor.getColumnIndex(bookneednew.name());
				int currentchapter_index = cursor.getColumnIndex(bookcurrentchapter.name());
				int readtime_index = cursor.getColumnIndex(bookreadtime.name());
				int access_index = cursor.getColumnIndex(bookaccesstime.name());
				int last_cid_index = cursor.getColumnIndex(lastcid.name());
				int last_chapter_index = cursor.getColumnIndex(lastchapter.name());
				int attachment_index = cursor.getColumnIndex(attachment.name());
				int bookfree_index = cursor.getColumnIndex(bookfree.name());
				int wap_index = cursor.getColumnIndex(txtid.name());
				int uid_index = cursor.getColumnIndex(uid.name());
				int operate_status_index = cursor.getColumnIndex(operatestatus.name());
				int operate_time_index = cursor.getColumnIndex(operatetime.name());
				int current_cid_index = cursor.getColumnIndex(currentcid.name());
				int chapter_progress_index = cursor.getColumnIndex(chapterprogress.name());
				// A row is known to exist here, so the do-while can read the first row before it
				// advances.
				cursor.moveToFirst();
				do {
					AbstractReaderData downloadInfo = null;
					int typeCode = cursor.getInt(type_index);
					// Type 0 becomes a DownloadBookInfo; every other type becomes an
					// OnlineBookInfo, and only that branch reads booksrc and bookcurrentchapter.
					if (typeCode == 0) {
						long userId = cursor.getLong(id_index);
						String bookName = cursor.getString(bookname_index);
						long neeNewTime = cursor.getInt(bookneednewtime_index);
						String updateDate = cursor.getString(bookupdatedate_index);
						String bookUrl = cursor.getString(coverurl_index);
						long readTime = cursor.getLong(bookreadtime_index);
						String str_viewposition = cursor.getString(bookauthor_index);
						boolean isRead = cursor.getInt(is_read_index) != 1 ? true : false;
						Float progress_f = cursor.getFloat(progress);
						String author = cursor.getString(author_index);
						int str_need_new = cursor.getInt(update_index);
						long str_read_time = cursor.getLong(readtime_index);
						long str_access_time = cursor.getLong(access_index);
						String str_book_download_info = cursor.getString(bookdownloadinfo_index);
						String str_last_cid = cursor.getString(last_cid_index);
						String str_last_cname = cursor.getString(last_chapter_index);
						String str_attachment = cursor.getString(attachment_index);
						String str_bookfree = cursor.getString(bookfree_index);
						String str_wap = cursor.getString(wap_index);
						String str_uid = cursor.getString(uid_index);
						String str_operate_status = cursor.getString(operate_status_index);
						long long_operate_time = cursor.getLong(operate_time_index);
						String current_cid = cursor.getString(current_cid_index);
						float chapter_progress = cursor.getFloat(chapter_progress_index);

						downloadInfo =
								new DownloadBookInfo(userId, typeCode, bookName, neeNewTime, updateDate, bookUrl, readTime,
										str_viewposition, isRead, progress_f, author, str_need_new,
										str_read_time, str_access_time, str_book_download_info,
										str_last_cid, str_last_cname, str_attachment, str_bookfree, str_wap, str_uid,
										str_operate_status, long_operate_time, current_cid, chapter_progress);
					} else {
						long userId = cursor.getLong(id_index);
						String bookName = cursor.getString(bookname_index);
						long neeNewTime = cursor.getInt(bookneednewtime_index);
						String updateDate = cursor.getString(bookupdatedate_index);
						String bookUrl = cursor.getString(coverurl_index);
						long readTime = cursor.getLong(bookreadtime_index);
						String srcUrl = cursor.getString(booksrc_index);
						String str_viewposition = cursor.getString(bookauthor_index);
						boolean isRead = cursor.getInt(is_read_index) != 1 ? true : false;
						Float progress_f = cursor.getFloat(progress);
						String author = cursor.getString(author_index);
						int str_need_new = cursor.getInt(update_index);
						String str_current_chapter = cursor.getString(currentchapter_index);
						long str_read_time = cursor.getLong(readtime_index);
						long str_access_time = cursor.getLong(access_index);
						String str_book_download_info = cursor.getString(bookdownloadinfo_index);
						String str_last_cid = cursor.getString(last_cid_index);
						String str_last_cname = cursor.getString(last_chapter_index);
						String str_attachment = cursor.getString(attachment_index);
						String str_bookfree = cursor.getString(bookfree_index);
						String str_wap = cursor.getString(wap_index);
						String str_uid = cursor.getString(uid_index);
						String str_operate_status = cursor.getString(operate_status_index);
						long long_operate_time = cursor.getLong(operate_time_index);
						String current_cid = cursor.getString(current_cid_index);
						float chapter_progress = cursor.getFloat(chapter_progress_index);

						downloadInfo =
								new OnlineBookInfo(userId, typeCode, bookName, neeNewTime, updateDate, bookUrl, readTime,
										srcUrl, str_viewposition, isRead, progress_f, author, str_need_new,
										str_current_chapter, str_read_time, str_access_time, str_book_download_info,
										str_last_cid, str_last_cname, str_attachment, str_bookfree, str_wap, str_uid,
										str_operate_status, long_operate_time, current_cid, chapter_progress);
					}
					downloads.add(downloadInfo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			if (AppHelper.debug) {
				e.printStackTrace();
			}
		} finally {
			NovelUtils.closeCursor(cursor);
		}
		return downloads;
	}

	/**
	 * Returns rows with booktype 1, or null if the query throws. The caller owns the cursor and
	 * must close it.
	 */
	public final Cursor queryOnlineBooks() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper2.getReadableDatabase();
			db.beginTransaction();
			cursor = db.rawQuery("select * from searchboxdownload where " + booktype.name() + " = ?"
					+ extraWhereClause(), new String[] { String.valueOf(1) });
			db.setTransactionSuccessful();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (null != db) {
				db.endTransaction();
			}
		}
		return cursor;
	}

	/**
	 * Stamps bookreadtime with the current wall-clock time in milliseconds for every row with this
	 * gid.
	 */
	public void updateReadTime(long mGid) {
		dirty = true;
		SQLiteDatabase db3 = dbHelper2.getWritableDatabase();
		String whereClause = gid.name() + "=? ";
		String[] whereCondition = new String[] { String.valueOf(mGid) };
		ContentValues values = new ContentValues();
		values.put(bookreadtime.name(), System.currentTimeMillis());
		db3.update("searchboxdownload", values, whereClause, whereCondition);
	}

	/**
	 * Matches one download id, and only when it is non-negative and the row's booktype is 0 or 1.
	 * Returns null on SQLException.
	 */
	public final Cursor queryByDownloadId(long id) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper2.getReadableDatabase();
			db.beginTransaction();
			Cursor cursor = db.query("searchboxdownload", null,
					download_id.name() + " = ? AND " + download_id.name() + " >=0" + "  AND (" +
							booktype.name() + " = " + 1
							+ " OR " + booktype.name() + " = " + 0 + ")" + extraWhereClause(),
					new String[] { String.valueOf(id) }, null, null, null);

			db.setTransactionSuccessful();
			return cursor;
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (null != db) {
				db.endTransaction();
			}
		}
		return null;
	}

	/**
	 * Keeps rows whose gid is above 0 or below -1, which leaves out gid 0 and gid -1.
	 */
	public Cursor queryValidGidRows(){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper2.getReadableDatabase();
			db.beginTransaction();
			cursor =
					db.rawQuery("select * from searchboxdownload where " + gid.name() + " > 0"+
							" or " + gid.name() + " < -1" + extraWhereClause(), null);
			db.setTransactionSuccessful();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (null != db) {
				db.endTransaction();
			}
		}
		return cursor;
	}

	/**
	 * A row whose txtid is NULL is not returned, because a comparison with NULL is never true in
	 * SQL.
	 */
	public List<AbstractReaderData> queryBooksWithTxtId() {
		final String selection = txtid.name() + " != ? ";
		final String[] args = new String[]{
				""
		};
		return this.queryBooks(selection, args);
	}

	/**
	 * Rows are looked up through the content provider before the cache removes them. Their paths
	 * cannot be read after removal. A null or empty id list returns before any lookup, but dirty
	 * is still set.
	 */
	public void deleteDownloads(boolean deleteFiles, long... ids) {
		dirty = true;
		Cursor cursor = null;
		if (ids == null || ids.length == 0) {
			NovelUtils.closeCursor(null);
			return;
		}
		try {
			List<String> paths = new ArrayList<String>();
			if (deleteFiles) {
				// collect the local file paths of the rows before they are removed
				StringBuilder selection = new StringBuilder();
				selection.append("(");
				// Two ids {5, 9} give "(_id = ? OR _id = ? )" with args {"5", "9"}, so ids are
				// bound and never spliced into the SQL.
				for (int i = 0; i < ids.length; i++) {
					if (i > 0) {
						selection.append("OR ");
					}
					selection.append("_id");
					selection.append(" = ? ");
				}
				selection.append(")");
				String[] args = new String[ids.length];
				for (int i = 0; i < ids.length; i++) {
					args[i] = Long.toString(ids[i]);
				}
				cursor = AppHelper.getAppContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
						new String[] { "_data" }, selection.toString(), args, null);
				if (cursor != null) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						paths.add(cursor.getString(cursor.getInt(cursor.getColumnIndex("_data"))));
						cursor.moveToNext();
					}
				}
			}
			// Files are deleted only after this call returns. If it throws, the files stay on
			// disk.
			cache.removeDownloads(ids);
			if (deleteFiles) {
				for (int i = 0; i < paths.size(); i++) {
					String path = paths.get(i);
					// Rows with no stored path are skipped.
					if (path != null) {
						File file = new File(path);
						if (file.exists()) {
							file.delete();
						}
					}
				}
			}
		} finally {
			NovelUtils.closeCursor(cursor);
		}
	}

	/**
	 * An empty selection uses defaultWhereClause() instead of selection plus extraWhereClause(),
	 * and args are passed either way. Returns null if the query throws.
	 */
	public final Cursor queryCursor(String selection, String[] args) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper2.getReadableDatabase();
			// The transaction ends before the cursor is returned. The caller still has to close
			// the cursor.
			db.beginTransaction();
			String where = TextUtils.isEmpty(selection) ? defaultWhereClause() : selection + extraWhereClause();
			cursor = db.query("searchboxdownload", null, where, args, null, null, null);
			db.setTransactionSuccessful();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (null != db) {
				db.endTransaction();
			}
		}
		return cursor;
	}

	/**
	 * Both null and "" come back as "".
	 */
	public final String nullToEmpty(String value) {
		return TextUtils.isEmpty(value) ? "" : value;
	}

	/**
	 * dirty is set even when all three lists are null or empty. The batch runs only when at least
	 * one list has entries.
	 */
	public void updateShelfBooks(List<OnlineBookInfo> addBookList,
								 List<Long> deleBookList,
								 List<OnlineBookInfo> updateBookList) {
		dirty = true;
		if (addBookList != null && !addBookList.isEmpty()
				|| deleBookList != null && !deleBookList.isEmpty()
				|| updateBookList != null && !updateBookList.isEmpty()) {
			runTransaction(new ShelfBatchTask(this, addBookList, deleBookList, updateBookList), null);
		}
	}

	/**
	 * Reads through dbHelper, not dbHelper2. A table name cannot be a bound parameter, so it is
	 * concatenated into the SQL. Returns null for an empty name, a null helper, or an
	 * SQLException.
	 */
	public Cursor queryTableRaw(String tableName) {
		if(TextUtils.isEmpty(tableName)) {
			return null;
		}

		Cursor cursor = null;
		try {
			if (dbHelper != null) {
				final String sql = "select * from " + tableName;
				cursor = dbHelper.getReadableDatabase().rawQuery(sql, null);
			}
		} catch (SQLException e) {
			//ignore
		}

		return cursor;
	}
}
