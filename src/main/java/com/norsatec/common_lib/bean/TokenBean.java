/*
 * Reply to a login or token refresh. success, code and msg are public fields, the token fields are
 * private with getters, and userInfo nests the account details. TokenInterceptor.refresh reads
 * success and access_token, then saves access_token, token_type and refresh_token together. Field
 * names keep the snake_case keys, so getters read like getAccess_token.
 */
package com.norsatec.common_lib.bean;

/**
 * 登录返回（令牌）
 * 失败时 success 为 false，code/msg 说明原因（"001025" 需要图形验证码）。
 */
public class TokenBean {
    public boolean success;//是否成功
    public String code;//返回码
    public String msg;//提示信息

    private String access_token;//访问令牌
    private String token_type;//令牌类型（如 "bearer "），请求头为 token_type + access_token
    private String refresh_token;//刷新令牌
    /**
     * Seconds as a long; stays 0 when absent.
     */
    private long expires_in;//有效期（秒）
    private UserInfoBean userInfo;//用户信息

    /**
     * There is no setter for success, so it is set only by deserialization or direct field
     * assignment.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 登录用户信息
     */
    public static class UserInfoBean {
        /**
         * Held as text even though the value is numeric.
         */
        private String userId;//用户id（数字）
        private String memberId;//学员id（播放、反馈等用）
        private String account;//账号
        private String name;//姓名
        private String token;//播放token
        /**
         * A missing value leaves 0, which falls under the optional case, since only 1 and 2 have
         * their own meaning.
         */
        private int mustBind;//绑定手机：1 必须绑定，2 不需要，其他 可选

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getMustBind() {
            return mustBind;
        }

        public void setMustBind(int mustBind) {
            this.mustBind = mustBind;
        }
    }
}
