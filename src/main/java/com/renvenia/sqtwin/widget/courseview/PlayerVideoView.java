/*
 * Hosts one of two video players inside a FrameLayout and keeps watch-time and playback records
 * for a course video. setData must be called first, since it builds the EndPlayDto record and, for
 * charged courses, the CountTimeUtil counter. One of the play methods then builds either a
 * DefinitionWeVideoView with a DefinitionUi2Controller (playerType 1) or an AliVodPlayerViewUI2
 * (playerType 2); each adds a watermark, section tick marks and progress-driven exam prompts, and
 * posts PlayVideoEvent to EventBus. Player state callbacks start and pause the counter so it only
 * advances while video plays. The counter calls back into updateCount, insertCountToDao and
 * haveTimeIsOver, and the lifecycle methods dispatch on playerType.
 */
package com.renvenia.sqtwin.widget.courseview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ali.player.view.control.ControlViewUi2;
import com.ali.player.weights.AliVodPlayerViewUI2;
import com.aliyun.player.bean.ErrorInfo;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.ui1.main.event.PlayVideoEvent;
import com.huawei.player.event.SetSpeedEvent;
import com.huawei.player.listener.OnVideoViewStateChangeListener;
import com.huawei.player.videocontroller.ui2.DefinitionUi2Controller;
import com.huawei.player.videocontroller.ui2.StandardUi2VideoController;
import com.huawei.player.weplayer.DefinitionWeVideoView;
import com.huawei.player.weplayer.PlayerConfig;
import com.open.androidtvwidget.dialog.ExamTipDialog;
import com.open.androidtvwidget.dialog.PlayerDialgoUtil;
import com.open.androidtvwidget.dialog.TipDialog;
import com.open.androidtvwidget.view.ScreenCallBackListener;
import com.open.androidtvwidget.view.SourceLineCallBackListener;
import com.open.androidtvwidget.view.TickSeekBar;
import com.orhanobut.logger.Logger;
import com.norsatec.common_lib.bean.coursesnippet.CourseNodeBean;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.baseUtils.UIHandler;
import com.norsatec.common_lib.utils.player.CountTimeUtil;
import com.norsatec.common_lib.utils.player.PlayerUtils;
import com.norsatec.common_lib.utils.player.WatermarkUtil;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:展示播放课程的View
 * 连接播放器以及记录
 */

public class PlayerVideoView extends FrameLayout implements CountTimeUtil.onCountTimeListener, AliVodPlayerViewUI2.OnAliPlayCallBackListener {
    /**
     * Kept for creating players, controllers and dialogs after construction.
     */
    private Context context;
    /**
     * Resolved once from the context by PlayerUtils.scanForActivity; used to start the watermark
     * and to set the result and finish on back.
     */
    private final Activity activity;
    /**
     * Set by setData; nearly every play and callback path dereferences it, so setData has to run
     * before any play method.
     */
    private CourseVideoInfor courseVideoInfor;
    /**
     * Valid only while playerType is 1; releasePlayers releases it and sets it to null, but leaves
     * controller holding the last instance.
     */
    private DefinitionWeVideoView hwPlayer;
    private DefinitionUi2Controller controller;
    /**
     * Valid only while playerType is 2; releasePlayers destroys it and sets it to null.
     */
    private AliVodPlayerViewUI2 aliVodPlayerView;
    /**
     * Created only for charged courses in initTime; it stays null for free and preview courses,
     * which is why every timer helper null-checks it.
     */
    private CountTimeUtil countTimeUtil;
    /**
     * Built from the course info in setData, updated with the counted time in updateCount, and
     * handed to EndPlayInforManager on each insert.
     */
    private EndPlayDto mUpdateVideoDetail;
    private OnInsertListener onInsertListener;
    //标记播放完成状态，供插入数据使用
    private boolean isCompleted = false;
    //记录播放的类型，默认是0 1为华为播放器 2为阿里播放器
    private int playerType;
    //存储当前的播放位置,供插入数据使用
    private int curPosition;
    /**
     * Limit for the current mode: the preview length for free-show courses, compared directly with
     * the controller's progress position, or the balance that seeds CountTimeUtil for charged
     * courses.
     */
    private int maxTime;
    /**
     * Online and local source line indexes from setPlaySource; read by initHWPlayerConfig and
     * copied into the course info by playWithAliSource.
     */
    private int playSourceOnline;
    private int mLocalSourceLine;
    /**
     * Receives line switches from either player through onSourceLineReturnFun, which calls it
     * without a null check, so it has to be set before a player reports a switch.
     */
    private SourceLineCallBackListener sourceLineCallBackListener;
    /**
     * Screen mode whose values match the PlayVideoEvent codes posted: 3 is the default, 4 half
     * screen, 5 full screen; only the two screen toggle methods change it.
     */
    private int screenType = 3;

