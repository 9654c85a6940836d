/*
 * Requests play information for a course and hands the result to a static OnCallBack that starts
 * playback. For videoType 1 the request goes straight to doPlay with type "02"; for other types
 * the agency play source is fetched first, applied to the request, and the chain is passed through
 * EndPlayInforManager. When a successful response asks for scan verification, the device location
 * is fetched and posted, then doPlayBase runs again, at most MAX_RETRY_NUM times. retryNum and
 * onCallBack are static, shared by every call; reset zeroes the counter and hides the loading
 * dialog on each final outcome. doPlayWithCallBack is the entry point and must set onCallBack
 * before doPlayBase uses it.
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
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.PlayVideoQO;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.location.AMapLocationUtil;
import com.norsatec.common_lib.utils.player.PlaySourceSettingUtil;
import com.norsatec.common_lib.utils.sp.UserPreference;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 发起播放请求，需扫码验证时上报定位后重试
 */
public class PlaySetingUi2Util {
    private static final String TAG = "PlaySetingUtil";
    /**
     * With 2, the first two scan-required responses each trigger a location retry; the third shows
     * the notice message instead.
     */
    private static final int MAX_RETRY_NUM = 2;
    /**
     * Shared across all play requests; it grows only in goVideo and returns to zero through reset.
     */
    private static int retryNum = 0;
    /**
     * Overwritten on every doPlayWithCallBack call and used without a null check, so only the
     * latest caller receives results.
     */
    public static OnCallBack onCallBack;

    public static void doPlayWithCallBack(Context mContext, RxManager mRxManage, ClassRecordsBean currentRecordsBean, int videoType, int mCurrentSourceLine, OnCallBack onCallBack1) {
        onCallBack = onCallBack1;
        doPlayBase(mContext, mRxManage, currentRecordsBean, videoType, mCurrentSourceLine);
    }

