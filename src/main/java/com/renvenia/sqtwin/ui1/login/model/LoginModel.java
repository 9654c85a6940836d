/*
 * Supplies data for the old login screen. Most methods wrap one call on a service from the
 * inherited api field and apply RxSchedulers.io_main, so nothing is sent until someone subscribes.
 * checkDNSInfor makes no API call. It defers collectNetWorkInfo with fromCallable, so the
 * interface scan and the ping run at subscription, on the same scheduler. getVersionCode and
 * collectNetWorkInfo are static so other models can reuse them without an instance.
 */
package com.renvenia.sqtwin.ui1.login.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renvenia.sqtwin.api.HomeApi;
import com.renvenia.sqtwin.api.LoginApi;
import com.renvenia.sqtwin.app.BaseApplication;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.login.contract.LoginContract;
import com.renvenia.sqtwin.utils.pingnetutil.PingIpHelper;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NetWorkInfo;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import rx.Observable;

/**
 * 旧版登录。网络检测与版本号的取法新版登录（LoginUi2Model）也用。
 */
public class LoginModel extends InitModel implements LoginContract.Model {

    @Override
    public Observable<TokenBean> getLoginRequest(String account, String password) {
        return api.getApiService(LoginApi.class).login(account, password, null, null)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<VersionInforBean>> updateVersion() {
        // MainMustModel.UpdateVersion sends the same two arguments, so changes to this request
        // belong in both places.
        return api.getApiService(HomeApi.class).checkVersion(getVersionCode(), "100")
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<NetWorkInfo> checkDNSInfor() {
        // Any exception thrown while collecting reaches the subscriber's onError, not the caller.
        return Observable.fromCallable(LoginModel::collectNetWorkInfo)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> onSendSMS(String authorization, String phone) {
        return api.getApiService(LoginApi.class).sendSms(authorization, phone)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> onBindPhone(String authorization, String phone, String userId, String code) {
        return api.getApiService(LoginApi.class).bindPhone(authorization, phone, userId, code)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 当前应用的版本号
     */
    public static int getVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // This only happens if the package lookup fails, and the server then receives 0 as the
            // version.
            return 0;
        }
    }

    /**
     * 本机网络信息：时间、运营商（或网络类型）、IP、DNS、到服务器的连通情况、定位地址。
     * 没有写死的外部地址：连通情况 ping 的是应用配置的服务器主机，华为、阿里两项都是它的结果。
     */
    public static NetWorkInfo collectNetWorkInfo() {
        Context context = BaseApplication.getAppContext();
        NetWorkInfo info = new NetWorkInfo();
        // Locale.CHINA fixes the digit and calendar format, so the timestamp looks the same on
        // every device locale.
        info.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String networkName = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // The carrier name comes first. It is empty on a device without a SIM, so the next
            // step falls back to the active network's type name, such as WIFI, or 无网络 when nothing
            // is connected.
            networkName = tm.getNetworkOperatorName();
        }
        if (TextUtils.isEmpty(networkName) && cm != null) {
            NetworkInfo active = cm.getActiveNetworkInfo();
            networkName = active == null ? "无网络" : active.getTypeName();
        }
        info.setNetworkName(networkName);
        info.setIp(getIpAddress());
        info.setDns(getDns(cm));

        // Only the host is pinged. Scheme, port and path are dropped by Uri.getHost, and an empty
        // or unparsable base address gives the not-configured message.
        String host = TextUtils.isEmpty(GlobalContent.MODULE_PATH.BASE_URL) ? null
                : Uri.parse(GlobalContent.MODULE_PATH.BASE_URL).getHost();
        String ping = TextUtils.isEmpty(host) ? "未配置服务地址" : PingIpHelper.pingIp(host);
        info.setHwInfo(ping);
        info.setAlInfo(ping);

        // The location is whatever was last stored under AMapLocation in the config preferences,
        // or an empty string if nothing was stored.
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        info.setLocation(sp.getString("AMapLocation", ""));
        return info;
    }

    private static String getIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces are listed.
            // Any exception, including none being listed, yields an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    private static String getDns(ConnectivityManager cm) {
        if (cm == null) {
            return "";
        }
        // With no active network or no link properties the result is an empty string, not an
        // error.
        Network network = cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        if (properties == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The DNS servers are joined with single commas and no trailing comma. Two servers give
        // their two host addresses with one comma between them.
        for (InetAddress address : properties.getDnsServers()) {
            if (sb.length() > 0) sb.append(",");
            sb.append(address.getHostAddress());
        }
        return sb.toString();
    }
}
