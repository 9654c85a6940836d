/*
 * Declares a provider with two calls: init takes a Context, and playVideo takes a Context, an
 * RxManager, an observable that yields a response wrapping CourseVideoInfor, and a PlayVideoQO,
 * and returns nothing.
 */
package com.norsatec.common_lib.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.norsatec.common_lib.base.baserx.RxManager;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.PlayVideoQO;

import rx.Observable;

/**
 * 播放服务（路由 "/player/PlayerService"），由应用模块实现，供练习模块播放解析视频
 */
public interface PlayerService extends IProvider {

    void init(Context context);

    void playVideo(Context context, RxManager rxManager, Observable<ComRespose<CourseVideoInfor>> observable, PlayVideoQO playVideoQO);
}
