package com.hz.ad.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a Room entity whose columns are its public String/int/long fields (named as the fields,
 * `id` the auto-generated key) to its CREATE statement, ContentValues and cursor rows, as the
 * Room-generated code would.
 */
final class EntityTable<T> {
    private final Class<T> type;
    private final List<Field> fields = new ArrayList<>();

    EntityTable(Class<T> type) {
        this.type = type;
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isPublic(m) && !Modifier.isStatic(m)) {
                fields.add(f);
            }
        }
    }

    String name() {
        return type.getSimpleName();
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(name()).append("` (");
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            sb.append(i == 0 ? "" : ", ").append('`').append(f.getName()).append("` ");
            if ("id".equals(f.getName())) {
                sb.append("INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
            } else {
                sb.append(f.getType() == String.class ? "TEXT" : "INTEGER NOT NULL");
            }
        }
        return sb.append(')').toString();
    }

    /** Column values of a bean; an id of 0 is left out so SQLite assigns one. */
    ContentValues toValues(T bean) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields) {
                Object v = f.get(bean);
                if ("id".equals(f.getName()) && ((Number) v).longValue() == 0) {
                    continue;
                }
                if (v == null) {
                    cv.putNull(f.getName());
                } else if (v instanceof String) {
                    cv.put(f.getName(), (String) v);
                } else {
                    cv.put(f.getName(), ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    long id(T bean) {
        try {
            return type.getField("id").getLong(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    List<T> readAll(Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T bean = type.newInstance();
                for (Field f : fields) {
                    int c = cursor.getColumnIndex(f.getName());
                    if (c < 0) {
                        continue;
                    }
                    if (f.getType() == String.class) {
                        f.set(bean, cursor.isNull(c) ? null : cursor.getString(c));
                    } else if (f.getType() == int.class) {
                        f.setInt(bean, cursor.getInt(c));
                    } else {
                        f.setLong(bean, cursor.getLong(c));
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
