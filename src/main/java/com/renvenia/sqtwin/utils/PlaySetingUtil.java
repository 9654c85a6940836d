/*
 * Starts course playback. The four public entry points all feed doPlayBase, which builds a
 * PlayVideoQO from stored preferences, picks a request, and subscribes on the RxManager. The
 * request is a replay request, a caller-supplied one, or a play-source lookup chained into doPlay.
 * On success, goVideo either uploads a fresh location and re-runs the whole flow (when the
 * response asks for a scan), or routes to the Huawei or standard player activity. retryNum is
 * static state shared by every call, and reset() clears it and hides the loading dialog on each
 * terminal path.
 */
package com.renvenia.sqtwin.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.player.activity.PlayViewActivity;
import com.renvenia.sqtwin.ui1.player.activity.PlayerHWActivity;
import com.renvenia.sqtwin.widget.ScanDialogHelper;
import com.open.androidtvwidget.baseUi.BaseActivity;
import com.open.androidtvwidget.dialog.LoadingDialog;
import com.open.androidtvwidget.dialog.TipDialog;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.api.CommonApi;
import com.norsatec.common_lib.api.PlayApi;
import com.norsatec.common_lib.base.baserx.RxManager;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.PlayVideoQO;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.location.AMapLocationUtil;
import com.norsatec.common_lib.utils.player.PlaySourceSettingUtil;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.sp.UserPreference;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 播放设置工具类
 * 包含播放前参数设置，播放源选择，数据接口请求，跳转播放界面等逻辑
 * 需要位置服务时会上传定位后重试，并限制重试次数
 */
public class PlaySetingUtil {
    private static final String TAG = "PlaySetingUtil";
    /**
     * Counts location-refresh rounds in the current play attempt. It is static, so it is shared
     * across all callers, and it only returns to 0 through reset().
     */
    private static  int retryNum;//重试次数
    /**
     * With a limit of 2, responses with isScan == 1 trigger at most two location uploads and
     * replays. A third such response shows its notice message instead.
     */
    private static final int MAX_RETRY_NUM=2;//最大重试次数

    /**
     * 免费播
     * @param mContext
     * @param mRxManage
     * @param courseId
     * @param isFreeShow
     */
    public static void  doPlayWithFree(Context mContext, RxManager mRxManage, Integer courseId, boolean isFreeShow) {
        // isFreeShow is passed as videoType 1 or 0. A free show therefore takes the replay branch
        // in doPlayBase, and a non-free one takes the on-demand branch.
        doPlayBase(mContext,  mRxManage, courseId, isFreeShow?1:0, -1, null,null);
    }

    /**
     * 带开始时间的播
     * @param mContext
     * @param mRxManage
     * @param courseId
     * @param startTime
     */
    public static void doPlayWithStartTime(Context mContext, RxManager mRxManage, Integer courseId, int startTime) {
        // Uses videoType 0 with a real start time. On success, the returned CourseVideoInfor gets
        // this value as its close position before the player opens.
        doPlayBase(mContext,  mRxManage, courseId, 0, startTime, null,null);
    }

    /**
     * 使用外部提供的请求和参数播放
     * @param mContext
     * @param mRxManage
     * @param courseId
     */
    public static void doPlayWithObservable(Context mContext, RxManager mRxManage, Integer courseId, Observable<ComRespose<CourseVideoInfor>> getCourseVideoInforObservable, PlayVideoQO playvideoQo) {
        // The caller's observable and QO replace the play-source lookup in doPlayBase. They are
        // also passed along on a location retry, so the same request is reused.
        doPlayBase(mContext,  mRxManage, courseId, 0, -1, getCourseVideoInforObservable,playvideoQo);
    }

    /**
     * 直接调doPlay
     * @param mContext
     * @param mRxManage
     * @param courseId
     * @param videoType
     */
    public static void doPlay(Context mContext, RxManager mRxManage, Integer courseId,int videoType) {
        // -1 marks no start time, so the close position returned by the server is left untouched.
        doPlayBase(mContext,  mRxManage, courseId, videoType, -1, null,null);
    }

