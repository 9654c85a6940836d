package com.renvenia.sqtwin.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.renvenia.sqtwin.ui1.course.bean.SaveCommonUseClassDto;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 应用自身的接口（Api.getDefault()）：常用班型设置
 */
public interface ApiService {

    /**
     * 用户的常用班型
     */
    @GET("course/findCommonUseClass")
    Observable<ComRespose<List<ClassInforBean>>> findCommonUseClass(@Query("projectId") String memberId,
                                                                    @Query("clientCode") String clientCode);

    /**
     * 可加入常用的班型
     */
    @GET("course/findEnableAddClass")
    Observable<ComRespose<List<ClassInforBean>>> findEnableAddClass(@Query("clientCode") String clientCode);

    /**
     * 保存常用班型
     */
    @POST("course/updateCommonUseClass")
    Observable<ComRespose<Object>> updateClass(@Body SaveCommonUseClassDto body);
}
