/*
 * Stores AdResourceInfo records in a Room-managed SQLite table and reads them back. The
 * constructor builds two prepared-statement adapters over one shared database handle. The first is
 * an insert-or-replace adapter that binds all 26 columns in table order. The second is a delete
 * adapter that binds only the id. Each of the four write methods runs its adapter call inside its
 * own transaction. queryAll maps every row back to a new object, looking up columns by name.
 */
package com.hz.ad.sdk.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.dao.AdResourceDao;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdResourceInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdResourceDao_Impl implements AdResourceDao {
  // Shared by both adapters and all DAO methods; transactions and queries all go through this
  // handle.
  private final RoomDatabase database;

  // Compiles the INSERT OR REPLACE statement once and reuses it for every put and putList call.
  private final EntityInsertionAdapter<AdResourceInfo> insertAdapter;

  // Compiles the DELETE-by-id statement; the base class is for both delete and update, but only
  // delete is used here.
  private final EntityDeletionOrUpdateAdapter<AdResourceInfo> deleteAdapter;

  public AdResourceDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<AdResourceInfo>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to SQLite as NULL instead of 0, while any other id, say 7,
        // is bound as 7. OR REPLACE then swaps out an existing row that conflicts on a unique key
        // rather than failing.
        return "INSERT OR REPLACE INTO `AdResourceInfo` (`id`,`adType`,`adId`,`adpId`,`placeId`,`adShowId`,`createType`,`appId`,`adProviderKey`,`ecpm`,`uuid`,`timestamp`,`adSourceId`,`adSourceIndex`,`requestId`,`segmentId`,`aBTestId`,`expireTimestamp`,`segmentName`,`interactionType`,`actionText`,`title`,`desc`,`iconUrl`,`appSixInfo`,`customJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdResourceInfo value) {
        // Bind indexes must follow the column list in createQuery exactly, so index 1 is id and
        // index 26 is customJson; adding a field means changing both places in step.
        stmt.bindLong(1, value.id);
        // Each String field gets a null check because SupportSQLiteStatement.bindString does not
        // accept null; a null field is stored as SQL NULL instead.
        if (value.adType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.adType);
        }
        if (value.adId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.adId);
        }
        if (value.adpId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.adpId);
        }
        if (value.placeId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.placeId);
        }
        if (value.adShowId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.adShowId);
        }
        // Primitive fields cannot be null, so they are bound directly, and ints widen to long for
        // bindLong.
        stmt.bindLong(7, value.createType);
        stmt.bindLong(8, value.appId);
        if (value.adProviderKey == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.adProviderKey);
        }
        if (value.ecpm == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ecpm);
        }
        if (value.uuid == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.uuid);
        }
        stmt.bindLong(12, value.timestamp);
        if (value.adSourceId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.adSourceId);
        }
        stmt.bindLong(14, value.adSourceIndex);
        if (value.requestId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.requestId);
        }
        stmt.bindLong(16, value.segmentId);
        stmt.bindLong(17, value.aBTestId);
        stmt.bindLong(18, value.expireTimestamp);
        if (value.segmentName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.segmentName);
        }
        stmt.bindLong(20, value.interactionType);
        if (value.actionText == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.actionText);
        }
        if (value.title == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.title);
        }
        if (value.desc == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.desc);
        }
        if (value.iconUrl == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.iconUrl);
        }
        if (value.appSixInfo == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.appSixInfo);
        }
        if (value.customJson == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.customJson);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AdResourceInfo>(database) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, so the other fields of the bean passed in are ignored.
        return "DELETE FROM `AdResourceInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdResourceInfo value) {
        // A bean whose id matches no row deletes nothing, and no error is raised.
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void deleteList(final List<AdResourceInfo> beans) {
    // Room's guard that this blocking call is not made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The transaction makes a whole list all-or-nothing: if any delete throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls every delete back.
    database.beginTransaction();
    try {
      // Runs the compiled DELETE once for each bean in list order.
      deleteAdapter.handleMultiple(beans);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final AdResourceInfo bean) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Even a single delete gets its own transaction, so it commits on its own unless a caller's
      // transaction encloses it.
      deleteAdapter.handle(bean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void putList(final List<AdResourceInfo> adBizList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Every bean in the list is inserted within the one transaction opened above, so a failure
      // partway leaves none of them stored.
      insertAdapter.insert(adBizList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void put(final AdResourceInfo bean) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts or replaces one row; its transaction commits only if the insert returns without
      // throwing.
      insertAdapter.insert(bean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<AdResourceInfo> queryAll() {
    // Columns are found by name below, so the order of columns in the table does not matter to the
    // mapping.
    final String _sql = "select * from AdResourceInfo";
    // Borrows a pooled query object with zero bind arguments; it is handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The false argument reads the cursor directly without first copying it into memory, and null
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the table lacks a column, so a schema that does not match
      // the entity fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfAdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "adpId");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfAdShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "adShowId");
      final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "createType");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdProviderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "adProviderKey");
      final int _cursorIndexOfEcpm = CursorUtil.getColumnIndexOrThrow(_cursor, "ecpm");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfAdSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "adSourceId");
      final int _cursorIndexOfAdSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "adSourceIndex");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
      final int _cursorIndexOfABTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "aBTestId");
      final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
      final int _cursorIndexOfSegmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentName");
      final int _cursorIndexOfInteractionType = CursorUtil.getColumnIndexOrThrow(_cursor, "interactionType");
      final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "actionText");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfAppSixInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "appSixInfo");
      final int _cursorIndexOfCustomJson = CursorUtil.getColumnIndexOrThrow(_cursor, "customJson");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<AdResourceInfo> _result = new ArrayList<AdResourceInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdResourceInfo _item;
        _item = new AdResourceInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // getString returns null for a SQL NULL, which restores the nulls that bind wrote for null
        // fields.
        _item.adType = _cursor.getString(_cursorIndexOfAdType);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.adpId = _cursor.getString(_cursorIndexOfAdpId);
        _item.placeId = _cursor.getString(_cursorIndexOfPlaceId);
        _item.adShowId = _cursor.getString(_cursorIndexOfAdShowId);
        _item.createType = _cursor.getInt(_cursorIndexOfCreateType);
        _item.appId = _cursor.getInt(_cursorIndexOfAppId);
        _item.adProviderKey = _cursor.getString(_cursorIndexOfAdProviderKey);
        _item.ecpm = _cursor.getString(_cursorIndexOfEcpm);
        _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.adSourceId = _cursor.getString(_cursorIndexOfAdSourceId);
        _item.adSourceIndex = _cursor.getInt(_cursorIndexOfAdSourceIndex);
        _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        _item.segmentId = _cursor.getInt(_cursorIndexOfSegmentId);
        _item.aBTestId = _cursor.getInt(_cursorIndexOfABTestId);
        _item.expireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
        _item.segmentName = _cursor.getString(_cursorIndexOfSegmentName);
        _item.interactionType = _cursor.getInt(_cursorIndexOfInteractionType);
        _item.actionText = _cursor.getString(_cursorIndexOfActionText);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.desc = _cursor.getString(_cursorIndexOfDesc);
        _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.appSixInfo = _cursor.getString(_cursorIndexOfAppSixInfo);
        _item.customJson = _cursor.getString(_cursorIndexOfCustomJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both steps run
      // even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
