/*
 * Reads and writes shelf group rows through DbCursorControl, converting between the database
 * entity NovelShelfGroup in this package and the imported model NovelShelfGroup via toData,
 * fromData and toContentValues. Lookups build a SelectionBuilder on group_id, group_name or uid.
 * Some extend a uid condition with a second clause by appending SQL text and arguments straight
 * into its selection and selectionArgs. Synchronous methods catch exceptions, print and log them,
 * and fall back to null, false, an empty or partial list, or no write. Async methods hand the
 * database layer a runner wrapping this DAO and the caller's callback, and call the callback
 * themselves with DbOperationFactory.create(0) only when setting up the operation throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.DbCursorControl;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.DbOperationFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.SelectionBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.RemoveSuccessCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import app.novel.data.shelf.query.sql.where.Operator;

/**
 * Shared through getInstance. The only instance field is the application context, so each call
 * builds its own SelectionBuilder and no query state carries over between calls.
 */
public class NovelShelfGroupDao {

    /**
     * Volatile so that the first null check in getInstance sees a fully constructed instance
     * written by another thread.
     */
    public static volatile NovelShelfGroupDao instance;
    /**
     * Taken from AppHelper when the instance is constructed and passed to
     * DbCursorControl.getInstance on every database call.
     */
    public Context context = AppHelper.getAppContext();

    /**
     * As a static synchronized method this already holds the NovelShelfGroupDao.class monitor, so
     * the inner block re-enters the same lock, and only one instance is ever created.
     */
    public static synchronized NovelShelfGroupDao getInstance() {
        if (instance == null) {
            synchronized (NovelShelfGroupDao.class) {
                if (instance == null) {
                    instance = new NovelShelfGroupDao();
                }
            }

        }
        return instance;
    }

