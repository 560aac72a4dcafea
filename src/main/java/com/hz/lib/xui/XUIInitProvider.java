/*
 * Hands the running Application to XUIManager when the app process starts, since Android creates a
 * manifest-declared content provider before Application.onCreate runs. onCreate uses the
 * provider's context if it casts to Application, and otherwise falls back to currentApplication,
 * which fetches it by reflection on the framework's ActivityThread. The query, insert, update,
 * delete and getType methods do nothing and return null or 0, so the provider serves no data.
 */
package com.hz.lib.xui;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hz.lib.xutil.common.ObjectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class XUIInitProvider extends ContentProvider {

    /**
     * Calls the static ActivityThread.currentActivityThread() and then its getApplication() by
     * reflection; a reflection failure is printed and, like a null result, ends in a
     * NullPointerException, so this never returns null.
     */
    private static Application currentApplication() {
        try {
            //反射得到 ActivityThread 的 class 对象
            final Class<?> clazz = Class.forName("android.app.ActivityThread");

            // 反射调用 currentActivityThread 静态方法
            Method method = clazz.getMethod("currentActivityThread");
            final Object activityThread = method.invoke(null);

            // 反射调用 getApplication ，得到 Application 对象
            method = clazz.getMethod("getApplication");
            final Object contextObject = method.invoke(activityThread);
            if (contextObject == null) {
                throw new NullPointerException("you should init first");
            }
            return (Application) contextObject;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("you should init first");
    }

    @Override
    public boolean onCreate() {
        // When the context is not an Application, the cast gives null here and the reflective
        // lookup is used instead.
        Application application = ObjectUtils.cast(getContext(), Application.class);
        XUIManager.setApplication(application == null ? currentApplication() : application);
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
