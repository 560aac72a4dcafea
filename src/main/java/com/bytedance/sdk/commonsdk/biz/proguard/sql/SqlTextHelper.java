package com.bytedance.sdk.commonsdk.biz.proguard.sql;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;

import app.download.db.DownloadColumns;

/**
 * Builds the where clauses of the download table's updates piece by piece: column names and fixed
 * numbers only; values the caller has go in as "?" with selection args.
 */
public final class SqlTextHelper {

    private SqlTextHelper() {
    }

    /** Appends the column's name and then the text after it ("=?  AND (", " >=0  AND "...). */
    public static StringBuilder appendColumn(DownloadColumns column, StringBuilder sb, String after) {
        return sb.append(column.name()).append(after);
    }

    /** Appends "column operator number" and the text after it, e.g. "booktype = 1 OR ". */
    public static StringBuilder appendCondition(DownloadColumns column, StringBuilder sb, String operator, int value, String after) {
        return sb.append(column.name()).append(operator).append(value).append(after);
    }

    /** The finished where clause for a statement on the dao's table. */
    public static String buildWhere(BookDownloadDao dao, StringBuilder sb) {
        return sb.toString();
    }
}