    /**
     * 根据id查询分组
     */
    public NovelShelfGroup getGroupByGroupId(String groupId) {
        // Only the first row of the result is converted, so if that entry is null the method
        // returns null even when later rows exist. An empty or null id returns null before any
        // query, and any exception from the query or conversion also yields null.
        NovelShelfGroup model = null;
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        try {
            SelectionBuilder selectionBuilder = buildGroupIdCondition(groupId);

            List<com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup> novelShelfGroupList = DbCursorControl.getInstance(context).query2(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, selectionBuilder);
            if (!novelShelfGroupList.isEmpty()) {
                com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup novelShelfGroup = novelShelfGroupList.get(0);
                if (novelShelfGroup != null) {
                    model = novelShelfGroup.toData();
                    NovelLog.logDebug("NovelShelfGroup-->", "getGroupByGroupId: " + model.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
        return model;
    }

    /**
     * 根据名字分组
     */
    public NovelShelfGroup getGroupByName(String groupName) {
        NovelShelfGroup model = null;
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        try {
            // Matches group_name alone with no uid clause, so when several uids share a name the
            // group returned may belong to any of them.
            SelectionBuilder selectionBuilder = new SelectionBuilder("group_name", Operator.EQUAL, groupName);

            List<com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup> novelShelfGroupList = DbCursorControl.getInstance(context).query2(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, selectionBuilder);
            if (!novelShelfGroupList.isEmpty()) {
                // the first non-null entry wins
                for (com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup novelShelfGroup : novelShelfGroupList) {
                    if (novelShelfGroup != null) {
                        model = novelShelfGroup.toData();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
        return model;
    }

    /**
     * Combines a uid equality clause with a group_name clause in one query and converts the first
     * row. Only groupName is checked for emptiness; uid goes to buildUidCondition as given.
     */
    public NovelShelfGroup getGroupByUidAndName(String uid, String groupName) {
        NovelShelfGroup model = null;
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        try {
            SelectionBuilder selectionBuilder = buildUidCondition(uid);
            // The operator is fixed, so the switch below always yields the same fragment. It maps
            // each Operator ordinal to its SQL text and gives an empty string for ordinals it does
            // not list.
            Operator operator = Operator.EQUAL;
            String[] selectionArgs = {groupName};
            StringBuilder condition = new StringBuilder().append("group_name");
            String operatorSql;
            switch (operator.ordinal()) {
                case 0:
                    operatorSql = " = ?";
                    break;
                case 1:
                    operatorSql = " != ?";
                    break;
                case 2:
                    operatorSql = " > ?";
                    break;
                case 3:
                    operatorSql = " >= ?";
                    break;
                case 4:
                    operatorSql = " < ?";
                    break;
                case 5:
                    operatorSql = " <= ?";
                    break;
                case 6:
                    operatorSql = " BETWEEN ? AND ?";
                    break;
                case 7:
                    operatorSql = " NOT BETWEEN ? AND ?";
                    break;
                case 8:
                    operatorSql = " IN ?";
                    break;
                case 9:
                    operatorSql = " NOT IN ?";
                    break;
                case 10:
                    operatorSql = " LIKE ?";
                    break;
                case 11:
                    operatorSql = " NOT LIKE ?";
                    break;
                case 12:
                    operatorSql = " IS NULL";
                    break;
                case 13:
                    operatorSql = " IS NOT NULL";
                    break;
                default:
                    operatorSql = "";
                    break;
            }
            condition.append(operatorSql);
            // The group name is added after whatever arguments the uid condition already holds, so
            // the values line up with the ? placeholders in selection order; for groupName "Fav",
            // "Fav" becomes the last argument.
            Vector<String> args = new Vector<>();
            args.addAll(Arrays.asList(selectionArgs));
            // appends " AND  (group_name = ?) " to the uid selection
            selectionBuilder.selection.append(" AND ");
            selectionBuilder.selection.append(" (");
            selectionBuilder.selection.append(condition.toString());
            selectionBuilder.selection.append(") ");
            // Covers a builder whose selectionArgs vector is still null, so the adds below have a
            // vector to write into.
            if (selectionBuilder.selectionArgs == null) {
                selectionBuilder.selectionArgs = new Vector<>();
            }
            for (String arg : args) {
                selectionBuilder.selectionArgs.add(arg);
            }
            List<com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup> novelShelfGroupList = DbCursorControl.getInstance(context).query2(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, selectionBuilder);
            if (!novelShelfGroupList.isEmpty()) {
                // Same first-row rule as getGroupByGroupId: a null first entry gives null even if
                // later rows match.
                com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup novelShelfGroup = novelShelfGroupList.get(0);
                if (novelShelfGroup != null) {
                    model = novelShelfGroup.toData();
                    NovelLog.logDebug("NovelShelfGroup-->", "getGroupByUidAndName: " + model.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
        return model;
    }

    /**
     * Returns null for an empty uid, but otherwise a non-null list. That list is empty when no
     * rows match or the query throws before any row is added. Null rows and groups whose groupName
     * is empty are skipped.
     */
    public List<NovelShelfGroup> getAllGroupsByUid(String uid) {
        List<NovelShelfGroup> list = new ArrayList<>();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        try {
            SelectionBuilder selectionBuilder = buildUidCondition(uid);
            List<com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup> novelShelfGroupList = DbCursorControl.getInstance(context).query2(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, selectionBuilder);
            if ((novelShelfGroupList != null) && !novelShelfGroupList.isEmpty()) {
                // A fresh list is assigned here, so an exception thrown during the loop returns
                // the groups collected before it.
                list = new ArrayList<>();
                for (int i = 0; i < novelShelfGroupList.size(); i++) {
                    com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup novelShelfGroup = novelShelfGroupList.get(i);
                    if (novelShelfGroup != null) {
                        NovelShelfGroup group = novelShelfGroup.toData();
                        NovelLog.logDebug("NovelShelfGroup-->", "getAllGroupsByUid: " + group.toString());
                        if (!TextUtils.isEmpty(group.groupName)) {
                            list.add(group);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
        return list;
    }

    /**
     * Only group_id is matched, so a row under any uid counts. Any non-zero count, returned as a
     * double, gives true; an empty id or a failed count gives false.
     */
    public boolean hasGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        try {
            SelectionBuilder selectionBuilder = buildGroupIdCondition(groupId);
            double groupCount = DbCursorControl.getInstance(context).count(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, selectionBuilder);
            return groupCount != 0;
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
        return false;
    }

    /**
     * Inserts with null as insert2's third argument, where asyncAddGroup passes a runner. A null
     * group or a null fromData result skips the insert without logging.
     */
    public void addNewGroup(NovelShelfGroup group) {
        if (group == null) {
            return;
        }
        try {
            NovelLog.logDebug("NovelShelfGroup-->", "addNewGroup: " + group.toString());
            com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup model = com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.fromData(group);
            if (model != null) {
                DbCursorControl.getInstance(context).insert2(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, model.toContentValues(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
    }


    /**
     * There is no null check here. A null group throws inside the try and is only printed and
     * logged. Rows are matched by group_id alone, across all uids.
     */
    public void updateGroup(NovelShelfGroup group) {
        try {
            NovelLog.logDebug("NovelShelfGroup-->", "updateGroup: " + group.toString());
            com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup model = com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.fromData(group);
            // The selection holds only group_id. The new column values travel in the same
            // builder's values map, so update2 receives the filter and the data as one object.
            SelectionBuilder selectionBuilder = buildGroupIdCondition(group.groupId);
            ContentValues values = model.toContentValues();
            if (selectionBuilder.values == null) {
                selectionBuilder.values = new ContentValues();
            }
            // putAll overwrites any keys already in the builder's values with those from the
            // converted group.
            selectionBuilder.values.putAll(values);
            DbCursorControl.getInstance(context).update2(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, selectionBuilder, null);
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
        }
    }

    /**
     * Performs the same insert as addNewGroup, but passes an UpdateProgressRunner wrapping this
     * DAO and the callback as insert2's third argument. A null group returns without calling the
     * callback, and a null fromData result skips both the insert and the callback.
     */
    public void asyncAddGroup(NovelShelfGroup groupModel, RemoveSuccessCallback removeSuccessCallback) {
        if (groupModel == null) {
            return;
        }
        try {
            NovelLog.logDebug("NovelShelfGroup-->", "asyncAddGroup: " + groupModel.toString());
            com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup model = com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.fromData(groupModel);
            if (model != null) {
                DbCursorControl.getInstance(context).insert2(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, model.toContentValues(), new UpdateProgressRunner(this, removeSuccessCallback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
            // Only an exception during conversion or dispatch reaches the callback from here,
            // reported as DbOperationFactory.create(0); a null callback is skipped.
            if (removeSuccessCallback != null) {
                removeSuccessCallback.onRemoveSuccess(DbOperationFactory.create(0));
            }
        }
    }

    /**
     * The groupName argument goes to buildGroupNameCondition, whose second clause compares it with
     * the group_id column. Rows are therefore deleted where uid equals uid and group_id equals
     * this value. An empty value returns without calling the callback.
     */
    public void asyncDeleteGroup(String uid, String groupName, RemoveSuccessCallback removeSuccessCallback) {
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        try {
            NovelLog.logDebug("NovelShelfGroup-->", "asyncDeleteGroup: " + groupName);
            // A GroupRemoveListener wrapping this DAO and the callback is what delete2 receives
            // for reporting the result.
            DbCursorControl.getInstance(context).delete2(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, buildGroupNameCondition(uid, groupName), new GroupRemoveListener(this, removeSuccessCallback));
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
            if (removeSuccessCallback != null) {
                removeSuccessCallback.onRemoveSuccess(DbOperationFactory.create(0));
            }
        }
    }

    /**
     * Delegates to getGroupByGroupId, so an empty id, no match, a null first row or a query
     * failure all give null.
     */
    public String getGroupNameByGroupId(String groupId) {
        NovelShelfGroup model = getGroupByGroupId(groupId);
        if (model != null) {
            return model.groupName;
        }
        return null;
    }

    /** 根据groupId构建查询条件 **/
    public final SelectionBuilder buildGroupIdCondition(String groupId) {
        return new SelectionBuilder("group_id", Operator.EQUAL, groupId);
    }


    /**
     * Serves as the base clause for getGroupByUidAndName, getAllGroupsByUid and
     * buildGroupNameCondition. The two extending methods append further conditions to the builder
     * it returns.
     */
    public final SelectionBuilder buildUidCondition(String uid) {
        return new SelectionBuilder("uid", Operator.EQUAL, uid);
    }

    /**
     * Starts from the uid clause and appends a group_id equality clause and its argument, in the
     * same way getGroupByUidAndName appends group_name. The parameter named groupId is the value
     * compared with group_id. A new builder is made on each call, so appending to it touches no
     * other caller's selection.
     */
    public final SelectionBuilder buildGroupNameCondition(String uid, String groupId) {
        SelectionBuilder selectionBuilder = buildUidCondition(uid);
        Operator operator = Operator.EQUAL;
        String[] selectionArgs = {groupId};
        StringBuilder condition = new StringBuilder().append("group_id");
        String operatorSql;
        switch (operator.ordinal()) {
            case 0:
                operatorSql = " = ?";
                break;
            case 1:
                operatorSql = " != ?";
                break;
            case 2:
                operatorSql = " > ?";
                break;
            case 3:
                operatorSql = " >= ?";
                break;
            case 4:
                operatorSql = " < ?";
                break;
            case 5:
                operatorSql = " <= ?";
                break;
            case 6:
                operatorSql = " BETWEEN ? AND ?";
                break;
            case 7:
                operatorSql = " NOT BETWEEN ? AND ?";
                break;
            case 8:
                operatorSql = " IN ?";
                break;
            case 9:
                operatorSql = " NOT IN ?";
                break;
            case 10:
                operatorSql = " LIKE ?";
                break;
            case 11:
                operatorSql = " NOT LIKE ?";
                break;
            case 12:
                operatorSql = " IS NULL";
                break;
            case 13:
                operatorSql = " IS NOT NULL";
                break;
            default:
                operatorSql = "";
                break;
        }
        condition.append(operatorSql);
        Vector<String> args = new Vector<>();
        args.addAll(Arrays.asList(selectionArgs));
        // appends " AND  (group_id = ?) " to the uid selection
        selectionBuilder.selection.append(" AND ");
        selectionBuilder.selection.append(" (");
        selectionBuilder.selection.append(condition.toString());
        selectionBuilder.selection.append(") ");
        if (selectionBuilder.selectionArgs == null) {
            selectionBuilder.selectionArgs = new Vector<>();
        }
        for (String arg : args) {
            selectionBuilder.selectionArgs.add(arg);
        }
        return selectionBuilder;
    }


    /**
     * Unlike updateGroup, this restricts the update to the current uid from NovelUtility.getUid()
     * as well as to group_id. It passes a DbTaskRunner wrapping this DAO and the callback to
     * update2. A null group returns without calling the callback.
     */
    public void asyncUpdateGroup(NovelShelfGroup groupModel, final RemoveSuccessCallback removeSuccessCallback) {
        if (groupModel == null){
            return;
        }
        try {
            NovelLog.logDebug("NovelShelfGroup-->", "asyncUpdateBook: " + groupModel.toString());
            com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup model = com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.fromData(groupModel);
            String currentUid = NovelUtility.getUid();
            SelectionBuilder selectionBuilder = buildGroupNameCondition(currentUid, groupModel.groupId);
            ContentValues values = model.toContentValues();
            if (selectionBuilder.values == null) {
                selectionBuilder.values = new ContentValues();
            }
            selectionBuilder.values.putAll(values);
            DbCursorControl.getInstance(context).update2(com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroup.class, selectionBuilder, new DbTaskRunner(this, removeSuccessCallback));
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logError("NovelShelfGroup-->", e);
            // Exceptions while converting the group or building the update reach the callback as
            // DbOperationFactory.create(0), when a callback was given.
            if (removeSuccessCallback != null) {
                removeSuccessCallback.onRemoveSuccess(DbOperationFactory.create(0));
            }
        }
    }
}
