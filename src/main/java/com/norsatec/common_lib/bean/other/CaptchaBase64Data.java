/*
 * Holds one graphic captcha: the image as a Base64 string and the token that ties a typed answer
 * to that image, each with a getter and setter.
 */
package com.norsatec.common_lib.bean.other;

/**
 * 图形验证码
 */
public class CaptchaBase64Data {

    private String captchaToken; //验证码标识，登录时带上
    private String captchaBase64; //验证码图片 base64

    public String getCaptchaToken() {
        return captchaToken;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public String getCaptchaBase64() {
        return captchaBase64;
    }

    public void setCaptchaBase64(String captchaBase64) {
        this.captchaBase64 = captchaBase64;
    }
}
