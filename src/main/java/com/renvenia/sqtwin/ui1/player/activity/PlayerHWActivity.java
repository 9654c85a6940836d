/*
 * Plays one course video full screen in the Huawei player and keeps a study record for it.
 * goToHWPlayer checks for Huawei outputs before starting the activity; initView reads the video,
 * builds the upload record, creates a counter for paid non-trial videos and starts playback.
 * Player state changes pause and continue the counter, whose callbacks write watched seconds into
 * the record and persist it, while the controller's stop flag keeps a stopped video from resuming.
 */
package com.renvenia.sqtwin.ui1.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.player.contract.VideoShowGsContract;
import com.renvenia.sqtwin.ui1.player.model.VideoShowGsModel;
import com.renvenia.sqtwin.ui1.player.presenter.VideoShowGsPresenter;
import com.renvenia.sqtwin.ui1.player.utils.PGPlayerHelper;
import com.huawei.player.event.SetSpeedEvent;
import com.huawei.player.listener.OnVideoViewStateChangeListener;
import com.huawei.player.videocontroller.ui2.DefinitionUi2Controller;
import com.huawei.player.weplayer.DefinitionWeVideoView;
import com.huawei.player.weplayer.PlayerConfig;
import com.open.androidtvwidget.dialog.ExamTipDialog;
import com.open.androidtvwidget.dialog.TipDialog;
import com.orhanobut.logger.Logger;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.player.CountTimeUtil;
import com.norsatec.common_lib.utils.player.WatermarkUtil;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 华为播放器全屏播放一个课程视频，与 PlayViewActivity 相同：
 * 付费非试看视频用 CountTimeUtil 按余额倒计时，时间用完停止播放；试看视频播到 freeShowTime 停止；
 * 播放中到达试卷的 showTime 时提示考试，播放完成时提示课程试卷；观看时长写入本地记录
 */
