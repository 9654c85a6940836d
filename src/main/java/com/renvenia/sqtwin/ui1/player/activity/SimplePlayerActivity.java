/*
 * initView reads the video under extra_data and closes the page when it is missing or needs
 * charging; otherwise it wires a controller whose progress listener stops a trial at freeShowTime,
 * then starts from the saved position. The video pauses on every onPause and no onResume override
 * restarts it, and the player is released on destroy.
 */
package com.renvenia.sqtwin.ui1.player.activity;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.player.utils.PGPlayerHelper;
import com.huawei.player.videocontroller.ui2.DefinitionUi2Controller;
import com.huawei.player.weplayer.DefinitionWeVideoView;
import com.huawei.player.weplayer.PlayerConfig;
import com.open.androidtvwidget.baseUi.BaseModel;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.dialog.TipDialog;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.utils.player.WatermarkUtil;

/**
 * 华为播放器的简单播放页：只播放不计费的视频(无计时、无记录)，试看视频播到 freeShowTime 停止
 * 需要计费的视频不在此播放(应走 PlayerHWActivity)
 */
public class SimplePlayerActivity extends BasePGActivity<BasePresenter, BaseModel> {
    @BindView(R.id.player)
    DefinitionWeVideoView player;
    private DefinitionUi2Controller controller;
    private CourseVideoInfor courseVideoInfor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        courseVideoInfor = getIntent().getParcelableExtra("extra_data");
        if (courseVideoInfor == null || courseVideoInfor.isNeedCharge()) {
            finish();
            // The return is required: finish does not end initView, and the rest would use the
            // missing or chargeable video.
            return;
        }
        controller = new DefinitionUi2Controller(this);
        controller.setListener(new com.huawei.player.videocontroller.ui2.StandardUi2VideoController.ProgressListener() {
            @Override
            public void onProgressChanged(long currentPosition) {
                if (courseVideoInfor.isFreeShow() && currentPosition >= courseVideoInfor.getFreeShowTime()) {
                    // Same stop sequence as the full player: stop flag, pause, stop view, then the
                    // trial-end tip.
                    controller.setStop(true);
                    player.pause();
                    controller.stopView();
                    TipDialog.getInstance().showTipDialog(SimplePlayerActivity.this, courseVideoInfor.getNoticeMessage(),
                            getResources().getString(R.string.no_change), R.layout.dialog_view_tips);
                }
            }
        });
        player.setPlayerConfig(new PlayerConfig.Builder().build());
        player.setVideoController(controller);
        controller.setTitle(courseVideoInfor.getTitle());
        controller.setMultipleSpeedData(courseVideoInfor.getSpeedList());
        controller.setMultiRate(courseVideoInfor.getHwVod());
        // Example: closePosition 45 seconds starts at 45000 ms; trial videos start at 0.
        player.skipPositionWhenPlay(courseVideoInfor.isFreeShow() ? 0 : courseVideoInfor.getClosePosition() * 1000);
        player.setTitle(courseVideoInfor.getTitle());
        player.setDefinitionVideos(courseVideoInfor.getHwVod());
        player.start(false);
        PGPlayerHelper.initDownLoadSpeedAndWater(this, null, controller.getWatermark());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause here is final until the user acts, since nothing resumes the player.
        if (player != null) player.pause();
    }

    @Override
    protected void onDestroy() {
        WatermarkUtil.getInstance().stop();
        if (player != null) player.release();
        super.onDestroy();
    }
}
