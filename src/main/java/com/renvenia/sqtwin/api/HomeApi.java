/*
 * Declares the home-screen endpoints as Retrofit GET calls that return RxJava Observables, with
 * paths relative to the base address of the service builder. Every result arrives wrapped in
 * ComRespose. Paging for recommended courses uses the pageNum and pageSize query values that the
 * caller passes.
 */
package com.renvenia.sqtwin.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NewYearInfo;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 首页模块api（广告、公告、版本、新年视频、小程序码、到期提醒、推荐课程）
 */
public interface HomeApi {

    /**
     * 新版首页广告（轮播、底部、单词、AI）
     */
    @GET("home/banner")
    Observable<ComRespose<ArrayList<BannerBean>>> getBannerUi2();

    /**
     * 旧版首页广告（含快捷入口）
     */
    @GET("home/bannerV1")
    Observable<ComRespose<ArrayList<BannerBean>>> getBanner();

    /**
     * 指定类型的最新一条消息（app_home_notice 首页公告，system 系统广播）
     */
    @GET("home/message")
    Observable<ComRespose<MessageInfoBean>> getMessage(@Query("typeCode") String typeCode);

    /**
     * 版本检查：version 为当前版本号，已是最新时 data 为空
     */
    @GET("home/checkVersion")
    Observable<ComRespose<VersionInforBean>> checkVersion(@Query("version") int version,
                                                          @Query("clientCode") String clientCode);

    /**
     * Takes no parameters and returns a NewYearInfo wrapped in ComRespose, like the other calls
     * here.
     */
    @GET("home/newYearVideo")
    Observable<ComRespose<NewYearInfo>> getNewYearVideo();

    /**
     * 小程序码（Base64 图片）
     */
    @GET("home/miniCode")
    Observable<ComRespose<String>> getCMiniCode();

    /**
     * 账号到期提醒：临近到期时 data 为提示文字，否则为空
     */
    @GET("account/expireTime")
    Observable<ComRespose<Object>> findUserExpireTime();

    /**
     * 搜索页推荐课程
     */
    @GET("course/recommend")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getRecommendCourse(@Query("pageNum") int pageNum,
                                                                               @Query("pageSize") int pageSize);
}