    private static void doPlayBase(Context mContext, RxManager mRxManage, ClassRecordsBean currentRecordsBean, int videoType, int mCurrentSourceLine) {
        // A token expiry event clears the retry counter and hides the loading dialog; the listener
        // is registered again on each run, retries included.
        mRxManage.on("token_expire", new Action1<Object>() {
            @Override
            public void call(Object o) {
                reset();
            }
        });
        // Retries reach here too, but showLoading creates a dialog only when none is showing.
        showLoading(mContext);
        final PlayApi apiService = Api.getInstance().getApiService(PlayApi.class);
        final Integer courseId = currentRecordsBean.getCourseId();
        Observable observable;
        final PlayVideoQO requestParma;

        if (videoType == 1) {
            requestParma = getRequestParma(courseId);
            requestParma.setType("02");
            observable = apiService.doPlay(requestParma);
            // For videoType 1 the play source is reported as 3 at once, before the request
            // returns.
            onCallBack.returnPlaySource(3);
        } else {
            requestParma = getRequestParma(courseId);
            Observable playSourceObservable = apiService.getAgencyPlaySource(courseId).flatMap(new Func1<ComRespose<Integer>, Observable<ComRespose<CourseVideoInfor>>>() {
                @Override
                public Observable<ComRespose<CourseVideoInfor>> call(ComRespose<Integer> integerComRespose) {
                    if (integerComRespose.success) {
                        int data = integerComRespose.data;
                        Log.i(TAG, data + "");
                        onCallBack.returnPlaySource(data);
                        PlaySourceSettingUtil.getPlaySource(requestParma, data, mCurrentSourceLine);
                    } else {
                        Log.e(TAG, integerComRespose.msg);
                        ComRespose comRespose = new ComRespose();
                        comRespose.success = false;
                        comRespose.code = integerComRespose.code;
                        comRespose.msg = integerComRespose.msg;
                        return Observable.just(comRespose);
                    }
                    return apiService.doPlay(requestParma);
                }
            });
            observable = EndPlayInforManager.dealWithEndPlayBatchBase(apiService, "100", currentRecordsBean.isPlaying(), requestParma.getVideoType(), playSourceObservable);
        }
        // io_main runs the request off the main thread and delivers results on the main thread,
        // where the dialogs below are shown.
        mRxManage.add(observable.compose(RxSchedulers.io_main())
                .subscribe(new BaseSubscriber<ComRespose<CourseVideoInfor>>() {
                    @Override
                    protected void _onNext(ComRespose<CourseVideoInfor> comRespose) {
                        if (comRespose.success) {
                            Log.e("EndPlayBase", "播放调用成功");
                            CourseVideoInfor courseVideoInfor = comRespose.data;
                            try {
                                // mContext is cast to BaseActivity; any exception from the cast or
                                // goVideo resets state so the loading dialog does not stay up.
                                goVideo((BaseActivity) mContext, currentRecordsBean, videoType, requestParma, courseVideoInfor, mCurrentSourceLine);
                            } catch (Exception e) {
                                reset();
                                e.printStackTrace();
                            }
                        } else {
                            reset();
                            // Code "090207" with a message opens the scan dialog; "009004" while
                            // the record is not playing opens the source dialog; any other failure
                            // with a message shows it as a tip, and a failure with an empty
                            // message and neither handled code shows nothing.
                            if (!TextUtils.isEmpty(comRespose.msg) && comRespose.getCode().equals("090207")) {
                                showScan(comRespose.msg, (BaseActivity) mContext);
                            } else if(comRespose.getCode().equals("009004")&&!currentRecordsBean.isPlaying()){
                                VideoSourceDialogUtil.getInstance().show(mContext);
                            }else if (!TextUtils.isEmpty(comRespose.msg)) {
                                TipDialog.getInstance().showTipDialog(mContext, comRespose.msg, R.layout.dialog_view_tips);
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        reset();
                        if (!TextUtils.isEmpty(message))
                            TipDialog.getInstance().showTipDialog(mContext, message, R.layout.dialog_view_tips);
                    }
                })
        );
    }

    @NonNull
    private static PlayVideoQO getRequestParma(Integer courseId) {
        String wireMacAddr = PublicKetUtils.getWireMacAddr();
        String token = UserPreference.getToken();
        String projectId = UserPreference.getMemberId();
        PlayVideoQO requestParma = new PlayVideoQO("100", courseId, wireMacAddr, token);
        //机构。项目Id
        requestParma.setProjectId(projectId);
        return requestParma;
    }

    private static void showLoading(Context mContext) {
        // mContext must be an Activity; an existing loading dialog is reused rather than stacked.
        if (LoadingDialog.getmLoadingDialog() == null)
            LoadingDialog.showDialogForLoading((Activity) mContext, mContext.getString(R.string.loading), false);
    }

    private static void hideLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    private static void goVideo(BaseActivity mContext, ClassRecordsBean currentRecordsBean, int videoType, PlayVideoQO requestParma, CourseVideoInfor courseVideoInfor, int mCurrentSourceLine) throws Exception {
        // Trace for isScan 1: retryNum 0 becomes 1 and relocates, 1 becomes 2 and relocates, at 2
        // the notice is shown; the return skips playback in every case.
        if (courseVideoInfor.getIsScan() == 1) {
            if (retryNum < MAX_RETRY_NUM) {
                retryNum++;
                refreshLocation(mContext, currentRecordsBean, videoType, mCurrentSourceLine);
            } else {
                reset();
                TipDialog.getInstance().showTipDialog(mContext, courseVideoInfor.getNoticeMessage(), R.layout.dialog_view_tips);
            }
            return;
        }
        // Reset before dispatch, so a successful play clears the counter and hides loading.
        reset();
        courseVideoInfor.setAutoPlay(currentRecordsBean.isAutoPlay());
        // videoType 0 picks a player from the request's source and type; 1 forces pay type 3 and
        // freeShow 0 and plays with urlTs true; any other value ends here without playing.
        switch (videoType) {
            case 0:
                judgePlaySource(requestParma, courseVideoInfor);
                break;
            case 1:
                courseVideoInfor.setPayType(3);
                courseVideoInfor.setFreeShow(0);
                goToBiaoQing(courseVideoInfor);
                break;
            default:
                break;
        }
    }

    private static void refreshLocation(final BaseActivity activity, final ClassRecordsBean currentRecordsBean, final int videoType, final int mCurrentSourceLine) {
        // On success a new LocationBean copies the address, area code and coordinates, adds the
        // wired MAC as serial number, and is posted; on failure only reset runs, with no message
        // shown.
        AMapLocationUtil.getInstance().init(activity, new AMapLocationUtil.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationBean locationBean) {
                LocationBean locationQO = new LocationBean();
                locationQO.setAddr(locationBean.getAddr());
                locationQO.setAreaCode(locationBean.getAreaCode());
                locationQO.setLatitude(locationBean.getLatitude());
                locationQO.setLontitude(locationBean.getLontitude());
                locationQO.setSerialNumber(PublicKetUtils.getWireMacAddr());

                postLocation(locationQO, activity, currentRecordsBean, videoType, mCurrentSourceLine);
            }

            @Override
            public void onLocationError() {
                reset();
            }
        }).startLocation();
    }

