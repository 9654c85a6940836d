package com.renvenia.sqtwin.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NetWorkBean;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.other.CaptchaBase64Data;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 登录模块api（登录、验证码、绑定手机、网络信息上报）
 */
public interface LoginApi {

    /**
     * 登录，返回不带 ComRespose 外壳的 TokenBean；code、captchaToken 为空时不传
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<TokenBean> login(@Field("account") String account,
                                @Field("password") String password,
                                @Field("code") String code,
                                @Field("captchaToken") String captchaToken);

    /**
     * 图形验证码（Base64 图片）
     */
    @GET("auth/captcha")
    Observable<ComRespose<CaptchaBase64Data>> createCaptchaBase64(@Query("width") int width,
                                                                  @Query("height") int height);

    /**
     * 发送绑定手机的短信验证码（此时登录信息尚未保存，身份由参数带上）
     */
    @FormUrlEncoded
    @POST("auth/sendSms")
    Observable<ComRespose<Object>> sendSms(@Header("Authorization") String authorization,
                                           @Field("phone") String phone);

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("auth/bindPhone")
    Observable<ComRespose<Object>> bindPhone(@Header("Authorization") String authorization,
                                             @Field("phone") String phone,
                                             @Field("userId") String userId,
                                             @Field("code") String code);

    /**
     * 上报网络检测信息
     */
    @POST("common/netWorkInfo")
    Observable<ComRespose<Object>> doNetWorkInfo(@Body NetWorkBean netWorkBean);
}
