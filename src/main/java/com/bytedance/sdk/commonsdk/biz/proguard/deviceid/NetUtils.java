/*
 * Helpers for IPv4 addresses and host lookups. ipToInt packs a dotted address into a 32-bit int,
 * and isIpInRange compares three such values as unsigned numbers. resolveHostAddress strips two
 * substrings from a host name and resolves it through InetAddress. fetchPublicIp requests a
 * configured URL and returns the first regex match in the response body. Lookup and I/O failures
 * are printed and yield an empty string, and a parse error makes ipToInt return 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetUtils {
    public static String logTag = StringDecoder.decode("", "");

    public static int ipToInt(String ipAddress) {
        byte[] bytes;
        try {
            final String[] addressBytes = ipAddress.split(StringDecoder.decode("", ""));
            int length = addressBytes.length;
            bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                // Each part is parsed and masked to its low 8 bits, so 300 becomes 44; a
                // non-numeric part makes the whole address 0.
                bytes[i] = (byte) (Integer.parseInt(addressBytes[i]) & 0xff);
            }
        } catch (Exception e) {
            bytes = new byte[4];
        }
        return (bytes[3] & 0xff) | (bytes[2] << 8 & 0xff00) | (bytes[1] << 16 & 0xff0000)
                | (bytes[0] << 24 & 0xff000000);
    }


    /**
     * 网络域名解析出ip地址
     */
    public static String resolveHostAddress(String host) {
        String ip = "";
        try {
            // An unresolvable host is printed and leaves ip as the empty string.
            InetAddress inetAddress = InetAddress.getByName(host.replace(StringDecoder.decode("", ""), "")
                    .replace(StringDecoder.decode("", ""), ""));
            ip = inetAddress.getHostAddress();
            LogUtils.logDebugMessage(logTag, StringDecoder.decode("", "") + host
                    + StringDecoder.decode("", "") + ip);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static boolean isIpInRange(String ipAddress, String ipFrom, String ipTo) {
        int ipNum = ipToInt(ipAddress) ^ Integer.MIN_VALUE;
        int ipFromNum = ipToInt(ipFrom) ^ Integer.MIN_VALUE;
        int ipToNum = ipToInt(ipTo) ^ Integer.MIN_VALUE;
        return ipNum >= ipFromNum && ipNum <= ipToNum;
    }

    // 获取公网ip
    public static String fetchPublicIp() {
        String externalIP = "";
        String urlStr = StringDecoder.decode("", "");
        InputStream is = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Only an HTTP 200 response is read. Its lines are joined again with newlines and the
            // first pattern match is taken, so a body with no match or any IOException yields an
            // empty string.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StringDecoder.decode("", "")));
                StringBuilder stringBuilder = new StringBuilder();
                String temp;
                while ((temp = reader.readLine()) != null) {
                    stringBuilder.append(temp + "\n");
                }
                Pattern p = Pattern.compile(StringDecoder.decode("", ""));
                Matcher m = p.matcher(stringBuilder.toString());
                if (m.find()) {
                    externalIP = m.group();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is logged at error level whether or not it is empty.
        LogUtils.logErrorMessage(StringDecoder.decode("", ""), externalIP);
        return externalIP;
    }
}
