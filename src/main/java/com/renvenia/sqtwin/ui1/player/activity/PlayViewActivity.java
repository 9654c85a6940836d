/*
 * Plays a course video in an AliVodPlayerView and, for paid courses that are not trials, runs a
 * CountTimeUtil timer that measures watched time and saves it with playback progress.
 * goToVideoShowPlayer checks the play source and passes the course and play mode as intent extras.
 * initView reads them, builds the EndPlayDto record, sets up the timer and starts playback. Player
 * state callbacks start or pause the timer, and timer callbacks write the watched length and
 * persist progress. onStop and onResume save and restore player state, and onDestroy tears down
 * the watermark, the pending finish, the timer and the player.
 */
package com.renvenia.sqtwin.ui1.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import butterknife.BindView;

import com.ali.player.weights.AliVodPlayerView;
import com.aliyun.player.bean.ErrorInfo;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.player.contract.VideoShowGsContract;
import com.renvenia.sqtwin.ui1.player.model.VideoShowGsModel;
import com.renvenia.sqtwin.ui1.player.presenter.VideoShowGsPresenter;
import com.renvenia.sqtwin.ui1.player.utils.PGPlayerHelper;
import com.open.androidtvwidget.dialog.ExamTipDialog;
import com.orhanobut.logger.Logger;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.player.CountTimeUtil;
import com.norsatec.common_lib.utils.player.WatermarkUtil;
import com.norsatec.common_lib.utils.toast.ToastUtils;

