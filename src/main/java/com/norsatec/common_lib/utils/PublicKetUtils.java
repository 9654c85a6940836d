/*
 * Supplies a device identifier formatted as a colon-separated lowercase hex MAC. It uses the eth0
 * hardware address when that can be read. Otherwise it uses a random address generated once and
 * kept in private preferences, so the fallback stays the same across calls until app data is
 * cleared.
 */
package com.norsatec.common_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norsatec.common_lib.utils.baseUtils.AppUtils;

import java.net.NetworkInterface;
import java.util.Locale;
import java.util.Random;

/**
 * 设备标识
 */
public class PublicKetUtils {
    private static final String FILE_NAME = "public_preference";
    private static final String KEY_SERIAL = "key_deviceSerial";

    /**
     * 有线网卡（eth0）的 MAC 地址，作为设备序列号随请求发送。
     * 没有有线网卡时用本机首次生成并保存的序列号（同样的格式）
     */
    public static String getWireMacAddr() {
        try {
            NetworkInterface eth0 = NetworkInterface.getByName("eth0");
            if (eth0 != null) {
                byte[] mac = eth0.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    return toMac(mac);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when eth0 is absent, has no address, or the lookup throws.
        SharedPreferences sp = AppUtils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String serial = sp.getString(KEY_SERIAL, null);
        if (serial == null) {
            byte[] mac = new byte[6];
            new Random().nextBytes(mac);
            // Clears the multicast bit and sets the locally administered bit. The generated value
            // is then a unicast local address and can never equal a vendor-assigned one.
            mac[0] = (byte) ((mac[0] & 0xFC) | 0x02); //本地管理地址
            serial = toMac(mac);
            sp.edit().putString(KEY_SERIAL, serial).apply();
        }
        return serial;
    }

    private static String toMac(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // Each byte is printed unsigned in two digits, so -1 prints "ff" and 10 prints "0a".
            sb.append(String.format(Locale.US, "%02x", mac[i]));
        }
        return sb.toString();
    }
}