    /**
     * Every constructor ends here, so the activity lookup happens once per view.
     */
    public PlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        activity = PlayerUtils.scanForActivity(context);
    }

    /**
     * Delegates with null attributes, which reaches the three-argument constructor with style 0.
     */
    public PlayerVideoView(Context context) {
        this(context, null);
    }

    public PlayerVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置播放数据
     */
    public PlayerVideoView setData(CourseVideoInfor courseVideoInfor) {
        // Replaces the course info and rebuilds the upload record and the time limit from it;
        // returns this so calls chain, e.g. setData(info).setPlaySource(a, b).playWithHWSource().
        this.courseVideoInfor = courseVideoInfor;
        //初始化上传数据的对象
        mUpdateVideoDetail = EndPlayInforManager.initUpdateVideoDetail(courseVideoInfor);
        //初始化播放的时间
        initTime();
        return this;
    }

    /**
     * 获取数据
     */
    public CourseVideoInfor getData() {
        return courseVideoInfor;
    }

    /**
     * 用于记录切换源之后的最新源码
     */
    public PlayerVideoView setPlaySource(int playSourceOnline, int mLocalSourceLine) {
        // Only stores the indexes; they take effect on the next play call, so call this before
        // playWithHWSource or playWithAliSource.
        this.playSourceOnline = playSourceOnline;
        this.mLocalSourceLine = mLocalSourceLine;
        return this;
    }

    /**
     * 延时暂停播放
     */
    private void pausePlay() {
        // Runs after 500 ms on the UI handler; onPause acts only for playerType 1 and onStop only
        // for playerType 2, so this pauses the first player or saves the second player's state.
        UIHandler.getInstance().postDelayed(() -> {
            onPause();
            onStop();
        }, 500);
    }

    /**
     * 判断如果不是连续播放----那么暂停它
     */
    private void judgeIsAutoPlay() {
        // Called when a player reports that playback has actually started. If auto play is off, it
        // pauses and shows the controls, then sets auto play to true so later start reports, for
        // example after a resume, do not pause again.
        if (!courseVideoInfor.isAutoPlay()) {
            //暂停
            pausePlay();
            //展示UI控制
            showControl();
            //修改记录
            courseVideoInfor.setAutoPlay(true);
        }
    }

    /**
     * 华为播放器部分
     */
    public PlayerVideoView playWithHWSource() {
        //设置播放器类型为华为
        playerType = 1;
        //初始化播放器
        releasePlayers();
        // The old player is released before this new one is made, and removeAllViews clears the
        // old view, so only one player is ever attached.
        hwPlayer = new DefinitionWeVideoView(context);
        //先移除View
        removeAllViews();
        //加入新的View
        addSubView(hwPlayer);
        //设置播放其的参数
        initHWPlayerConfig();
        // initHWPlayerConfig has to run first because addMarkData, startPlayHW and the watermark
        // below all use the controller it creates.
        addMarkData(courseVideoInfor.getCourseSectionList(), courseVideoInfor.getVideoLength());
        //开始播放华为源
        startPlayHW();
        String memberId = UserPreference.getMemberId();
        // The watermark draws the member id onto the controller's watermark view.
        WatermarkUtil.getInstance().init(activity).start(controller.getWatermark(), memberId);
        //修改状态
        EventBus.getDefault().post(new PlayVideoEvent(6));
        return this;
    }

    /**
     * 阿里播放器部分
     */
    public PlayerVideoView playWithAliSource(boolean autoPlay) {
        //记录播放器类型
        this.playerType = 2;//阿里
        // The line indexes are written into the course info because startPlay receives that
        // object, not these fields.
        courseVideoInfor.setSourceLineOnline(playSourceOnline);
        courseVideoInfor.setSourceLineLocal(mLocalSourceLine);
        //初始化阿里播放器
        initAliVodPlayer();

        //加锁，在播放状态回掉中解锁
        aliVodPlayerView.lockScreen(true);
        //开始播放
        aliVodPlayerView.startPlay(courseVideoInfor, autoPlay).setOnAliPlayCallBackListener(this);
        //添加进度条回掉
        aliVodPlayerView.setPlayVideoProgressCallBack(new AliVodPlayerViewUI2.PlayVideoProgressCallBack() {
            @Override
            public void getCurrent(int nowTime) {
                Log.e("阿里的进度条时间", "nowTime" + nowTime);
                //每隔一段事件去判断下有没有练习
                ExamTipDialog.show(getContext(), courseVideoInfor, nowTime);

            }
        });
        //加水印
        String memberId = UserPreference.getMemberId();
        // Same watermark as the other path, drawn on the player view's own watermark view.
        WatermarkUtil.getInstance().init(activity).start(aliVodPlayerView.getWatermark(), memberId);
        //加节点
        addMarkData(courseVideoInfor.getCourseSectionList(), courseVideoInfor.getVideoLength());
        //改变播放状态
        EventBus.getDefault().post(new PlayVideoEvent(6));

        // Pauses right away when auto play is off; the flag stays false here and is only switched
        // to true by judgeIsAutoPlay once the player reports state 1.
        if (!courseVideoInfor.isAutoPlay()) {
            //暂停
            pausePlay();
        }

        return this;
    }

    //打点
    private void addMarkData(ArrayList<CourseNodeBean> courseSectionList, int videoLength) {
        // Builds one tick per course section. A null list hides the note button; an empty list
        // adds no ticks and also hides it, because size 0 gives showNote(false).
        List<TickSeekBar.TickData> mTickMarks = new ArrayList<>();
        if (courseSectionList != null) {
            for (CourseNodeBean bean : courseSectionList) {
                // The tick position unit depends on playerType, so this must run after playerType
                // has been set by a play method.
                mTickMarks.add(new TickSeekBar.TickData(getLocation(bean.getBeginTimes(), videoLength, playerType), android.R.color.holo_blue_bright, bean.getTitle(), bean.getDescription()));
            }
            //将数据传给控制器
            if (playerType == 1) {
                // The null checks make this a no-op if the target player has not been created.
                if (controller != null)
                    controller.addMarkData(mTickMarks);
            } else if (playerType == 2) {
                if (aliVodPlayerView != null)
                    aliVodPlayerView.addMarkData(mTickMarks);
            }
            //是否显示笔记按钮
            showNote(courseSectionList.size() > 0);
        } else {
            // Reached when the course has no section list at all.
            showNote(false);
        }
    }

    //计算偏移
    private float getLocation(int second, int videoLength, int type) {
        // For type 1 the result is second × 1000 ÷ videoLength rounded half up to 3 decimals, e.g.
        // 90 and 3600 give 25.000. videoLength must be non-zero: zero gives an infinite double,
        // which the BigDecimal constructor rejects with NumberFormatException. For type 2 it is
        // milliseconds, e.g. 90 gives 90000; any other type gives 0.
        if (type == 1) {
            BigDecimal f1 = new BigDecimal((double) second * 1000.0 / (double) videoLength).setScale(3, BigDecimal.ROUND_HALF_UP);
            Log.e("mVideoProgress", "f1==" + f1.toString());
            return f1.floatValue();
        } else if (type == 2) {
            //阿里的单位是毫秒
            return second * 1000;
        }
        return 0;
    }

    //是否展示笔记按钮
    private void showNote(boolean isShow) {
        // Does nothing while playerType is still 0.
        if (playerType == 1) {
            if (controller != null) {
                controller.showNote(isShow);
            }
        } else if (playerType == 2) {
            if (aliVodPlayerView != null)
                aliVodPlayerView.showNote(isShow);
        }
    }

    //显示控制
    private void showControl() {
        // Unlike showNote there are no null checks; it is reached through judgeIsAutoPlay only
        // after the matching player reported a start.
        if (playerType == 1) {
            controller.show();
        } else if (playerType == 2) {
            aliVodPlayerView.setControlBarCanShow(true);
        }
    }

    /**
     * 初始化播放器
     */
    private void initHWPlayerConfig() {
        //初始化控制器
        this.controller = new DefinitionUi2Controller(context);
        //记录切换源是的码率以及切换
        controller.setSourceLineData(playSourceOnline, mLocalSourceLine);
        // On each progress tick it checks for due exercises. In preview mode, once the position
        // reaches maxTime, it sets the stop flag that onResume checks, pauses, freezes the
        // controller view and shows the no-change tip.
        controller.setListener(new StandardUi2VideoController.ProgressListener() {
            @Override
            public void onProgressChanged(long currentPosition) {
                Log.e("华为的进度条时间", "currentPosition" + currentPosition);
                //每隔一段事件去判断下有没有练习
                ExamTipDialog.show(getContext(), courseVideoInfor, (int) currentPosition);
                if (courseVideoInfor.isFreeShow()) {
                    if (currentPosition >= maxTime) {
                        Log.i("onPlayStateChanged", "onProgressChanged");
                        //将stop状态设为true
                        controller.setStop(true);
                        hwPlayer.pause();

                        controller.stopView();
                        TipDialog.getInstance().showTipDialog(context, courseVideoInfor.getNoticeMessage(), getResources().getString(R.string.no_change), R.layout.dialog_view_tips);
                    }
                }

            }
        });

        // Both players route screen toggles through the same two methods, so screenType stays
        // consistent across player switches.
        controller.setScreenCallBackListener(new ScreenCallBackListener() {
            @Override
            public void showHalfScreen() {
                showHalfScreenFun();
            }

            @Override
            public void showFullScreen() {
                showFullScreenFun();
            }
        });
        controller.setSourceLineCallBackListener(new SourceLineCallBackListener() {
            @Override
            public void onSourceLineReturn(int onlineSourcePosition) {
                onSourceLineReturnFun(onlineSourcePosition);
            }
        });
        //添加状态监听
        hwPlayer.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // State codes: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5
                // completed, 6 buffering, 7 buffered. The counter runs from 3 and pauses on -1, 4,
                // 5 and 6, so only real playback is counted.
                switch (playState) {
                    case -1:
                        Log.e("onPlayStateChanged", "播放报错");
                        pauseCountTime();
                        break;
                    case 0:
                        Log.e("onPlayStateChanged", "默认状态");
                        break;
                    case 1://正在准备
                        Log.e("onPlayStateChanged", "正在准备状态");
                        break;
                    case 2://准备完成
                        Log.e("onPlayStateChanged", "准备完成状态");
                        break;
                    case 3://开始播放
                        Log.e("onPlayStateChanged", "播放状态");
                        //播放 时间开始
                        startCountTime();
                        //真正开始播放时再判断是否需要暂停
                        judgeIsAutoPlay();
                        break;
                    case 4:
                        Log.e("onPlayStateChanged", "暂停状态");
                        //暂停 时间暂停
                        pauseCountTime();
                        break;
                    case 5:
                        Log.e("onPlayStateChanged", "播放完成状态");
                        //结束标记
                        isCompleted = true;
                        //时间暂停
                        pauseCountTime();
                        // Completion marks isCompleted for the next insert and shows the
                        // end-of-course paper if one exists.
                        if (ExamTipDialog.getEndPaper(courseVideoInfor.getExamPaperList()) != null) {
                            //有结尾试卷时展示
                            ExamTipDialog.show(context, ExamTipDialog.getEndPaper(courseVideoInfor.getExamPaperList()), courseVideoInfor.getCourseId());
                        }
                        break;
                    case 6:
                        Log.e("onPlayStateChanged", "正在缓冲状态");
                        //时间暂停
                        pauseCountTime();
                        break;
                    // After buffering, the counter resumes only if the player is really playing,
                    // so a buffer that ends while paused does not count time.
                    case 7://缓冲
                        Log.e("onPlayStateChanged", "缓冲完成");
                        //处在播放的状态时候
                        if (hwPlayer.isPlaying()) {
                            Log.e("onPlayStateChanged", "继续播放");
                            //时间开始
                            startCountTime();
                        } else {
                            Log.e("onPlayStateChanged", "暂停中..");
                            pauseCountTime();
                        }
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

        //设置播放配置信息
        hwPlayer.setPlayerConfig(new PlayerConfig.Builder().build());
        //设置控制类
        hwPlayer.setVideoController(controller);
    }

    /**
     * Must be set before a player can report a line switch, since the forwarding method does not
     * null-check it.
     */
    public void setSourceLineCallBackListener(SourceLineCallBackListener sourceLineCallBackListener) {
        this.sourceLineCallBackListener = sourceLineCallBackListener;
    }

    private void onSourceLineReturnFun(int onlineSourcePosition) {
        sourceLineCallBackListener.onSourceLineReturn(onlineSourcePosition);
    }

    /**
     * Toggles between full and default: from 5 it posts 3 and returns to 3; from 3 or 4 it posts 5
     * and sets 5.
     */
    public void showFullScreenFun() {
        if (screenType == 5) {
            EventBus.getDefault().post(new PlayVideoEvent(3));
            screenType = 3;
        } else {
            EventBus.getDefault().post(new PlayVideoEvent(5));
            screenType = 5;
        }
    }

    /**
     * Toggles between half and default: from 4 it posts 3; from 3 or 5 it posts 4 and sets 4.
     */
    public void showHalfScreenFun() {
        if (screenType == 4) {
            EventBus.getDefault().post(new PlayVideoEvent(3));
            screenType = 3;
        } else if (screenType == 3 || screenType == 5) {
            EventBus.getDefault().post(new PlayVideoEvent(4));
            screenType = 4;
        }
    }

    /**
     * 开启华为播放器播放
     */
    private void startPlayHW() {
        // The start offset is 0 in preview mode, otherwise the saved close position in seconds
        // times 1000, e.g. 125 becomes 125000 ms. The title, speeds, definitions and skip position
        // are all set before start so the first frame uses them.
        String title = courseVideoInfor.getTitle();
        controller.setTitle(title);
        //设置多倍速
        controller.setMultipleSpeedData(courseVideoInfor.getSpeedList());
        //设置多码率
        controller.setMultiRate(courseVideoInfor.getHwVod());
        //判断是否是无票试看
        int position = courseVideoInfor.isFreeShow() ? 0 : courseVideoInfor.getClosePosition() * 1000;
        //记录的位置是秒，播放器使用毫秒
        hwPlayer.skipPositionWhenPlay(position);
        hwPlayer.setTitle(title);
        hwPlayer.setDefinitionVideos(courseVideoInfor.getHwVod());

        // Started only after the skip position and definition list have been set, then switched to
        // full screen.
        hwPlayer.start(false);
        //开启全屏
        hwPlayer.startFullScreen();

    }

    /**
     * 改变华为播放器速度(需要计算的)
     */
    public void changeHwPlayerSpeed(SetSpeedEvent speedEvent) {
        // No-op before a type-1 player exists; a null event falls back to speed 1.0. The same
        // speed goes to the counter so counted time follows the playback rate.
        if (hwPlayer == null) {
            return;
        }
        if (speedEvent == null) {
            speedEvent = new SetSpeedEvent(1.0F);
        }
        hwPlayer.setSpeedNoCheck(speedEvent.getSpeed());
        if (countTimeUtil != null) {
            countTimeUtil.setSpeed(speedEvent.getSpeed());
        }
    }

    /**
     * 阿里播放器部分
     */
    private void initAliVodPlayer() {
        // Releases any earlier player first, so switching from a type-1 player also frees it.
        releasePlayers();
        aliVodPlayerView = new AliVodPlayerViewUI2(context);
        aliVodPlayerView.setScreenCallBackListener(new ScreenCallBackListener() {
            @Override
            public void showHalfScreen() {
                showHalfScreenFun();
            }

            @Override
            public void showFullScreen() {
                showFullScreenFun();
            }
        });
        aliVodPlayerView.setSourceLineCallBackListener(new SourceLineCallBackListener() {
            @Override
            public void onSourceLineReturn(int onlineSourcePosition) {
                onSourceLineReturnFun(onlineSourcePosition);
            }
        });
        // Shows the player's stop reason in the course's notice dialog.
        aliVodPlayerView.setOnStopPlayVideoCallBack(new AliVodPlayerViewUI2.OnStopPlayVideoCallBack() {
            @Override
            public void showReminderDialog(String stopReason) {
                TipDialog.getInstance().showTipDialog(context, courseVideoInfor.getNoticeMessage(), stopReason, R.layout.dialog_view_tips);
            }
        });
        //将播放器添加到View中
        removeAllViews();
        // Replaces every child view with the new player, filling the frame.
        addSubView(aliVodPlayerView);
    }

    /** 释放上一次播放的播放器（换线路或换播放器类型时），不只是从布局移除 */
    private void releasePlayers() {
        // Nulling after release lets the null checks elsewhere treat the player as absent;
        // controller is left as it was.
        if (hwPlayer != null) {
            hwPlayer.release();
            hwPlayer = null;
        }
        if (aliVodPlayerView != null) {
            aliVodPlayerView.onDestroy();
            aliVodPlayerView = null;
        }
    }

    private void addSubView(View view) {
        // Child players always fill this frame in both directions.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    /**
     * 时间部分
     */
    private void initTime() {
        // Preview courses get only a time limit and no counter. Charged courses get the balance as
        // limit and a counter reporting back to this view. Free courses create no counter, so all
        // timer helpers become no-ops.
        if (courseVideoInfor.isFreeShow()) {
            maxTime = courseVideoInfor.getFreeShowTime();
        } else if (courseVideoInfor.isNeedCharge()) {
            maxTime = courseVideoInfor.getBalanceD();
            //时间逻辑开始加载
            countTimeUtil = new CountTimeUtil(maxTime);
            countTimeUtil.setOnCountTimeListener(this);
        } else {
            Logger.i("免费");
        }
    }

    //恢复时间
    private void startCountTime() {
        // Resumes the counter from where it paused; safe to call when no counter exists.
        if (countTimeUtil != null)
            countTimeUtil.continueStart();
    }


    //停止时间
    private void stopCountTime() {
        // Used on back so the counter stops before the page finishes.
        if (countTimeUtil != null)
            countTimeUtil.stopRunnableCount();
    }

    //暂停时间
    private void pauseCountTime() {
        // Called for every non-playing state by both players' callbacks.
        if (countTimeUtil != null)
            countTimeUtil.pauseRunnableCount();
    }

    //销毁时间
    private void onDestroyCountTime(boolean isNeedUpdate) {
        // The flag decides whether the counter writes a final record while being destroyed.
        if (countTimeUtil != null)
            countTimeUtil.onDestroy(isNeedUpdate);
    }

    /**
     * 回掉
     */
    @Override
    public void updateCount(float nowCount) {
        // Stores the counter value truncated to whole units in the upload record, e.g. 12.7
        // becomes 12.
        Log.e("Okhttp计时----：", String.valueOf(nowCount));
        mUpdateVideoDetail.setShowLength((int) nowCount);
    }

    @Override
    public void countFinish(float nowCount) {
    }

    /**
     * 记录播放信息
     */
    @Override
    public void insertCountToDao(float nowCount) {
        //存储当前的位置
        if (playerType == 1) {
            // Converts the type-1 position from milliseconds to seconds, or -1 if that player is
            // gone; the type-2 view reports seconds directly. While playerType is 0 the last
            // position is kept.
            curPosition = hwPlayer != null ? (int) hwPlayer.getCurrentPosition() / 1000 : -1;
        } else if (playerType == 2) {
            curPosition = aliVodPlayerView.getCurrentPositionSecond();
        }
        //当前的用时
        EndPlayInforManager.preInsertVideoInfo(mUpdateVideoDetail, courseVideoInfor.getVideoLength(), curPosition, isCompleted, nowCount);
        //插入数据后的动作
        if (onInsertListener != null) {
            // Lets the host react after each record is prepared.
            onInsertListener.callBack();
        }


    }

    /**
     * 时间结束动作
     */
    @Override
    public void haveTimeIsOver() {
        // When the balance runs out, type 1 shows the no-time tip, sets the stop flag and freezes
        // the view; type 2 hands the reason to stopPlayVideo.
        if (playerType == 1) {
            TipDialog.getInstance().showTipDialog(context, courseVideoInfor.getNoticeMessage(), getResources().getString(R.string.no_time), R.layout.dialog_view_tips);
            //将stop状态设为true
            controller.setStop(true);
            if (hwPlayer != null)
                hwPlayer.pause();

            controller.stopView();
        } else if (playerType == 2) {
            aliVodPlayerView.stopPlayVideo(getResources().getString(R.string.no_time));
        }
    }


    /**
     * 阿里状态回掉监听
     */
    @Override
    public void onPlayStateChanged(int playerState) {
        // The screen lock set in playWithAliSource is released on state 1, which also clears
        // isCompleted and starts the counter; 3 and 7 resume it, and 2, 4, 5 and 6 pause it.
        switch (playerState) {
            case 1:
                //解锁
                aliVodPlayerView.lockScreen(false);
                isCompleted = false;
                //开启时间
                startCountTime();
                judgeIsAutoPlay();
                break;
            case 2:
                pauseCountTime();
                break;
            case 3:
                // State 3 is followed by a check of the real play state, so time is counted only
                // if the view is playing.
                if (aliVodPlayerView.isPlaying()) {
                    //时间开始
                    startCountTime();
                } else {
                    pauseCountTime();
                }
                break;
            case 4:
                pauseCountTime();
                break;
            case 5://播放完成
                isCompleted = true;
                //时间暂停
                pauseCountTime();

                if (ExamTipDialog.getEndPaper(courseVideoInfor.getExamPaperList()) != null) {
                    //有结尾试卷时展示
                    ExamTipDialog.show(context, ExamTipDialog.getEndPaper(courseVideoInfor.getExamPaperList()), courseVideoInfor.getCourseId());
                }
                break;
            case 6:
                //关闭时间
                pauseCountTime();
                break;
            case 7:
                //开启时间
                startCountTime();
                break;
            default:
                break;
        }
    }

    /**
     * 改变阿里的速度
     */
    @Override
    public void changePlaySpeed(float speed) {
        // Only the counter is updated here, so counted time follows the speed chosen in the type-2
        // player.
        if (countTimeUtil != null)
            countTimeUtil.setSpeed(speed);
    }

    /**
     * 暂停播放动作
     */
    public void onPause() {
        // Only the type-1 player is paused here; the type-2 player is handled by onStop.
        if (playerType == 1 && hwPlayer != null) {
            hwPlayer.pause();
        }
    }

    /**
     * 保存数据信息
     */
    public void onStop() {
        // Saves the type-2 player's state so onResume can restore it.
        if (playerType == 2 && aliVodPlayerView != null) {
            aliVodPlayerView.savePlayerState();
        }
    }

    /**
     * 继续播放动作
     */
    public void onResume() {
        // A type-1 player stopped by the preview limit or by running out of time has its stop flag
        // set, so it is not resumed here.
        if (playerType == 1 && hwPlayer != null && !controller.isStop()) {
            hwPlayer.resume();
        } else if (playerType == 2 && aliVodPlayerView != null) {
            aliVodPlayerView.resumePlayerState();
        }
    }

    /**
     * 释放动作
     */
    private Handler delayedFinishHandler = new Handler();

    private void delayedFinish() {
        // Finishes the activity after 500 ms; onDestroy clears this handler for type 2 so the
        // delayed task does not run later.
        delayedFinishHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 500);
    }

    public void onDestroy() {
        // The default destroy writes a final record.
        onDestroy(true);
    }

    /**
     * 退出
     * isInsertToDao 表示销毁时间时是否插入记录
     */
    public void onDestroy(boolean isInsertToDao) {
        // Both branches stop the watermark and the counter before releasing their player; only
        // type 1 also clears PlayerDialgoUtil's dialog.
        if (playerType == 1) {
            PlayerDialgoUtil.getInstance().destoryDialog();
            WatermarkUtil.getInstance().stop();
            //时间关闭
            onDestroyCountTime(isInsertToDao);
            if (hwPlayer != null)
                hwPlayer.release();
        } else if (playerType == 2) {
            WatermarkUtil.getInstance().stop();
            //防止释放了---延时的handler还更新信息
            if (delayedFinishHandler != null) {
                // Drops the pending finish posted by delayedFinish.
                delayedFinishHandler.removeCallbacksAndMessages(null);//释放handler资源
            }
            //时间关闭
            onDestroyCountTime(isInsertToDao);
            if (aliVodPlayerView != null)
                aliVodPlayerView.onDestroy();
        }
    }

    public void onBackPressed() {
        // RESULT_OK is set before any exit path so the caller always gets it.
        activity.setResult(Activity.RESULT_OK);
        //返回退出动作
        if (playerType == 1) {
            goBack();
        } else if (playerType == 2) {
            goBack();
        } else {
            activity.finish();
        }
    }

    /**
     * Stops the counter before the delayed finish.
     */
    private void goBack() {
        //关闭时间Thread
        stopCountTime();
        //关闭本页
        delayedFinish();
    }

    /**
     * 笔记暂停时手动调用这个方法
     */
    public void dealWithPauseEvent() {
        // Pauses the active player when a note opens, without touching the counter directly.
        if (playerType == 1) {
            if (hwPlayer != null)
                hwPlayer.pause();
        } else if (playerType == 2) {
            if (aliVodPlayerView != null)
                aliVodPlayerView.pause();
        }
    }


    //跳转到当前的seek--用于阅读跳转
    public void seekTo(int second) {
        // Passes the value unchanged to whichever player is active; nothing happens if none
        // exists.
        if (playerType == 1) {
            if (hwPlayer != null)
                hwPlayer.seekTo(second);
        } else if (playerType == 2) {
            if (aliVodPlayerView != null)
                aliVodPlayerView.seekTo(second);
        }
    }


    /**
     * 插入DB的接口回掉
     */
    public interface OnInsertListener {
        /**
         * Called after each playback record has been prepared in insertCountToDao.
         */
        void callBack();
    }

    public void setOnInsertListener(OnInsertListener onInsertListener) {
        // Can be set at any time; it is checked for null on each insert.
        this.onInsertListener = onInsertListener;
    }

    /**
     * 笔记部分需要自己回掉
     */
    public void setOnNoteClickListener(ControlViewUi2.OnNoteClickListener onNoteClickListener) {
        // Applies only if the type-2 view already exists, so call it after playWithAliSource.
        if (aliVodPlayerView != null)
            aliVodPlayerView.setOnNoteClickListener(onNoteClickListener);
    }

    public void setHwOnNoteClickListener(DefinitionUi2Controller.OnNoteClickListener onNoteClickListener) {
        // Applies only to a controller that already exists, so call it after playWithHWSource.
        if (controller != null)
            controller.setOnNoteClickListener(onNoteClickListener);
    }


    @Override
    public void onErrorInfor(ErrorInfo errorInfo) {

    }

}
