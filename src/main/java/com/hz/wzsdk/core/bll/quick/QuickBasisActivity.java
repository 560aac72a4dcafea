/*
 * Base activity for quick modules. onCreate registers the concrete subclass with QuickManager,
 * preloads an ad and starts a permission chain. The chain requests file permission when the
 * dynamic config's forceFile is 1, then location permission when forceLocation is 1, then checks
 * GPS and reports device info. It runs again when a NewDynamicConfig event arrives and after
 * returning from location settings. A "path" extra in a new intent is routed to
 * QuickManager.startWz.
 */
package com.hz.wzsdk.core.bll.quick;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.account.PermissionManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;

import java.util.List;

public abstract class QuickBasisActivity extends BaseCoreActivity
{
    @Override
    public void onEvent(Object data)
    {
        super.onEvent(data);
        // A config update reruns the whole chain, so changed force flags take effect without
        // recreating the activity.
        if (data instanceof NewDynamicConfig)
        {
            // 检测文件权限是否需要强制
            checkFilePermission();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one.
        setIntent(intent);
        String path = intent.getStringExtra("path");
        if (!TextUtils.isEmpty(path))
        {
            // Exceptions from startWz are swallowed, so a bad path leaves the activity as it is.
            try
            {
                QuickManager.INSTANCE.startWz(QuickBasisActivity.this, path, "");
            }
            catch (Exception ignore)
            {
            }
        }
    }

    /**
     * 检测文件权限是否需要强制
     */
    private void checkFilePermission()
    {
        NewDynamicConfig config = DynamicConfigManager.getInstance()
                .getConfig();
        // Only a value of 1 forces the request; a null config or null appIn goes straight to the
        // location check.
        if (config != null && config.getAppIn() != null && config.getAppIn().getForceFile() == 1)
        {
            String content = "请打开文件读写权限，否则将无法使用此功能！";
            PermissionManager.requestPermissionsWithTipsAndRefuse(this, PermissionUtils.getExternalStoragePermission(this), content, new PermissionCallback()
            {
                @Override
                public void onPermissionResult(List<String> notAllowPermissions, boolean isAllOk)
                {
                    // The location check runs whatever the result, so denying file permission does
                    // not stop the chain.
                    checkLocationPermission();
                }
            });
        }
        else
        {
            checkLocationPermission();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The saved state is replaced with null, so the base class always starts fresh instead of
        // restoring.
        super.onCreate(null);
        // getClass() records the concrete subclass, not this abstract base.
        QuickManager.INSTANCE.setBaseActivity(getClass());
        QuickManager.INSTANCE.preloadAd(this);
        checkFilePermission();
    }

    /**
     * 检测位置权限是否需要强制
     */
    private void checkLocationPermission()
    {
        NewDynamicConfig config = DynamicConfigManager.getInstance()
                .getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getForceLocation() == 1)
        {
            String content = "请打开定位权限，否则将无法使用此功能！";
            PermissionManager.requestPermissionsWithTipsAndRefuse(this, PermissionUtils.getLocationPermission(this), content, new PermissionCallback()
            {
                @Override
                public void onPermissionResult(List<String> notAllowPermissions, boolean isAllOk)
                {
                    AppExecutors.getInstance()
                            .executeSerial(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // When GPS is off, location settings open with request code 11122.
                            // onActivityResult then reruns this check, so settings reopen for as
                            // long as GPS stays off.
                            if (!PermissionUtils.checkGPSIsOpen(QuickBasisActivity.this))
                            {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 11122);
                            }
                            else
                            {
                                DataApi.getInstance().reportDeviceInfo(QuickBasisActivity.this);
                            }
                        }
                    });
                }
            });
        }
        else
        {
            // When location is not forced, device info is reported without any permission or GPS
            // checks.
            DataApi.getInstance().reportDeviceInfo(QuickBasisActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 11122 matches the request code used when opening location settings.
        if (requestCode == 11122)
        {
            checkLocationPermission();
        }
    }
}
