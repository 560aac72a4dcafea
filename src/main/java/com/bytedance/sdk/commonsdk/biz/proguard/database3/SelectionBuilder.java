/*
 * Builds a single WHERE-clause condition for an SQLite query, together with its bound arguments.
 * The constructor appends the field name and the SQL text for the Operator, then collects the
 * given strings as arguments. getSelectionArgs returns those arguments as an array, in order, for
 * binding to the placeholders.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.Vector;

import app.novel.data.shelf.query.sql.where.Operator;

public class SelectionBuilder {
    public ContentValues values;
    public StringBuilder selection = new StringBuilder();
    public Vector<String> selectionArgs;

    public SelectionBuilder(String fieldName, Operator op, String... operatorArgs) {
        selection.append(fieldName);
        String str = "";
        // SQL fragment for the operator, by its declaration order
        switch (op.ordinal()) {
            // Reordering the Operator constants would silently change which SQL text each one
            // produces.
            case 0:
                str = " = ?";
                break;
            case 1:
                str = " != ?";
                break;
            case 2:
                str = " > ?";
                break;
            case 3:
                str = " >= ?";
                break;
            case 4:
                str = " < ?";
                break;
            case 5:
                str = " <= ?";
                break;
            // Needs two arguments: for field age with "10" and "20", the selection is "age BETWEEN
            // ? AND ?" and the arguments are ["10", "20"].
            case 6:
                str = " BETWEEN ? AND ?";
                break;
            case 7:
                str = " NOT BETWEEN ? AND ?";
                break;
            case 8:
                // A single placeholder binds exactly one value.
                str = " IN ?";
                break;
            case 9:
                str = " NOT IN ?";
                break;
            case 10:
                str = " LIKE ?";
                break;
            case 11:
                str = " NOT LIKE ?";
                break;
            // Adds no placeholder, so no arguments should be passed, or the argument count will
            // not match the selection.
            case 12:
                str = " IS NULL";
                break;
            case 13:
                str = " IS NOT NULL";
                break;
        }
        selection.append(str);
        if (selectionArgs == null) {
            selectionArgs = new Vector<>();
        }
        // Arguments keep the order they were passed in, matching the placeholders from left to
        // right; an empty varargs call adds nothing.
        selectionArgs.addAll(Arrays.asList(operatorArgs));
    }

    public String[] getSelectionArgs() {
        // The array is sized to the vector, which copyInto needs in order to hold every element.
        String[] strings = new String[selectionArgs.size()];
        selectionArgs.copyInto(strings);
        return strings;
    }
}
