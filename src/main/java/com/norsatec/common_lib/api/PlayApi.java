package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayBatchDto;
import com.norsatec.common_lib.bean.playvideo.PlayVideoQO;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 播放模块
 *
 */
public interface PlayApi {

    /**
     * 播放器
     *
     */
    @POST("play/video")
    Observable<ComRespose<CourseVideoInfor>> doPlay(@Body PlayVideoQO playVideoQO);


    /**
     * 简化播放
     *
     */
    @POST("play/simplePlay")
    Observable<ComRespose<CourseVideoInfor>> doSimplePlay(@Body PlayVideoQO playVideoQO);


    /**
     *结束播放
     */
    @POST("play/endPlayBatchV2")
    Observable<ComRespose<Object>> endPlayBatch(@Body EndPlayBatchDto endPlayBatchDto);


    /**
     * 获取 机构播放源
     */
    @FormUrlEncoded
    @POST("play/getAgencyPlaySource")
    Observable<ComRespose<Integer>> getAgencyPlaySource(@Field("courseId") Integer courseId);
}
