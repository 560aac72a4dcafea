package com.dream.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.dream.dreaminfo.DreamAdInfo;
import com.dream.interfaces.IhttpCallBack;
import com.dream.main.DreamInfoDispatcher;
import com.dream.main.info.DreamInfoAD;
import com.dream.model.DreamInfoGlobal;
import com.dream.model.SDKCache;
import com.dream.sdkutils.AppInfo;
import com.dream.sdkutils.Base64Encode;
import com.dream.sdkutils.DownLoadManager;
import com.dream.sdkutils.MD5;
import com.dream.sdkutils.PhoneInfoUtils;
import com.dream.sdkutils.PhoneInfoUtils_a;
import com.dream.start.DreamLogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MgMoBiBaseServer extends MgMobiBaseCommend implements IhttpCallBack {
    private static final String TAG = "MgMoBiBaseServer";
    private static final SecureRandom RANDOM = new SecureRandom();
    private final int AES_KEY_LENGTH = 16;
    private final String AES_ALGORITHM = "AES";
    private final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private final String AES_IV = "1269571569321210";
    private final String AES_STRING = "abcdefghijklmnopqrstuvwxyzABCDEFGHIGKLOP";
    private final Charset UTF_8 = Charset.forName("UTF-8");

    public MgMoBiBaseServer() {
    }

    @Override
    public void excute(String key, Object obj) {
    }

    @Override
    public void excuteResult(String key, Object obj) {
    }

    @Override
    public void onSuccess(Object obj, int code, Object[] loadParams) {
    }

    @Override
    public void onError(String errorMsg, int code, int subCode, Object[] obj) {
    }

    private int getRandom(int count) {
        return (int) Math.round(RANDOM.nextDouble() * (double) count);
    }

    private byte[] encodeAES(byte[] key, String strData) {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec("1269571569321210".getBytes(this.UTF_8)));
            return cipher.doFinal(strData.getBytes(this.UTF_8));
        } catch (Exception ex) {
            Log.d("MgMoBiBaseServer", ex.getMessage(), ex);
            return null;
        }
    }

    private String decodeAES(byte[] key, byte[] data) {
        if (key != null && key.length == 16) {
            SecretKeySpec sKeySpec = new SecretKeySpec(key, "AES");

            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, sKeySpec, new IvParameterSpec("1269571569321210".getBytes(this.UTF_8)));
                byte[] decrypted = cipher.doFinal(data);
                String result = new String(decrypted, this.UTF_8);
                return result;
            } catch (Exception ex) {
                Log.d("MgMoBiBaseServer", ex.getMessage(), ex);
                return null;
            }
        } else {
            return null;
        }
    }

    private String initAESKey() {
        StringBuilder key = new StringBuilder();

        for (int i = 0; i < 16; ++i) {
            key.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIGKLOP".charAt(this.getRandom(39)));
        }

        return key.toString();
    }

    public static String parseByte2HexStr(byte[] buf) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < buf.length; ++i) {
            String hex = Integer.toHexString(buf[i] & 255);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }

            sb.append(hex.toUpperCase());
        }

        return sb.toString();
    }

    public static byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr.length() < 1) {
            return null;
        } else {
            byte[] result = new byte[hexStr.length() / 2];

            for (int i = 0; i < hexStr.length() / 2; ++i) {
                int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
                result[i] = (byte) (high * 16 + low);
            }

            return result;
        }
    }

    public String StringSignAes(String str) {
        byte[] data = this.encodeAES(DreamInfoGlobal.getInstance().aeskey.getBytes(), str);
        return parseByte2HexStr(data);
    }

    public byte[] encryptByPublicKey(byte[] data, String publicKeyStr, String salt) throws GeneralSecurityException {
        byte[] publicKeyData = Base64.decode(publicKeyStr.getBytes(this.UTF_8), Base64.NO_WRAP);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyData);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(salt);
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        byte[] encryptedData = cipher.doFinal(data);
        return encryptedData;
    }


    public String unSignParams(String result) {
        String str = "";

        try {
            byte[] data = parseHexStr2Byte(result);
            str = this.decodeAES(DreamInfoGlobal.getInstance().aeskey.getBytes(), data);

            for (int i = 0; i < 3; ++i) {
                str = new String(Base64Encode.decode(str));
            }

            return str;
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    public String getParams(Context context, int width, int height, DreamInfoAD mgMoBiAdInfo, int adtype) {
        JSONObject json = new JSONObject();

        try {
            json.put("id", UUID.randomUUID());
            json.put("gaid", DreamInfoGlobal.getInstance().gaid);
            json.put("os", "ANDROID");
            json.put("unit_id", mgMoBiAdInfo.getCodeId());
            json.put("bundle", PhoneInfoUtils.getPackage(context));
            json.put("sdkver", "1.86.57");
            json.put("carrier", PhoneInfoUtils.getProvidersName(context));
            return this.signParams(json.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public JSONObject buildAdInfo(Context context, DreamInfoAD mgMoBiAdInfo, String posId, int adtype) {
        try {
            JSONObject impression = new JSONObject();
            JSONArray impInfo = new JSONArray();
            JSONObject impInfo1 = new JSONObject();
            impInfo1.put("posId", posId);
            impInfo1.put("adNum", 1);
            impInfo1.put("width", mgMoBiAdInfo.getWidth());
            impInfo1.put("height", mgMoBiAdInfo.getHeight());
            impInfo1.put("bidPrice", 0);
            impInfo.put(impInfo1);
            impression.put("impInfo", impInfo);
            impression.put("adType", adtype);
            JSONObject device = new JSONObject();
            device.put("ip", PhoneInfoUtils_a.getLocalIpAddressa(context));
            device.put("userAgent", PhoneInfoUtils.getUserAgent(context));
            device.put("operatorType", PhoneInfoUtils_a.getProvidersName(context));
            device.put("connectionType", PhoneInfoUtils.getNetType2(context));
            device.put("mac", PhoneInfoUtils_a.getMac(context));
            device.put("mno", PhoneInfoUtils.getMno(context));
            device.put("bssid", PhoneInfoUtils.getWifiName(context, false));
            device.put("ssid", PhoneInfoUtils.getWifiName(context, true));
            device.put("infoLA", PhoneInfoUtils.getInfoLA(context, true));
            device.put("infoCI", PhoneInfoUtils.getInfoLA(context, false));
            impression.put("networkInfo", device);
            JSONObject networkInfo1 = new JSONObject();
            networkInfo1.put("coordinateType", "");
            JSONObject application = new JSONObject();
            application.put("appId", DreamInfoGlobal.getInstance().appid);
            application.put("packageName", PhoneInfoUtils.getPackage(context));
            application.put("name", PhoneInfoUtils.getAppName(context));
            application.put("version", PhoneInfoUtils_a.getAppVersion(context));
            application.put("versionCode", PhoneInfoUtils_a.getAppVersionCode(context));
            impression.put("appInfo", application);
            impression.put("sdkVersion", "mg_1.86.57");
            impression.put("protocolVersion", "1");
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("deviceType", PhoneInfoUtils_a.getIsTabletDevice(context));
            deviceInfo.put("screenWidth", PhoneInfoUtils_a.getScreenWidth(context));
            deviceInfo.put("screenHeight", PhoneInfoUtils_a.getScreenHeight(context));
            deviceInfo.put("imsi", PhoneInfoUtils_a.getIMSI(context));
            deviceInfo.put("manufacture", AppInfo.getInstance().getChangShang());
            deviceInfo.put("osv", PhoneInfoUtils.getOsVer(context));
            deviceInfo.put("osc", PhoneInfoUtils.getAPILevel(context));
            deviceInfo.put("osType", 1);
            deviceInfo.put("imei", AppInfo.getInstance().getIMEI(context));
            deviceInfo.put("screenType", PhoneInfoUtils_a.getOriatation(context));
            deviceInfo.put("model", AppInfo.getInstance().getModel());
            deviceInfo.put("dpi", PhoneInfoUtils.getScreenDensity(context));
            deviceInfo.put("brand", PhoneInfoUtils_a.getBRAND(context));
            if (mgMoBiAdInfo.getOaid() != null) {
                deviceInfo.put("oaid", mgMoBiAdInfo.getOaid());
            } else {
                deviceInfo.put("oaid", SDKCache.getInstance().getValue("oaid"));
            }

            deviceInfo.put("androidId", PhoneInfoUtils.getAndroidID(context));
            impression.put("deviceInfo", deviceInfo);
            if (!SDKCache.getInstance().getValue("appinfos").isEmpty()) {
                impression.put("appPackageName", new JSONArray(SDKCache.getInstance().getValue("appinfos")));
            }

            impression.put("screenWidth", PhoneInfoUtils_a.getScreenWidth(context));
            impression.put("screenHeight", PhoneInfoUtils_a.getScreenHeight(context));
            impression.put("androidId", PhoneInfoUtils_a.getAndroidID(context));
            impression.put("androidIdMd5", MD5.getMD5(PhoneInfoUtils_a.getAndroidID(context).getBytes()).toLowerCase());
            impression.put("incremental", PhoneInfoUtils.getCarrierInfo(context));
            impression.put("iccid", AppInfo.getInstance().getICCID(context));
            impression.put("screenBrightness", PhoneInfoUtils.getBrightness(context));
            impression.put("angle", "");
            impression.put("hardware", PhoneInfoUtils.getMachineHardwareAddress());
            impression.put("battery", PhoneInfoUtils.dian(context));
            impression.put("appStoreVersion", AppInfo.getInstance().getOVVersionName(context));
            impression.put("romVersion", AppInfo.getInstance().getOsVer(context));
            impression.put("bootMark", PhoneInfoUtils.getBootMark());
            impression.put("updateMark", PhoneInfoUtils.getUpdateMark());
            impression.put("physicalMemoryKBytes", AppInfo.getInstance().getTotalRam(context));
            impression.put("hardDiskSizeKBytes", AppInfo.getInstance().getRomPercentage());
            impression.put("country", "中国");
            impression.put("timeZone", "GMT+0800");
            device.put("connectiontype", PhoneInfoUtils.getNetType2(context));
            return impression;
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    public JSONObject buildDreamAdJson(Context context, DreamInfoAD mgMoBiAdInfo) {
        try {
            JSONObject json = new JSONObject();
            json.put("oaid", SDKCache.getInstance().getValue("oaid"));
            json.put("os", "android");
            json.put("osv", PhoneInfoUtils.getOsVer(context));
            json.put("ppi", 0);
            if (!SDKCache.getInstance().getValue("appinfos").isEmpty()) {
                JSONArray applist_1 = new JSONArray(SDKCache.getInstance().getValue("appinfos"));
                JSONArray applist = new JSONArray();

                for (int i = 0; i < applist_1.length(); ++i) {
                    JSONObject pk = applist_1.getJSONObject(i);
                    JSONObject pk1 = new JSONObject();
                    pk1.put("pkg", pk.getString("pkgName"));
                    applist.put(pk1);
                }

                json.put("applist", applist);
            }

            json.put("androidid", PhoneInfoUtils_a.getAndroidID(context));
            json.put("appid", DreamInfoGlobal.getInstance().appid);
            json.put("tagid", mgMoBiAdInfo.getCodeId());
            json.put("appstore_version", AppInfo.getInstance().getOVVersionName(context));
            json.put("appv", PhoneInfoUtils_a.getAppVersion(context));
            json.put("bootMark", PhoneInfoUtils.getBootMark());
            json.put("brand", PhoneInfoUtils_a.getBRAND(context));
            json.put("bundle", PhoneInfoUtils.getPackage(context));
            json.put("carrier", PhoneInfoUtils.getProvidersName(context));
            json.put("connectionType", PhoneInfoUtils.getNetType2(context));
            json.put("dpi", PhoneInfoUtils.getScreenDensity(context));
            json.put("width", mgMoBiAdInfo.getWidth());
            json.put("height", mgMoBiAdInfo.getHeight());
            json.put("bidfloor", 0);
            json.put("bidfloor", 0);
            json.put("ip", PhoneInfoUtils_a.getLocalIpAddressa(context));
            json.put("ua", PhoneInfoUtils.getUserAgent(context));
            json.put("mac", PhoneInfoUtils_a.getMac(context));
            json.put("imsi", PhoneInfoUtils_a.getIMSI(context));
            json.put("imei", AppInfo.getInstance().getIMEI(context));
            json.put("wssid", PhoneInfoUtils.getWifiName(context, true));
            json.put("width", PhoneInfoUtils_a.getScreenWidth(context));
            json.put("height", PhoneInfoUtils_a.getScreenHeight(context));
            json.put("screenType", PhoneInfoUtils_a.getOriatation(context));
            json.put("dplink", 1);
            json.put("bootMark", PhoneInfoUtils.getBootMark());
            json.put("updateMark", PhoneInfoUtils.getUpdateMark());
            return json;
        } catch (Exception ex) {
            return null;
        }
    }

    public String signParams(String params) {
        String param = "";

        try {
            for (int i = 0; i < 3; ++i) {
                byte[] bytes = params.getBytes();
                params = Base64Encode.encode(bytes);
            }

            param = this.StringSignAes(params);
            JSONObject json = new JSONObject();
            json.put("param", param);
            json.put("sdk_ver", "1.86.57");
            param = json.toString();
            return param;
        } catch (JSONException ex) {
            return "";
        }
    }

    public String map2json2(Map<String, Object> maps) {
        StringBuilder jsonBuffer = (new StringBuilder()).append("{");
        if (maps != null && maps.size() > 0) {
            Iterator iterator = maps.keySet().iterator();

            while (iterator.hasNext()) {
                Object object = iterator.next();
                jsonBuffer.append("\"" + object + "\"");
                jsonBuffer.append(":");
                String temp_val = maps.get(object).toString();
                if (TextUtils.isEmpty(temp_val) || !temp_val.startsWith("{")) {
                    jsonBuffer.append("\"" + maps.get(object) + "\"");
                } else {
                    jsonBuffer.append(maps.get(object));
                }

                jsonBuffer.append(",");
            }

            jsonBuffer.setCharAt(jsonBuffer.length() - 1, '}');
        } else {
            jsonBuffer.append("}");
        }

        return jsonBuffer.toString();
    }

    public String map2json3(Map<String, Object> maps) {
        StringBuilder jsonBuffer = (new StringBuilder()).append("{");
        if (maps != null && maps.size() > 0) {
            Iterator iterator = maps.keySet().iterator();

            while (iterator.hasNext()) {
                Object object = iterator.next();
                if (object.equals("action")) {
                    jsonBuffer.append("\"" + object + "\"");
                    jsonBuffer.append(":");
                    String temp_val = maps.get(object).toString();
                    if (TextUtils.isEmpty(temp_val) || !temp_val.startsWith("{")) {
                        jsonBuffer.append(maps.get(object));
                    } else {
                        jsonBuffer.append(maps.get(object));
                    }
                } else {
                    jsonBuffer.append("\"" + object + "\"");
                    jsonBuffer.append(":");
                    DreamLogUtil.d("MgMoBiBaseServer", "map2json3: key:" + object);
                    String temp_val = maps.get(object).toString();
                    if (TextUtils.isEmpty(temp_val) || !temp_val.startsWith("{")) {
                        jsonBuffer.append("\"" + maps.get(object) + "\"");
                    } else {
                        jsonBuffer.append(maps.get(object));
                    }
                }

                jsonBuffer.append(",");
            }

            jsonBuffer.setCharAt(jsonBuffer.length() - 1, '}');
        } else {
            jsonBuffer.append("}");
        }

        return jsonBuffer.toString();
    }

    public LinkedHashMap<String, Object> baiduBiddingSuccess(int ecpm, int adn) {
        LinkedHashMap<String, Object> param = new LinkedHashMap();
        param.put("ecpm", Integer.valueOf(ecpm));
        param.put("adn", Integer.valueOf(adn));
        param.put("ad_t", Integer.valueOf(1));
        param.put("ad_time", Long.valueOf(System.currentTimeMillis() / 1000L));
        param.put("bid_t", Integer.valueOf(3));
        return param;
    }

    public void toAction(Context context, DownLoadManager downloadManager, DreamAdInfo.DataDTO dto) {
        try {
            Log.d("MgMoBiBaseServer", "toAction:跳转");
            int adOperationType = dto.getActype();
            Log.d("MgMoBiBaseServer", "toAction: adOperationType:" + adOperationType);
            if (adOperationType == 2) {
                downloadManager.createDownLoadManager(context, dto.getLink(), dto.getAppname());
                Toast.makeText(context, "正在下载...", Toast.LENGTH_SHORT).show();
                DreamInfoGlobal.getInstance().mgMoBiAdInfoMap.put("" + downloadManager.downloadId, dto);
                DreamInfoGlobal.getInstance().packageNameList.add(dto);
                DreamInfoDispatcher.dispatcherResult("uploadStartDown", dto);
            } else {

                if (!dto.getDeeplink().isEmpty()) {
                    Log.d("MgMoBiBaseServer", "toAction: a");
                    try {
                        Uri deeplinkUri = Uri.parse(dto.getDeeplink());
                        Intent intent = new Intent("android.intent.action.VIEW", deeplinkUri);
                        intent.setFlags(805306368);
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        // deeplink could not be opened, fall back to the plain link
                        Uri linkUri = Uri.parse(dto.getLink());
                        Intent linkIntent = new Intent("android.intent.action.VIEW", linkUri);
                        linkIntent.setFlags(805306368);
                        context.startActivity(linkIntent);
                    }
                    Log.d("MgMoBiBaseServer", "toAction: b");

                } else if (!dto.getLink().isEmpty()) {
                    Uri linkUri = Uri.parse(dto.getLink());
                    Intent linkIntent = new Intent("android.intent.action.VIEW", linkUri);
                    linkIntent.setFlags(805306368);
                    context.startActivity(linkIntent);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
