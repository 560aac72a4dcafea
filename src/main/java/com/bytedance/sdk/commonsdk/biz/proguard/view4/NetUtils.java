/*
 * Static helpers for IPv4 addresses and basic network checks: finding this device's address from
 * its network interfaces or Wi-Fi, resolving a host name, running a one-packet ping and reading
 * its round-trip time, fetching the public address over HTTPS, and converting and comparing dotted
 * IPv4 strings. No state is shared. The methods stand alone, except that ping's newline-joined
 * output is the form parsePingTime reads, and the comparison helpers rest on ipToInt or
 * ipToUnsignedLong. Most failures are swallowed and reported as null, an empty string or four zero
 * bytes rather than thrown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetUtils {
    private static final String TAG = "NetUtils";

    /**
     * 获取本机非局域网的IPv4地址（每个网卡只看第一个地址）
     */

    public static String getLocalIp() {
        // Holds the first address of the latest interface examined, so when no interface qualifies
        // the method still returns that fallback, which may be a loopback, site-local or IPv6
        // address. It stays null only when no interface has an address or listing the interfaces
        // fails.
        String ip = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                // 没有地址的网卡跳过
                if (!inet.hasMoreElements()) {
                    continue;
                }
                // Only the first address of each interface is tested, so an IPv4 address listed
                // after an IPv6 one on the same interface is never considered.
                InetAddress ip4 = inet.nextElement();
                ip = ip4.getHostAddress();
                // A colon appears only in IPv6 text, so this test accepts an IPv4 address outside
                // the loopback and private site-local ranges, and the loop stops at the first such
                // address.
                if (!ip4.isSiteLocalAddress() && !ip4.isLoopbackAddress() && ip4.getHostAddress().indexOf(":") == -1) {
                    ip = ip4.getHostAddress();
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }


    /**
     * Runs the system ping binary once and returns its whole output with every line ending in a
     * newline, the form parsePingTime splits; a nonzero exit status, an I/O error or an interrupt
     * gives null.
     */
    public static String ping(String host, int timeout) {
        Process process = null;
        try {
            // Runtime.exec(String) splits the command on whitespace, so host must be a single
            // token; -c 1 sends one echo request, and the timeout is passed to -w unchanged.
            String command = "ping -c 1 -w " + (timeout) + " " + host;
            LogUtil.debug4(TAG, "----ping command-----" + command + "\n");
            process = Runtime.getRuntime().exec(command);
            // waitFor blocks the calling thread until ping exits, and only then is the output
            // read.
            int status = process.waitFor();
            LogUtil.debug4(TAG, "----ping status-----" + status + "\n");
            if (status == 0) {
                InputStream input = process.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(input));
                StringBuilder buffer = new StringBuilder();
                String line = "";
                while ((line = in.readLine()) != null) {
                    buffer.append(line);
                    buffer.append("\n");
                }
                in.close();
                input.close();
                return buffer.toString();
            } else {
                return null;
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    public static String resolveHost(String host) {
        String result = "";

        try {
            final InetAddress inetHost = InetAddress.getByName(host.replace("http://", "").replace("https://", ""));
            result = inetHost.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        // Returns the empty string, not null, when the name cannot be resolved.
        return result;
    }

    /**
     * 获取本机网络IP
     */
    public static String getNetworkIp(Context context) {
        // Chooses the source by the active network type: on mobile data it returns the first
        // non-loopback IPv4 address across all interfaces, and on Wi-Fi it converts WifiInfo's
        // integer. No active network, a disconnected one, any other type, or a mobile scan that
        // finds nothing gives null.
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface nif = en.nextElement();
                        Enumeration<InetAddress> inet = nif.getInetAddresses();
                        while (inet.hasMoreElements()) {
                            InetAddress ip = inet.nextElement();
                            if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                                return ip.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager)
                        context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                return intToIp(ipAddress);
            }
        }
        return null;
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    // 字符串IP地址转为int型
    public static int ipToInt(String ipAddr) {
        byte[] bytes = ipToBytes(ipAddr);
        int ret = 0;
        for (int i = 0; i < 4; i++) {
            int b = bytes[i] & 0xFF;
            ret |= b << 8 * (3 - i);
        }
        return (ret);
    }

    //字符串IP地址转为byte型
    public static byte[] ipToBytes(String ipOrMask) {
        try {
            // Each dotted part becomes one byte, and & 255 keeps only its low eight bits, so 256
            // becomes 0; the array holds as many bytes as there are parts.
            String[] parts = ipOrMask.split("\\.");
            byte retVal[] = new byte[parts.length];
            for (int i = 0; i < parts.length; i++) {
                retVal[i] = (byte) (Integer.parseInt(parts[i]) & 255);
            }
            return retVal;
        } catch (Exception localException) {
            // Any parse failure, such as a non-numeric part or a null string, yields four zero
            // bytes, which ipToInt reads as 0.0.0.0.
            return new byte[4];
        }
    }

    /**
     * ip地址比较
     */
    public static int compareIp(String ip1, String ip2) {

        int ip1Int = ipToInt(ip1) ^ Integer.MIN_VALUE;
        int ip2Int = ipToInt(ip2) ^ Integer.MIN_VALUE;

        // The sign is the reverse of the Comparator convention: a greater first address returns
        // -1, as in the example above.
        if (ip1Int > ip2Int) {
            return -1;
        } else if (ip1Int < ip2Int) {
            return 1;
        }

        return 0;
    }

    /**
     * 提取出Ip
     */
    public static String extractIp(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Matches four dotted numbers, each from 0 to 255; the loop keeps the last match in the
        // string, and null means there was none.
        String regEx = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(str);

        String ipAddress = null;
        while (mat.find()) {
            ipAddress = mat.group();
        }

        return ipAddress;
    }

    /**
     * 判断ip是否在范围内
     */
    public static boolean isIpInRange(String ipAddr, String startIp, String endIp) {

        // Bounds are inclusive and compared as the unsigned values from ipToInt.
        int ip = ipToInt(ipAddr) ^ Integer.MIN_VALUE;
        int start = ipToInt(startIp) ^ Integer.MIN_VALUE;
        int end = ipToInt(endIp) ^ Integer.MIN_VALUE;

        if (ip >= start && ip <= end) {
            return true;
        }

        return false;
    }

    // 字符串ip地址转为无符号整型,每个点分十进制之间独立取每个段的值，然后加权
    public static long ipToLong(String ipAddr) {
        String[] ips = ipAddr.trim().split("\\.");
        return (1l * Integer.parseInt(ips[0]) * 256 * 256 * 256 + Integer.parseInt(ips[1]) * 256L * 256L + Integer.parseInt(ips[2]) * 256L + Integer.parseInt(ips[3]));
    }

    // 判断IP是否在某个ip段内
    // 如192.168.3.6 是否在192.168.0.0-192.168.24.255 内
    public static boolean isIpInSection(String ip, String ipSection) {
        ipSection = ipSection.trim();
        ip = ip.trim();
        // The text before the first hyphen is the start and the text after it is the end, both
        // inclusive; without a hyphen, indexOf returns -1 and substring throws.
        int idx = ipSection.indexOf('-');
        String beginIP = ipSection.substring(0, idx);
        String endIP = ipSection.substring(idx + 1);
        return ipToUnsignedLong(beginIP) <= ipToUnsignedLong(ip) && ipToUnsignedLong(ip) <= ipToUnsignedLong(endIP);
    }

    // 字符串ip地址转为无符号整型：java中的int是有符号整型，所以当31位为1时，值为负数
    // IP地址映射到一个非负数的区间[0 255.255.255.255]，而不是[-2147483648 2147483647]
    public static long ipToUnsignedLong(String ipAddr) {
        String[] ips = ipAddr.trim().split("\\.");
        long ret = 0;
        for (int i = 0; i < 4; i++) {
            int ip = Integer.parseInt(ips[i]);
            ret = (ret << 8) | ip;
        }
        return ret;
    }

    /**
     * 获取当前公网 IP 地址 (ipv4)
     */
    public static String fetchPublicIp() {
        // Sends a GET to a fixed HTTPS JSON endpoint and returns the first IPv4-looking text in
        // the body without parsing the JSON. A non-200 reply, an I/O error or no match leaves the
        // empty string. The call blocks on the network, which Android rejects on the main thread.
        String ip = "";
        URL infoUrl = null;
        InputStream inStream = null;
        HttpURLConnection httpConnection = null;
        try {
            infoUrl = new URL("https://ip.useragentinfo.com/json");
            URLConnection connection = infoUrl.openConnection();
            httpConnection = (HttpURLConnection) connection;
            int responseCode = httpConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                inStream = httpConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                StringBuilder strBuilder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    strBuilder.append(line + "\n");
                }
                String html = strBuilder.toString();
                //获取ip
                final String ipRegex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
                Pattern pattern = Pattern.compile(ipRegex);
                Matcher matcher = pattern.matcher(html);
                if (matcher.find()) {
                    ip = matcher.group();
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                // If the connection was never opened, httpConnection is null here, and the generic
                // catch below absorbs the resulting NullPointerException.
                httpConnection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.error5("getNetIp", ip);
        return ip;
    }

    /**
     * 解析ping命令返回的信息
     */
    public static String parsePingTime(String info) {
        // Expects the newline-joined text from ping; input without a newline is not scanned and
        // gives null.
        if (TextUtils.isEmpty(info)) {
            return null;
        }

        String timeStr = null;
        String results[];
        if (info.contains("\n")) {
            results = info.split("\n");
            for (String result : results) {
                // Keeps everything after time= on a matching line, so "icmp_seq=1 ttl=57 time=12.3
                // ms" gives "12.3 ms"; a later matching line overwrites an earlier one.
                if (result.contains("time=")) {
                    timeStr = result.substring(result.indexOf("time=") + 5);
                    LogUtil.info4(TAG, timeStr);
                }
            }
        }
        return timeStr;
    }
}
