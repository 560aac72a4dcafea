/*
 * Reports the connection type and a cell key for the data SIM's serving cell. getNetworkType
 * checks ethernet first and then the active network, mapping mobile subtypes to generation
 * buckets; getNetworkName turns the result into a label. Cell data lands in the shared static
 * cellInfo as "area&cell". getCellInfo refreshes it through getCellLocation when stale; that
 * method writes the legacy location and then calls requestCellInfo. requestCellInfo updates
 * cellInfo through updateCellInfo, immediately below Android 10 and later on the main thread from
 * Android 10 on. getCellInfo and getCellLocation read no cell data without the protocol flag and
 * fine-location permission.
 */
package com.hz.sdk.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class NetworkUtils {
    public enum NetworkType {
        // ethernet
        NETWORK_ETHERNET,
        // wifi
        NETWORK_WIFI,
        // 5G
        NETWORK_5G,
        // 4G
        NETWORK_4G,
        // 3G
        NETWORK_3G,
        // 2G
        NETWORK_2G,
        // unknown network
        NETWORK_UNKNOWN,
        // no network
        NETWORK_NO
    }

    /**
     * Throwing here blocks even reflective instantiation; the class is used only through its
     * static members.
     */
    private NetworkUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Last cell key in "area&cell" form, empty until the first successful read. Written by
     * getCellLocation and updateCellInfo, on Android 10+ also from the main-thread callback.
     */
    private static String cellInfo = "";

    /**
     * On Android 10+ asks the data-subscription TelephonyManager for a fresh scan and applies the
     * result asynchronously, so cellInfo changes only after this returns; older versions apply
     * getAllCellInfo at once.
     */
    public static void requestCellInfo(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int version = Build.VERSION.SDK_INT;
        final SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        //安卓10及以上,需要定位权限并异步请求更新
        if (version >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            int dataSubId = SubscriptionManager.getDefaultDataSubscriptionId();
            // Falls back to the default manager when no valid default data subscription exists,
            // e.g. with no SIM.
            TelephonyManager dataTelephonyManager = SubscriptionManager.isValidSubscriptionId(dataSubId) ? telephonyManager.createForSubscriptionId(dataSubId) : telephonyManager;
            dataTelephonyManager.requestCellInfoUpdate(new Executor() {
                @Override
                public void execute(final Runnable runnable) {
                    // Posting to the main looper makes the callback, and so updateCellInfo, run on
                    // the main thread.
                    new Handler(context.getMainLooper()).post(runnable);
                }
            }, new TelephonyManager.CellInfoCallback() {
                @Override
                public void onCellInfo(@NonNull List<CellInfo> list) {
                    updateCellInfo(subscriptionManager, list);
                }
            });
        } else {
            updateCellInfo(subscriptionManager, telephonyManager.getAllCellInfo());
        }

    }


    public static String getCellInfo(final Context context) {
        if (!HzParameter.hasAgreedProtocol()) {
            return "";
        }
        //缓存为空或无效时重新获取
        if (TextUtils.isEmpty(cellInfo) || cellInfo.contains("-1")) {
            getCellLocation(context);
        }
        return cellInfo;
    }

    private static void updateCellInfo(SubscriptionManager subscriptionManager, List<CellInfo> cellInfoList) {
        try {
            int version = Build.VERSION.SDK_INT;
            // Index into the registered-cell list. It stays 0 except on Android 9, where it
            // becomes the SIM slot of the default data subscription.
            int subscription = 0;
            int dataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
            if (version >= Build.VERSION_CODES.P && version < Build.VERSION_CODES.Q && subscriptionManager != null && subscriptionManager.getAccessibleSubscriptionInfoList() != null) {
                if (!subscriptionManager.getAccessibleSubscriptionInfoList().isEmpty()) {
                    for (SubscriptionInfo info : subscriptionManager.getAccessibleSubscriptionInfoList()) {
                        if (dataSubscriptionId == info.getSubscriptionId()) {
                            subscription = info.getSimSlotIndex();
                            break;
                        }
                    }
                }
            }
            // Drops unregistered cells from the caller's list in place. A null list throws here,
            // the catch swallows it, and cellInfo stays unchanged.
            Iterator<CellInfo> iterator = cellInfoList.iterator();
            while (iterator.hasNext()) {
                CellInfo next = iterator.next();
                if (!next.isRegistered()) {
                    //去除没有注册的
                    iterator.remove();
                }
            }
            // With fewer registered cells than the index, e.g. one cell and slot 1, cellInfo keeps
            // its previous value.
            if (cellInfoList.size() > subscription) {
                CellInfo next = cellInfoList.get(subscription);
                if (next != null) {
                    // Each radio type maps to area&cell differently: GSM and WCDMA use lac&cid,
                    // CDMA uses networkId&basestationId, LTE uses tac&ci and NR uses tac&nci.
                    if (next instanceof CellInfoGsm) {
                        CellInfoGsm info = (CellInfoGsm) next;
                        cellInfo = "" + info.getCellIdentity().getLac() + "&" + info.getCellIdentity().getCid();
                    } else if (next instanceof CellInfoCdma) {
                        CellInfoCdma info = (CellInfoCdma) next;
                        cellInfo = info.getCellIdentity().getNetworkId() + "&" + info.getCellIdentity().getBasestationId();
                    } else if (next instanceof CellInfoLte) {
                        CellInfoLte info = (CellInfoLte) next;
                        cellInfo = "" + info.getCellIdentity().getTac() + "&" + info.getCellIdentity().getCi();
                    } else if (next instanceof CellInfoWcdma) {
                        CellInfoWcdma info = (CellInfoWcdma) next;
                        cellInfo = "" + info.getCellIdentity().getLac() + "&" + info.getCellIdentity().getCid();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (next instanceof CellInfoNr) {
                            CellInfoNr info = (CellInfoNr) next;
                            CellIdentityNr cellIdentity = (CellIdentityNr) info.getCellIdentity();
                            cellInfo = "" + cellIdentity.getTac() + "&" + cellIdentity.getNci();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Is ethernet connected boolean.
     *
     * @return the boolean
     */
    private static boolean isEthernetConnected(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (networkInfo == null) return false;
        NetworkInfo.State state = networkInfo.getState();
        if (null == state) return false;
        // CONNECTING counts as connected, so ethernet wins in getNetworkType even while it is
        // still coming up.
        if (state == NetworkInfo.State.CONNECTED
                || state == NetworkInfo.State.CONNECTING) {
            return true;
        }
        return false;
    }

    /**
     * Gets network type name
     *
     * @param context context
     * @return network type name, empty if not wifi or mobile
     */
    public static String getNetworkName(Context context) {
        String netType;
        switch (getNetworkType(context)) {
            case NETWORK_WIFI:
                netType = "WIFI";
                break;
            case NETWORK_2G:
                netType = "2G";
                break;
            case NETWORK_3G:
                netType = "3G";
                break;
            case NETWORK_4G:
                netType = "4G";
                break;
            case NETWORK_5G:
                netType = "5G";
                break;
            // Ethernet, unknown and no-network all give the empty string.
            default:
                netType = "";
                break;
        }
        return netType;
    }

    /**
     * getNetworkType
     *
     * @param context context
     * @return network type
     */
    public static NetworkType getNetworkType(Context context) {
        // Ethernet is checked before the active network, so a device with both ethernet and wifi
        // reports ethernet.
        if (isEthernetConnected(context)) {
            return NetworkType.NETWORK_ETHERNET;
        }

        NetworkInfo info = getActiveNetworkInfo2(context);
        // A missing or unavailable active network gives NETWORK_NO. An available network that is
        // neither wifi nor mobile falls through to NETWORK_UNKNOWN at the end.
        if (null != info && info.isAvailable()) {
            //wifi
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    /**
                     *
                     * 2G TelephonyManager.NETWORK_TYPE_EGDE(2.75G)、
                     * TelephonyManager.NETWORK_TYPE_GPRS(2.5G)
                     */
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return NetworkType.NETWORK_2G;
                    // 3G
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return NetworkType.NETWORK_3G;
                    // 4G
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    // IWLAN is counted as 4G here.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return NetworkType.NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NetworkType.NETWORK_5G;
                    default:
                        // Subtype numbers outside the cases above are classed by their reported
                        // name; a 3G name gives NETWORK_3G, anything else unknown.
                        String subtypeName = info.getSubtypeName();
                        // TD-SCDMA networkType is 17
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            return NetworkType.NETWORK_3G;
                        } else {
                            return NetworkType.NETWORK_UNKNOWN;
                        }
                }
            }
        } else {
            return NetworkType.NETWORK_NO;
        }
        return NetworkType.NETWORK_UNKNOWN;
    }

    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return null;
        }
        return mConnectivityManager.getActiveNetworkInfo();
    }

    /**
     * Gets cell location.
     */
    public static Map<String, Integer> getCellLocation(final Context context) {
        Map<String, Integer> map = new HashMap<>();
        // The agreement flag is read from the DEFAULT_SP store, separately from the HzParameter
        // check used by getCellInfo.
        boolean isAgreeProtocol = MmkvStorage.getInstance("DEFAULT_SP").getBoolean("sp_has_agree_protocol", false);
        if (!isAgreeProtocol) {
            return map;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return map;
            }
            CellLocation cellLocation = telephonyManager.getCellLocation();
            // With no legacy location, only the newer cell-info path runs, and the returned map
            // stays empty even if that path fills cellInfo later.
            if (cellLocation == null) {
                requestCellInfo(context);
                return map;
            }
            // CDMA phones are cast to CdmaCellLocation and all others to GsmCellLocation; a
            // mismatched cast throws and is swallowed by the catch below.
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                int cid = location.getBaseStationId();
                int lac = location.getNetworkId();
                map.put("cid", cid);
                map.put("lac", lac);
                // Key order is area then cell, as in updateCellInfo; e.g. network id 4660 and base
                // station 22136 give "4660&22136".
                cellInfo = "" + lac + "&" + cid;
            } else {
                GsmCellLocation location = (GsmCellLocation) cellLocation;
                int cid = location.getCid();
                int lac = location.getLac();
                map.put("cid", cid);
                map.put("lac", lac);
                cellInfo = "" + lac + "&" + cid;
            }
            // Also starts the cell-info path, whose result may overwrite the key just written from
            // the legacy location.
            requestCellInfo(context);
        } catch (Throwable t) {
        }
        return map;
    }

    /**
     * Unlike getNetworkType this skips the ethernet check, and any failure, such as a missing
     * service, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();
            return (info != null && info.isAvailable());
        } catch (Throwable e) {
            return false;
        }
    }

}
