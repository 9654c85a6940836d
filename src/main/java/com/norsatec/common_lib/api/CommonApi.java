package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.FeedbackBody;
import com.norsatec.common_lib.bean.home.LocationBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 公共模块api
 */
public interface CommonApi {

    /**
     * 意见反馈
     */
    @POST("common/feedback")
    Observable<ComRespose<Object>> doFeedback(@Body FeedbackBody feedbackBody);

    /**
     * 上传 定位信息（扫码验证）
     */
    @POST("common/location")
    Observable<ComRespose<Object>> doLocation(@Body LocationBean locationBean);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("common/logout")
    Observable<ComRespose<Object>> loginOut(@Header("Authorization") String authorization,
                                           @Field("accessToken") String accessToken,
                                           @Field("memberId") String memberId);

    /**
     * 修改密码
     * 两个修改密码界面都按（新密码，旧密码）的顺序传入，经 presenter、model 原样转到这里，
     * 所以第一个参数是新密码，第二个是旧密码。
     */
    @FormUrlEncoded
    @POST("common/updatePassword")
    Observable<ComRespose<Object>> updatePWD(@Field("newPassword") String newPassword,
                                            @Field("oldPassword") String oldPassword);
}