    private static void postLocation(LocationBean locationQO, final BaseActivity activity, final ClassRecordsBean currentRecordsBean, final int videoType, final int mCurrentSourceLine) {
        // Uses the activity's own RxManager, which the rerun of doPlayBase then also uses for its
        // request and token listener.
        final RxManager mRxManage = activity.mRxManager;

        mRxManage.add(Api.getInstance().getApiService(CommonApi.class)
                .doLocation(locationQO)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> comRespose) {
                        if (comRespose.success) {
                            Log.i("AMap", "上传定位成功！");
                            // The rerun uses the same record, type and line; retryNum is not reset
                            // here, so the count carries across rounds.
                            doPlayBase(activity, mRxManage, currentRecordsBean, videoType, mCurrentSourceLine);
                        } else {
                            reset();
                            TipDialog.getInstance().showTipDialog(activity, comRespose.msg, R.layout.dialog_view_tips);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        reset();
                        if (!TextUtils.isEmpty(message))
                            TipDialog.getInstance().showTipDialog(activity, message, R.layout.dialog_view_tips);
                    }
                }));
    }

    private static void reset() {
        retryNum = 0;
        hideLoading();
    }

    private static void judgePlaySource(PlayVideoQO requestParma, CourseVideoInfor courseVideoInfor) {
        // The HUAWEI_CLOUD source first stores the response token when it is non-empty, then calls
        // playWithHW; otherwise type "01" plays with urlTs false, "02" with urlTs true, and any
        // other type plays nothing.
        if (GlobalContent.PLAYSOURCE.HUAWEI_CLOUD.equals(requestParma.getPlaySource())) {
            if (!TextUtils.isEmpty(courseVideoInfor.getToken())) UserPreference.setToken(courseVideoInfor.getToken());
            onCallBack.playWithHW(courseVideoInfor);
        } else if ("01".equals(requestParma.getType())) {
            onCallBack.playWithAli(courseVideoInfor, false);
        } else if ("02".equals(requestParma.getType())) {
            goToBiaoQing(courseVideoInfor);
        }
    }

    private static void goToBiaoQing(CourseVideoInfor courseVideoInfor) {
        onCallBack.playWithAli(courseVideoInfor, true);
    }

    //显示扫码验证
    private static void showScan(String msg, final BaseActivity activity) {
        // With no message the scan refresh runs at once; otherwise it runs when the dialog's
        // button is clicked.
        if (TextUtils.isEmpty(msg)) {
            ScanDialogHelper.getInstance().refreshTime(activity);
            return;
        }
        TipDialog.getInstance().showScanDialog(activity, msg, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                ScanDialogHelper.getInstance().refreshTime(activity);
            }
        }, R.layout.dialog_view_scans);
    }

    /**
     * returnPlaySource can fire before a play result arrives; playWithHW or playWithAli fire only
     * after a successful response that needs no scan.
     */
    public interface OnCallBack {
        void returnPlaySource(int playSource);

        void playWithHW(CourseVideoInfor courseVideoInfor);

        void playWithAli(CourseVideoInfor courseVideoInfor, boolean urlTs);
    }
}