    /**
     * 播放前设置基类
     * 根据视频类型和外部是否提供请求，获取播放需要的参数
     *
     * @param mContext
     * @param mRxManage
     * @param courseId              点播/播放的课程id
     * @param videoType             视频类型 0:点播 1:回放 3:直播
     * @param startTime             指代播放位置
     * @param getCourseVideoInforObservable   外部提供的播放请求，为空时按播放源请求
     */
    private static void doPlayBase(Context mContext, RxManager mRxManage, Integer courseId, int videoType, int startTime,Observable<ComRespose<CourseVideoInfor>> getCourseVideoInforObservable,PlayVideoQO playvideoQo) {
        //注册token过期的广播
        mRxManage.on("token_expire", new Action1<String>() {
            @Override
            public void call(String s) {
                // An expired token only clears the retry counter and closes the loading dialog; no
                // tip is shown from here.
                reset();
            }
        });
        showLoading(mContext);
        PlayApi apiService = Api.getInstance().getApiService(PlayApi.class);
        //回放和点播的请求方式不一样
        Observable<ComRespose<CourseVideoInfor>> doPlayObservable=null;
        PlayVideoQO playVideoQO=null;
        // Replay sends a single doPlay request with a freshly built QO, with no play-source lookup
        // and no end-play batch handling.
        if (videoType == 1) {
            //回放
            playVideoQO = getRequestParma(courseId);
            playVideoQO.setType("02");//表示课程回放
            doPlayObservable = apiService.doPlay(playVideoQO);
        } else {
            Observable<ComRespose<CourseVideoInfor>> dealAllObservable = null;
            //外部未提供请求时，先获取播放源再请求播放
            if(getCourseVideoInforObservable!=null){
                dealAllObservable = getCourseVideoInforObservable;
                // goVideo later reads the video type and play source from the caller's QO, not
                // from a freshly built one.
                playVideoQO=playvideoQo;
            }else{
                playVideoQO = getRequestParma(courseId);
                // Read once here, before the lookup, so the chained request uses the preference
                // value from the time of the call.
                int localPlaySource = PublicPreference.getLocalPlaySource();
                PlayVideoQO finalPlayVideoQO = playVideoQO;
                dealAllObservable = apiService.getAgencyPlaySource(courseId).flatMap(new Func1<ComRespose<Integer>, Observable<ComRespose<CourseVideoInfor>>>() {
                    @Override
                    public Observable<ComRespose<CourseVideoInfor>> call(ComRespose<Integer> response) {
                        // A failed lookup is wrapped into a failed CourseVideoInfor response. The
                        // subscriber then handles it the same way as a failed play request.
                        if (response.success) {
                            int source = response.data;
                            Log.i(TAG, "" + source);
                            // Fills the play source on the shared QO from the server's agency
                            // source and the local preference. judgePlaySource later compares that
                            // value against HUAWEI_CLOUD.
                            PlaySourceSettingUtil.getPlaySource(finalPlayVideoQO, source, localPlaySource);
                            return apiService.doPlay(finalPlayVideoQO);
                        }else{
                            Log.e(TAG, response.msg);
                            ComRespose<CourseVideoInfor> comRespose=new ComRespose<>();
                            comRespose.success=false;
                            comRespose.code=response.code;
                            comRespose.msg=response.msg;
                            return Observable.just(comRespose);
                        }
                    }
                });
            }
            // The type argument is the request QO's video type when the target activity is present,
            // otherwise -1.
            doPlayObservable = EndPlayInforManager.dealWithEndPlayBatch(apiService, "100", BasePGActivity.hasContainTargetActivity() ? playVideoQO.getVideoType() : -1, dealAllObservable);
        }
        // Effectively final alias, so the anonymous subscriber can hand the QO to goVideo.
        PlayVideoQO requestPlayVideoQO = playVideoQO;
        mRxManage.add(doPlayObservable.compose(RxSchedulers.io_main()).subscribe(new BaseSubscriber<ComRespose<CourseVideoInfor>>() {
            @Override
            protected void _onNext(ComRespose<CourseVideoInfor> data) {
                if (data.success) {
                    CourseVideoInfor courseVideoInfor = data.data;
                    // For example, a startTime of 120 overwrites the returned close position with
                    // 120, while -1 keeps the server's value.
                    if (startTime != -1) {
                        courseVideoInfor.setClosePosition(startTime);
                    }
                    // Any exception while routing, including a ClassCastException if mContext is
                    // not a BaseActivity, resets state so the loading dialog does not stay up.
                    try {
                        goVideo((BaseActivity) mContext, courseId, videoType, startTime, requestPlayVideoQO, courseVideoInfor,getCourseVideoInforObservable);
                    } catch (Exception e) {
                        reset();
                        e.printStackTrace();
                    }
                } else {
                    reset();
                    // A failure with code 090207 and a message opens the scan dialog, and other
                    // failures with a message show a tip. A failure with an empty message only
                    // resets.
                    if (!TextUtils.isEmpty(data.msg)&&data.getCode().equals("090207")) {
                        showScan(data.msg, (BaseActivity) mContext);
                    }else if (!TextUtils.isEmpty(data.msg)) {
                        TipDialog.getInstance().showTipDialog(mContext, data.msg);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                reset();
                if (!TextUtils.isEmpty(message)) {
                    TipDialog.getInstance().showTipDialog(mContext, message);
                }
            }
        }));
    }

    /**
     * 从sp里面获取一些所需要的token,memberid等
     * @param courseId
     * @return
     */
    private static PlayVideoQO getRequestParma(Integer courseId) {
        // Builds the QO from the wired MAC address, the stored token and the member id. The member
        // id is stored as the project id.
        String macAddress = PublicKetUtils.getWireMacAddr();
        String mToken = UserPreference.getToken();
        String memberId = UserPreference.getMemberId();
        PlayVideoQO playVideoQO = new PlayVideoQO("100", courseId.intValue(), macAddress, mToken);
        playVideoQO.setProjectId(memberId);
        return playVideoQO;
    }

    private static void showLoading(Context context) {
        // The dialog is only shown when none exists, so replays after a location upload do not
        // stack loading dialogs.
        if (LoadingDialog.getmLoadingDialog() == null) {
            LoadingDialog.showDialogForLoading((Activity) context, context.getString(R.string.loading), false);
        }
    }

    private static void hideLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    //接口返回后处理逻辑
    private static void goVideo(BaseActivity mContext, Integer courseId, int videoType, int startTime, PlayVideoQO playVideoQo, CourseVideoInfor courseVideoInfor, Observable<ComRespose<CourseVideoInfor>> getCourseVideoInforObservable) throws Exception {
        //是否需要去位置服务更新位置信息
        if (courseVideoInfor.getIsScan() == 1) {
            //需要走位置服务 并限制重试次数
            if(retryNum<MAX_RETRY_NUM){
                // The count is incremented before the asynchronous refresh. reset() is not called
                // on this path, so both the count and the loading dialog carry into the replayed
                // request.
                retryNum++;
                refreshLocation(mContext, courseId, videoType, startTime, getCourseVideoInforObservable,playVideoQo);
            }else{
                reset();
                TipDialog.getInstance().showTipDialog(mContext, courseVideoInfor.getNoticeMessage());
            }
            // Both branches return without routing, so playback only starts from a response whose
            // isScan is not 1.
            return;
        }
        //重置
        reset();
        // reset() runs before routing, so a successful play clears any count left by earlier
        // location rounds. For videoType 0 the QO's video type becomes the time type. Types 1 and
        // 3 force pay type 3 and freeShow 0; 1 always opens the flagged standard player, while 3
        // chooses by play source. Any other value opens nothing.
        switch (videoType) {
            case 0:
                //点播
                courseVideoInfor.setTimeType(playVideoQo.getVideoType());
                judgePlaySource(mContext, playVideoQo, courseVideoInfor);
                break;
            case 1:
                //回放
                courseVideoInfor.setPayType(3);
                courseVideoInfor.setFreeShow(0);
                goToBiaoQing(mContext, courseVideoInfor);
                break;
            case 3:
                courseVideoInfor.setPayType(3);
                courseVideoInfor.setFreeShow(0);
                judgePlaySource(mContext, playVideoQo, courseVideoInfor);
                break;
            default:
                break;
        }
    }

    /**
     * 定位服务
     * 1、自动定位
     * 1.1成功→将定位信息上传到服务端
     * 1.1.1成功→重新请求播放
     * 1.1.2失败→提示服务端返回的信息
     * 1.2失败→重置
     */
    private static void refreshLocation(BaseActivity mContext, Integer courseId, int videoType, int startTime, Observable<ComRespose<CourseVideoInfor>> getCourseVideoInforObservable, PlayVideoQO mPlayVideoQO) {
        // Location, upload and replay all run asynchronously. A location error only resets and
        // shows no message.
        AMapLocationUtil aMapLocationUtil = AMapLocationUtil.getInstance();
        aMapLocationUtil.init(mContext, new AMapLocationUtil.OnLocationListener() {
            @Override
            public void onLocationSuccess(com.norsatec.common_lib.bean.home.LocationBean mLocationBean) {
                // Copies the address, area code and coordinates into a new bean, and tags it with
                // the wired MAC address as its serial number before upload.
                LocationBean locationBean = new LocationBean();
                locationBean.setAddr(mLocationBean.getAddr());
                locationBean.setAreaCode(mLocationBean.getAreaCode());
                locationBean.setLatitude(mLocationBean.getLatitude());
                locationBean.setLontitude(mLocationBean.getLontitude());
                locationBean.setSerialNumber(PublicKetUtils.getWireMacAddr());
                postLocation(locationBean, mContext, courseId, videoType, startTime, getCourseVideoInforObservable,mPlayVideoQO);
            }

            @Override
            public void onLocationError() {
                reset();//错误回调
            }
        }).startLocation();
    }

    private static void showScanLocationDialog(BaseActivity mContext, String str) {
        ScanDialogHelper.getInstance().showScanDialog(mContext, str, true);
    }

    private static void postLocation(LocationBean locationBean, BaseActivity mContext, Integer courseId, int videoType, int startTime, Observable<ComRespose<CourseVideoInfor>> getCourseVideoInforObservable,PlayVideoQO mPlayVideoQO) {
        // Uses the activity's own RxManager, so the replayed doPlayBase registers there rather
        // than on the manager from the first call.
        RxManager mRxManage = mContext.mRxManager;
        mRxManage.add(Api.getInstance().getApiService(CommonApi.class).doLocation(locationBean).compose(RxSchedulers.io_main()).subscribe(new BaseSubscriber<ComRespose<Object>>() {
            @Override
            protected void _onNext(ComRespose<Object> data) {
                if (data.success) {
                    Log.i("AMap", "上传定位成功！");
                    // Replays with the same arguments, including any caller-supplied observable
                    // and QO. retryNum is not cleared here, so the limit still applies.
                    doPlayBase(mContext,  mRxManage, courseId, videoType, startTime, getCourseVideoInforObservable,mPlayVideoQO);
                } else {
                    reset();
                    TipDialog.getInstance().showTipDialog(mContext, data.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                reset();
                if (!TextUtils.isEmpty(message)) {
                    TipDialog.getInstance().showTipDialog(mContext, message);
                }
            }
        }));
    }

    /**
     * 重置重试次数并关闭加载框
     */
    private static void reset(){
        // Reached on every terminal path: request failure or error, successful routing, the retry
        // limit, and location or upload failure.
        retryNum=0;
        hideLoading();
    }

    private static void judgePlaySource(Activity mContext, PlayVideoQO playVideoQO, CourseVideoInfor courseVideoInfor) throws Exception {
        //判断播放源,区分是否走华为播放器
        if (GlobalContent.PLAYSOURCE.HUAWEI_CLOUD.equals(playVideoQO.getPlaySource())) {
            if(!TextUtils.isEmpty(courseVideoInfor.getToken())){
                UserPreference.setToken(courseVideoInfor.getToken());
            }
            //走华为播放
            PlayerHWActivity.goToHWPlayer(mContext, courseVideoInfor);
        } else {
            //走原有播放
            if("01".equals(playVideoQO.getType())) {
                //视频
                PlayViewActivity.goToVideoShowPlayer(mContext, courseVideoInfor,false);
            }else if("02".equals(playVideoQO.getType())){
                // On the standard path, type 01 opens the player with the flag false and 02 with
                // the flag true. Any other type opens nothing.
                goToBiaoQing(mContext,courseVideoInfor);
            }
        }
    }

    /**
     * 以标志true打开播放界面
     * @param mActivity
     * @param courseVideoInfor
     */
    private static void goToBiaoQing(Activity mActivity,CourseVideoInfor courseVideoInfor){
        PlayViewActivity.goToVideoShowPlayer(mActivity,courseVideoInfor,true);
    }

    /**
     * 显示扫码信息
     *
     */
    private  static void showScan(String message, final BaseActivity activity){
        // An empty message skips the dialog and refreshes the scan helper directly. Otherwise the
        // refresh waits for the dialog's button click.
        if(TextUtils.isEmpty(message)){
            ScanDialogHelper.getInstance().refreshTime(activity);
        }else{
            TipDialog.getInstance().showScanDialog(activity, message, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                ScanDialogHelper.getInstance().refreshTime(activity);
            }
            });
        }
    }

}