public class PlayerHWActivity extends BasePGActivity<VideoShowGsPresenter, VideoShowGsModel> implements
        CountTimeUtil.onCountTimeListener, VideoShowGsContract.View {
    @BindView(R.id.player)
    DefinitionWeVideoView player;
    private DefinitionUi2Controller controller;
    /**
     * Null for trial and free videos, which is why each counter helper checks it first;
     * onDestroyCountTime sets it back to null.
     */
    private CountTimeUtil countTimeUtil;
    private CourseVideoInfor courseVideoInfor;
    /**
     * Study record: updateCount writes the counted seconds into it and insertCountToDao hands it
     * to EndPlayInforManager.
     */
    private EndPlayDto mUpdateVideoDetail;
    /**
     * Set on the completed state, cleared on the playing state, and passed to the database insert.
     */
    private boolean isCompleted = false;
    /** 由 onPause 暂停，onResume 时继续 */
    private boolean pausedByLifecycle = false;
    //返回时 延时关闭
    private Handler delayedFinishHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_hw;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    //点击播放,跳转
    public static void goToHWPlayer(Activity context, CourseVideoInfor courseVideoInfor) {
        // 没有华为播放源时只提示，不打开播放页
        if (courseVideoInfor == null || courseVideoInfor.getHwVod() == null
                || courseVideoInfor.getHwVod().getOutPutVOList() == null
                || courseVideoInfor.getHwVod().getOutPutVOList().size() <= 0) {
            // Any missing link ends here: a null video, a null hwVod, a null output list or an
            // empty one.
            ToastUtils.showShort(R.string.playsource_empty);
            return;
        }
        Intent intent = new Intent(context, PlayerHWActivity.class);
        // initView reads the video back under the same extra_data key.
        intent.putExtra("extra_data", courseVideoInfor);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        courseVideoInfor = getIntent().getParcelableExtra("extra_data");
        //上传学习状态的视频bean
        mUpdateVideoDetail = EndPlayInforManager.initUpdateVideoDetail(courseVideoInfor);
        //试看类型无需注册回调
        initTimeData();
        // 新的播放从1倍速开始，不沿用之前留下的倍速事件
        EventBus.getDefault().removeStickyEvent(SetSpeedEvent.class);
        // Order matters: registering a sticky subscriber delivers the stored SetSpeedEvent at
        // once, so it is removed first.
        EventBus.getDefault().register(this);
        initPlayer();
        startPlay();
        //水印显示,不开启下载速度显示
        PGPlayerHelper.initDownLoadSpeedAndWater(this, null, controller.getWatermark());
    }

    //注册计时器
    private void initTimeData() {
        // Worked cases: a trial video gets no counter whatever isNeedCharge says; a non-trial paid
        // video gets one; a non-trial free video only logs.
        if (!courseVideoInfor.isFreeShow()) {//不是试看
            if (courseVideoInfor.isNeedCharge()) {//付费
                // The counter is given the balance and reports back through the listener methods
                // below: updateCount, insertCountToDao and haveTimeIsOver.
                countTimeUtil = new CountTimeUtil(courseVideoInfor.getBalanceD());
                countTimeUtil.setOnCountTimeListener(this);
            } else {//免费
                Logger.i("免费");
            }
        }
    }

    private void initPlayer() {
        controller = new DefinitionUi2Controller(this);
        // Runs on every progress update, so both checks are repeated; the position is cast to int
        // for the exam dialog.
        controller.setListener(currentPosition -> {
            // 秒：到达试卷的 showTime 时提示考试
            ExamTipDialog.show(PlayerHWActivity.this, courseVideoInfor, (int) currentPosition);
            // 试看到 freeShowTime 停止
            if (courseVideoInfor.isFreeShow() && currentPosition >= courseVideoInfor.getFreeShowTime()) {
                stopPlayWithTip(getResources().getString(R.string.no_change));
            }
        });
        player.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                Log.i("PlayerHWActivity", "playState:" + playState);
                // The counter runs only while the video actually plays: errors, pauses and
                // buffering stop it, and the playing state resumes it.
                switch (playState) {
                    case -1://播放报错
                    case 4://暂停
                    case 6://缓冲中
                        pauseCountTime();
                        break;
                    case 3://开始播放
                        // 重新播放时清除完成标记
                        isCompleted = false;
                        startCountTime();
                        break;
                    case 5://播放完成
                        isCompleted = true;
                        pauseCountTime();
                        ExamTipDialog.show(PlayerHWActivity.this, courseVideoInfor);
                        break;
                    case 7://缓冲完成
                        // Buffering can end while paused, so the player's own state decides
                        // whether counting continues.
                        if (player.isPlaying()) {
                            startCountTime();
                        } else {
                            pauseCountTime();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int errorType) {
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        player.setPlayerConfig(new PlayerConfig.Builder().build());
        player.setVideoController(controller);
    }

    private void startPlay() {
        String title = courseVideoInfor.getTitle();
        controller.setTitle(title);
        controller.setMultipleSpeedData(courseVideoInfor.getSpeedList());
        controller.setMultiRate(courseVideoInfor.getHwVod());
        // 试看从头播放；记录的位置是秒，播放器使用毫秒
        int position = courseVideoInfor.isFreeShow() ? 0 : courseVideoInfor.getClosePosition() * 1000;
        // Example: closePosition 90 seconds gives 90000 ms; a trial always gives 0.
        player.skipPositionWhenPlay(position);
        player.setTitle(title);
        player.setDefinitionVideos(courseVideoInfor.getHwVod());
        player.start(false);
    }

    /**
     * 停止播放并提示(试看结束、时间用完)
     */
    private void stopPlayWithTip(String reason) {
        // The stop flag is what onResume checks, so a video stopped here is not resumed when the
        // activity returns.
        controller.setStop(true);
        player.pause();
        controller.stopView();
        TipDialog.getInstance().showTipDialog(this, courseVideoInfor.getNoticeMessage(), reason, R.layout.dialog_view_tips);
    }

    /**
     * 华为控制器的倍速选择，计时器同步倍速
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSpeedEvent(SetSpeedEvent speedEvent) {
        // The counter follows the new speed too; it is absent for trial and free videos.
        player.setSpeedNoCheck(speedEvent.getSpeed());
        if (countTimeUtil != null)
            countTimeUtil.setSpeed(speedEvent.getSpeed());
    }

    //更新播放时长
    @Override
    public void updateCount(float seconds) {
        // Fractional seconds are truncated: 12.8 becomes 12.
        mUpdateVideoDetail.setShowLength((int) seconds);
    }

    @Override
    public void countFinish(float seconds) {

    }

    //更新到数据库
    @Override
    public void insertCountToDao(float seconds) {
        // The cast applies before the division: 125400 ms becomes the int 125400, then 125
        // seconds.
        int progress = (int) player.getCurrentPosition() / 1000;//播放到的位置(秒)
        // Stores the video length, current position in seconds, the completed flag and the counted
        // seconds with the record.
        EndPlayInforManager.preInsertVideoInfo(mUpdateVideoDetail, courseVideoInfor.getVideoLength(), progress, isCompleted, seconds);
    }

    //时间到
    @Override
    public void haveTimeIsOver() {
        stopPlayWithTip(getResources().getString(R.string.no_time));
    }

    private void delayedFinish() {
        // finish runs 500 ms later on the main thread; onDestroy removes it if the activity is
        // destroyed first.
        delayedFinishHandler.postDelayed(this::finish, 500);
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

    @Override
    protected void onResume() {
        super.onResume();
        // 时间用完或试看结束(stop 状态)后不再继续播放
        if (pausedByLifecycle && player != null && !controller.isStop()) {
            player.resume();
        }
        // Cleared on every resume, including when the stop flag blocked it, so only the next
        // onPause can set it again.
        pausedByLifecycle = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing video is paused and flagged; one the user had paused stays paused after
        // onResume.
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedByLifecycle = true;
        }
    }

    @Override
    protected void onDestroy() {
        WatermarkUtil.getInstance().stop();
        if (delayedFinishHandler != null)
            delayedFinishHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // The counter is destroyed with the negation of hasContainTargetActivity and dropped
        // before the player is released.
        onDestroyCountTime(!hasContainTargetActivity());
        player.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 立即停止计时，500ms 后关闭
        stopCountTime();
        delayedFinish();
    }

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
            countTimeUtil.onDestroy(killApp);
            countTimeUtil = null;
        }
    }

    @Override
    public void dealWithLoginOutEvent() {
        // Playback pauses before the base activity handles logout; the token-expiry handler below
        // does the same.
        if (player != null) player.pause();
        super.dealWithLoginOutEvent();
    }

    @Override
    public void dealWithTokenExpireEvent() {
        if (player != null) player.pause();
        super.dealWithTokenExpireEvent();
    }
}
