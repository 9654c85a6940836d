/*
 * Stores the logged-in user's tokens, ids, account, remember-login flag and a Base64 QR image in
 * one private SharedPreferences file, which clearUserInfo empties in full. Login state has no key
 * of its own: isLogin is true whenever a non-empty access token is saved. Writes use commit, which
 * returns only after the data is stored.
 */
package com.norsatec.common_lib.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;

/**
 * 登录用户的数据（退出登录时清除）
 */
public class UserPreference {
    private static final String FILE_NAME = "user_preference";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_TOKEN_TYPE = "token_type";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_LOGIN_STATE = "save_login_state";
    private static final String KEY_QR_CODE = "qr_code";

    private static SharedPreferences sp() {
        return AppUtils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录返回的令牌和用户信息
     */
    public static void setTokenInfo(TokenBean tokenBean) {
        // The three token fields are always written; a null field from the bean removes its key,
        // because putString with null acts as remove.
        SharedPreferences.Editor editor = sp().edit()
                .putString(KEY_ACCESS_TOKEN, tokenBean.getAccess_token())
                .putString(KEY_TOKEN_TYPE, tokenBean.getToken_type())
                .putString(KEY_REFRESH_TOKEN, tokenBean.getRefresh_token());
        TokenBean.UserInfoBean userInfo = tokenBean.getUserInfo();
        // Without userInfo, the ids, account and play token from an earlier login stay as they
        // were.
        if (userInfo != null) {
            editor.putString(KEY_USER_ID, userInfo.getUserId())
                    .putString(KEY_MEMBER_ID, userInfo.getMemberId())
                    .putString(KEY_ACCOUNT, userInfo.getAccount())
                    .putString(KEY_TOKEN, userInfo.getToken());
        }
        // One commit writes all the fields together.
        editor.commit();
    }

    /**
     * 刷新令牌后更新
     */
    public static void updateAccessToken(String accessToken, String tokenType, String refreshToken) {
        // The access token is always replaced, while an empty type or refresh token keeps the
        // saved one; for example, a refresh reply without refresh_token keeps the previous refresh
        // token.
        SharedPreferences.Editor editor = sp().edit().putString(KEY_ACCESS_TOKEN, accessToken);
        if (!TextUtils.isEmpty(tokenType)) {
            editor.putString(KEY_TOKEN_TYPE, tokenType);
        }
        if (!TextUtils.isEmpty(refreshToken)) {
            editor.putString(KEY_REFRESH_TOKEN, refreshToken);
        }
        editor.commit();
    }

    /**
     * 是否已登录（保存有访问令牌）
     */
    public static boolean isLogin() {
        // An empty string counts as logged out, the same as a missing key.
        return !TextUtils.isEmpty(getAccessToken());
    }

    public static String getAccessToken() {
        return sp().getString(KEY_ACCESS_TOKEN, null);
    }

    public static String getTokenType() {
        return sp().getString(KEY_TOKEN_TYPE, null);
    }

    public static String getRefreshToken() {
        return sp().getString(KEY_REFRESH_TOKEN, null);
    }

    /**
     * 播放 token
     */
    public static String getToken() {
        // Stored under its own key, apart from the access token; it is written by setTokenInfo
        // from userInfo or by setToken.
        return sp().getString(KEY_TOKEN, null);
    }

    public static void setToken(String token) {
        sp().edit().putString(KEY_TOKEN, token).commit();
    }

    public static String getUserId() {
        return sp().getString(KEY_USER_ID, null);
    }

    public static String getMemberId() {
        return sp().getString(KEY_MEMBER_ID, null);
    }

    public static String getAccount() {
        return sp().getString(KEY_ACCOUNT, null);
    }

    /**
     * 是否记住登录（下次启动自动进入）
     */
    public static boolean getSaveLoginState() {
        // false when never set.
        return sp().getBoolean(KEY_LOGIN_STATE, false);
    }

    public static void saveLoginState(boolean save) {
        sp().edit().putBoolean(KEY_LOGIN_STATE, save).commit();
    }

    /**
     * 保存的二维码图片，没有时为 null
     */
    public static Bitmap getQRCodeBitmap() {
        // A missing or empty value gives null without decoding.
        String base64 = sp().getString(KEY_QR_CODE, null);
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, which is caught;
            // decodeByteArray returns null for bytes that are not an image.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 保存二维码图片（Base64 编码的图片数据，getCMiniCode 的返回）
     */
    public static void setQRCode(String base64) {
        // Kept as text and decoded on every read; passing null removes the image.
        sp().edit().putString(KEY_QR_CODE, base64).commit();
    }

    /**
     * 清除登录用户的全部数据
     */
    public static void clearUserInfo() {
        // Also clears the remember-login flag and the QR image; the PublicPreference settings are
        // not touched.
        sp().edit().clear().commit();
    }
}
