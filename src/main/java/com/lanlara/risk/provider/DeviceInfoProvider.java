package com.lanlara.risk.provider;

import app.db.sql.helper.DatabaseHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AesUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.FileUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.risk.AppInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlara.risk.sdk.entity.AppInfo;
import com.lanlara.risk.utils.RiskConstant;
import com.lanlara.risk.utils.RiskSDKUtils;

import java.io.File;
import java.util.ArrayList;

@Keep
public class DeviceInfoProvider extends ContentProvider {
    private static String deviceUid = "";
    private static String pathShare = StringDecoder.decode("", "");
    private DatabaseHelper dbHelp = null;
    private SQLiteDatabase db = null;

    private UriMatcher mMatcher;
    private Context mContext;

    public static final String AUTHORITY_PREFIX = StringDecoder.decode("", "");
    public static final int Notification_Code = 1001;

    public DeviceInfoProvider() {
    }

    /**
     * 获取设备Uid
     */


    public static String getDeviceUid() {

        if (deviceUid != null && !deviceUid.isEmpty()) {
            return DeviceInfoProvider.deviceUid;
        }
        try {

            File path = new File(Environment.getExternalStorageDirectory(), pathShare);
            String pathStr = FileUtils2.readFileToString(path);

            Log.d(StringDecoder.decode("", ""),
                    path.getPath() + "   " + AesUtils2.decrypt(pathStr, StringDecoder.decode("", "")));

            if (!pathStr.isEmpty()) {
                String pathDecrypt = AesUtils2.decrypt(pathStr, StringDecoder.decode("", ""));
                DeviceInfoProvider.deviceUid = pathDecrypt;
            }
            return DeviceInfoProvider.deviceUid;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ArrayList<AppInfo> appInfoList = (ArrayList<AppInfo>) AppInfoCollector.instance.getAppInfoList();

                if (appInfoList.isEmpty()) {
                    return "";
                }

                Cursor curl = null;
                ContentResolver resolver = RiskSDKUtils.mContext.get().getContentResolver();
                for (AppInfo packageInfo : appInfoList) {
                    try {
                        //跳过不需要查询的包
                        String temp = packageInfo.getPackageName();
                        if (TextUtils.isEmpty(temp) || temp.startsWith(StringDecoder.decode("", "")) || temp.equals(StringDecoder.decode("", "")) || temp.contains(StringDecoder.decode("", "")) || temp.contains(StringDecoder.decode("", "")) || temp.contains(StringDecoder.decode("", ""))) {
                            continue;
                        }
                        String contentStr = StringDecoder.decode("", "");
                        String needPath = contentStr + temp + StringDecoder.decode("", "") + StringDecoder.decode("", "");
                        curl = resolver.query(Uri.parse(needPath), new String[]{StringDecoder.decode("", "")}, null, null, null);
                        if (curl != null) {
                            while (curl.moveToNext()) {
                                String decryptedData = curl.getString(0);
                                if (!TextUtils.isEmpty(decryptedData)) {
                                    deviceUid =
                                            AesUtils2.decrypt(decryptedData, StringDecoder.decode("", ""));
                                    LogUtils.logDebugMessage(StringDecoder.decode("", ""),
                                            StringDecoder.decode("", "") + temp + StringDecoder.decode("", "") + deviceUid);
                                    return deviceUid;
                                }
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    } finally {
                        if (curl != null) {
                            try {
                                curl.close();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return "";
    }

    public static void setDeviceUid(String uid) {
        String temp = StringDecoder.decode("", "");
        temp = AesUtils2.encrypt(uid);

        try {
            ContentResolver resolver = RiskSDKUtils.mContext.get().getContentResolver();
            String temp2 = StringDecoder.decode("", "");
            String needPath = temp2 + RiskSDKUtils.mContext.get().getPackageName() + StringDecoder.decode("", "") + StringDecoder.decode("", "");
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decode("", ""), temp);
            resolver.update(Uri.parse(needPath), cv, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File path = new File(Environment.getExternalStorageDirectory(), pathShare);
            Log.d(StringDecoder.decode("", ""), path.getPath());
            FileUtils2.writeStringToFile(path, temp, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据 URI 获取表名
     */
    private String getTableName(Uri uri) {
        String tableName = StringDecoder.decode("", "");
        switch (mMatcher.match(uri)) {
            case Notification_Code:
                tableName = StringDecoder.decode("", "");
                break;
        }
        return tableName;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        String tableName = getTableName(uri);
        int count = db.delete(tableName, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        } else {
            count = 0;
        }
        return count;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        String tableName = getTableName(uri);
        db.insert(tableName, null, values);
        mContext.getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public boolean onCreate() {

        if (RiskConstant.isLocalAddress(getContext())) {
            DatabaseHelper.dbNamePrefix = StringDecoder.decode("", "") + DatabaseHelper.dbNamePrefix;
        }

        if (RiskConstant.isLocalAddress(getContext())) {
            DeviceInfoProvider.pathShare = DeviceInfoProvider.pathShare + StringDecoder.decode("", "");
        }

        LogUtils.logDebugMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        mContext = getContext();
        mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mMatcher.addURI(AUTHORITY_PREFIX + mContext.getPackageName(), StringDecoder.decode("", ""), Notification_Code);

        dbHelp = new DatabaseHelper(mContext);
        db = dbHelp.getWritableDatabase();

        db.execSQL(StringDecoder.decode("", ""));
        db.execSQL(StringDecoder.decode("", ""));
        return true;
    }


    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        String tableName = getTableName(uri);

        Cursor cursor = db.query(tableName, projection, selection, selectionArgs,
                null, null, sortOrder, null);

        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
                      @Nullable String selection, @Nullable String[] selectionArgs) {
        String tableName = getTableName(uri);
        int count = db.update(tableName, values, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        } else {
            count = 0;
        }
        return count;
    }
}