public class PlayViewActivity extends BasePGActivity<VideoShowGsPresenter, VideoShowGsModel> implements
        CountTimeUtil.onCountTimeListener, VideoShowGsContract.View, AliVodPlayerView.OnAliPlayCallBackListener {
    @BindView(R.id.aliPlayerView)
    AliVodPlayerView aliPlayerView;
    /**
     * Created only for paid non-trial videos, so it stays null otherwise; every timer helper below
     * null-checks it, and onDestroyCountTime nulls it again.
     */
    private CountTimeUtil countTimeUtil;
    private CourseVideoInfor courseVideoInfor;
    private EndPlayDto mUpdateVideoDetail;
    /**
     * Set true on state 5 and reset on state 1; passed to preInsertVideoInfo with each save.
     */
    private boolean isCompleted = false;
    //返回时 延时关闭
    private Handler delayedFinishHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_view;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    //点击播放,跳转
    public static void goToVideoShowPlayer(Activity context, CourseVideoInfor courseVideoInfor, boolean byUrl) {
        // The source checked depends on the mode: with byUrl true the play URL must be non-empty,
        // otherwise the vid. For example, byUrl false with an empty vid shows a toast and opens
        // nothing.
        if (courseVideoInfor == null || TextUtils.isEmpty(byUrl ? courseVideoInfor.getPlayUrl() : courseVideoInfor.getVid())) {
            ToastUtils.showShort(R.string.playsource_empty);
            return;
        }
        Intent intent = new Intent(context, PlayViewActivity.class);
        // The keys "extra_data" and "play_type" must match the ones read back in initView.
        intent.putExtra("extra_data", courseVideoInfor);
        intent.putExtra("play_type", byUrl);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // initTimeData dereferences this without a check, so the launching intent must carry the
        // course.
        courseVideoInfor = getIntent().getParcelableExtra("extra_data");
        boolean byUrl = getIntent().getBooleanExtra("play_type", false);
        //上传学习状态的视频bean
        mUpdateVideoDetail = EndPlayInforManager.initUpdateVideoDetail(courseVideoInfor);

        //试看类型无需注册回调
        initTimeData();

        // The screen stays locked until the player reports state 1 in onPlayStateChanged.
        aliPlayerView.lockScreen(true);
        // Registers this activity for the player's callbacks, which drive the timer through
        // onPlayStateChanged and changePlaySpeed.
        aliPlayerView.startPlay(courseVideoInfor, byUrl).setOnAliPlayCallBackListener(this);
        //水印显示,不开启下载速度显示
        PGPlayerHelper.initDownLoadSpeedAndWater(this, null, aliPlayerView.getWatermark());
    }

    //注册计时器
    private void initTimeData() {
        if (!courseVideoInfor.isFreeShow()) {//不是试看
            if (courseVideoInfor.isNeedCharge()) {//付费
                // The course's getBalanceD value seeds the timer; when it runs out, haveTimeIsOver
                // stops playback.
                int countTime = courseVideoInfor.getBalanceD();
                countTimeUtil = new CountTimeUtil(countTime);
                countTimeUtil.setOnCountTimeListener(this);
            } else {//免费
                Logger.i("免费");
            }
        }
    }

    //更新播放时长
    @Override
    public void updateCount(float seconds) {
        // Truncates the fraction, so 12.7 watched seconds is stored as 12.
        mUpdateVideoDetail.setShowLength((int) seconds);
    }

    @Override
    public void countFinish(float seconds) {

    }

    //更新到数据库
    @Override
    public void insertCountToDao(float seconds) {
        // Saves the current position in seconds with the video length, the completion flag and the
        // watched seconds.
        int progress = aliPlayerView.getCurrentPositionSecond();//播放到的位置
        EndPlayInforManager.preInsertVideoInfo(mUpdateVideoDetail, courseVideoInfor.getVideoLength(), progress, isCompleted, seconds);
    }

    //时间到
    @Override
    public void haveTimeIsOver() {
        // Stops playback and shows the no_time string as the reason.
        aliPlayerView.StopPlayVideo(getResources().getString(R.string.no_time));
    }

    @Override
    public void onErrorInfor(ErrorInfo errorInfo) {
    }

    private void delayedFinish() {
        // Finishes after 500 ms; onDestroy removes any callback still pending on this handler.
        delayedFinishHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void showLoading(String text, String srt) {

    }

    @Override
    public void stopLoading(String text) {

    }

    @Override
    public void showErrorTip(String text, String srt) {

    }

    //更改计时器速度
    @Override
    public void changePlaySpeed(float speed) {
        // With no timer (free or trial video), a speed change only affects the player.
        if (countTimeUtil != null)
            countTimeUtil.setSpeed(speed);
    }

    //根据播放状态开启或暂停计时
    @Override
    public void onPlayStateChanged(int playState) {
        // States 1 and 7 start the timer, with 1 also unlocking the screen and clearing
        // completion; 2, 4 and 6 pause it; 5 marks completion, pauses and opens the exam dialog;
        // other codes are ignored.
        switch (playState) {
            case 1:
                aliPlayerView.lockScreen(false);
                isCompleted = false;
                startCountTime();
                break;
            case 2:
                pauseCountTime();
                break;
            case 3:
                // State 3 does not fix the timer's direction, so it follows whether the player is
                // actually playing.
                if (aliPlayerView.isPlaying()) {
                    startCountTime();
                    break;
                }
                pauseCountTime();
                break;
            case 4:
                pauseCountTime();
                break;
            case 5:
                //播放完成
                isCompleted = true;
                pauseCountTime();
                ExamTipDialog.show(this, courseVideoInfor);
                break;
            case 6:
                pauseCountTime();
                break;
            case 7:
                startCountTime();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the state saved in onStop.
        if (aliPlayerView != null) aliPlayerView.resumePlayerState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (aliPlayerView != null) {
            aliPlayerView.savePlayerState();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: stop the watermark, drop the pending delayed finish, destroy the timer,
        // then the player, before the base class runs.
        WatermarkUtil.getInstance().stop();
        if (delayedFinishHandler != null)
            delayedFinishHandler.removeCallbacksAndMessages(null);
        // killApp is true when hasContainTargetActivity() returns false.
        onDestroyCountTime(!hasContainTargetActivity());
        aliPlayerView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Stops the timer first so no time is counted during the 500 ms before finishing.
        stopCountTime();
        delayedFinish();
    }

    /************************************/
    /******************start***************/
    /*countTime control*/
    /************************************/

    private void startCountTime() {
        if (countTimeUtil != null)
            countTimeUtil.continueStart();
    }

    private void stopCountTime() {
        if (countTimeUtil != null) countTimeUtil.stopRunnableCount();
    }

    private void pauseCountTime() {
        if (countTimeUtil != null)
            countTimeUtil.pauseRunnableCount();
    }

    private void onDestroyCountTime(boolean killApp) {
        if (countTimeUtil != null) {
            // Nulling afterwards turns later timer calls into no-ops.
            countTimeUtil.onDestroy(killApp);
            countTimeUtil = null;
        }
    }

    /************************************/
    /******************end***************/
    /*countTime control*/
    /************************************/

    @Override
    public void dealWithLoginOutEvent() {
        // Pauses playback before the base class handles the logout.
        if (aliPlayerView != null) aliPlayerView.pause();
        super.dealWithLoginOutEvent();
    }

    @Override
    public void dealWithTokenExpireEvent() {
        // Pauses playback before the base class handles the expired token.
        if (aliPlayerView != null) aliPlayerView.pause();
        super.dealWithTokenExpireEvent();
    }
}
