/*
 * A video view that inflates a surface plus a ControlViewUi2 bar, creates an AliPlayer, and turns
 * the player's callbacks into shared flags (playing, completed, started, stopped), control-bar
 * updates and numeric states for OnAliPlayCallBackListener. The host calls startPlay to set a URL
 * or vid/STS source and prepare; autoplay then starts playback, and onPrepared seeks to any saved
 * close position. Position events drive onProgress, which passes every played second to the
 * overridable onSecond and stops free-preview videos at their limit through stopWithReason. The
 * host pairs savePlayerState/resumePlayerState with its own stop/resume and calls onDestroy last.
 * Subclasses customise configControlView, onSecond and showStopReason.
 */
package com.ali.player.weights;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ali.player.R;
import com.ali.player.view.control.ControlViewUi2;
import com.ali.player.view.interfaces.ViewAction;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.open.androidtvwidget.dialog.TipDialog;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.utils.player.PlayerUtils;

/**
 * 阿里云点播播放器视图(全屏播放页、新年视频弹窗使用)：画面 + ControlViewUi2 控制栏
 * 播放地址：byUrl 为 true 时用 playUrl，否则用 vid + STS 凭证
 * 试看视频(freeShow)播到 freeShowTime 时停止并提示；付费计时由调用方的 CountTimeUtil 完成
 * 回调状态：1 开始播放 2 暂停 3 状态改变 4 停止 5 播放完成 6 开始缓冲 7 缓冲结束
 */
public class AliVodPlayerView extends FrameLayout {
    /** 正常播放时一次进度最多跨越的秒数，超过视为拖动 */
    private static final int MAX_STEP_SECONDS = 5;

    /**
     * Found in the constructor before any player listener is set, so every listener can use it
     * without a null check.
     */
    protected ControlViewUi2 mControlView;
    /**
     * Set to null by onDestroy; most methods check for null first so calls after release do
     * nothing.
     */
    protected AliPlayer mAliPlayer;
    /**
     * Null until startPlay; switchPlayerState ignores play clicks while it is null, and the title
     * and free-preview checks treat null as no data.
     */
    protected CourseVideoInfor mCourseVideoInfor;
    private OnAliPlayCallBackListener mOnAliPlayCallBackListener;

    /** 当前播放位置(毫秒) */
    private long mCurrentPosition;
    /** 上次报告的秒数 */
    private int mLastReportSecond = -1;
    /**
     * Updated only by player callbacks (started, paused, stopped, completion, error) and by
     * stopWithReason and onDestroy, never by pause or start calls directly.
     */
    private boolean mIsPlaying;
    /**
     * Makes the next play click restart from 0 instead of resuming; cleared by seekTo, startPlay
     * and that restart.
     */
    private boolean mIsCompleted;
    /** 已开始播放(开始后第一次 started 报告状态1) */
    private boolean mHasStarted;
    /** 被停止(时间用完/试看结束)后不再继续播放 */
    private boolean mIsStopped;
    /**
     * Only toggled by the control bar's lock button and by lockScreen; the bar is told the new
     * status each time.
     */
    private boolean mScreenLocked;
    /** 准备完成后跳转的位置(毫秒) */
    private long mStartPosition;
    /** onStop 时是否正在播放 */
    private boolean mWasPlayingBeforeSave;

    /**
     * Both shorter constructors chain to the three-argument one, so every creation path builds the
     * player and control bar.
     */
    public AliVodPlayerView(Context context) {
        this(context, null);
    }

    public AliVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the findViewById calls below can find the
        // surface and control bar.
        LayoutInflater.from(context).inflate(R.layout.weplayer_layout_alivod_player, this, true);
        mControlView = findViewById(R.id.aliControlView);
        // Lets the view take focus so remote-control keys reach dispatchKeyEvent.
        setFocusable(true);
        initPlayer((SurfaceView) findViewById(R.id.aliSurfaceView));
        // Runs after initPlayer and before configControlView; subclass overrides of
        // configControlView therefore run inside the superclass constructor, before subclass field
        // initialisers.
        initControlView();
        configControlView();
    }

    // ---------------------------------------------------------------- 播放器

    private void initPlayer(SurfaceView surfaceView) {
        // Built with the application context, so the player does not keep a reference to the
        // hosting activity.
        mAliPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        // With autoplay on, playback starts by itself once prepare finishes; startPlay never calls
        // start.
        mAliPlayer.setAutoPlay(true);
        // Binds the player to the surface's lifetime: attach on create, notify on resize, detach
        // on destroy so nothing renders into a dead surface.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mAliPlayer != null) mAliPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mAliPlayer != null) mAliPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mAliPlayer != null) mAliPlayer.setDisplay(null);
            }
        });
        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // 从上次关闭的位置开始
                if (mStartPosition > 0) {
                    mAliPlayer.seekTo(mStartPosition);
                    mStartPosition = 0;
                }
                // The real media info replaces the null info that startPlay set, keeping the same
                // title.
                mControlView.setMediaInfo(mAliPlayer.getMediaInfo(), mCourseVideoInfor == null ? null : mCourseVideoInfor.getTitle());
            }
        });
        mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                onPlayerStateChanged(newState);
            }
        });
        mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // CurrentPosition events are the only source of playback progress, so onSecond
                // reporting and the free-preview limit both depend on them.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    mCurrentPosition = infoBean.getExtraValue();
                    onProgress();
                } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    // The buffered position in milliseconds is cast to int, which holds values up
                    // to roughly 24 days.
                    mControlView.setVideoBufferPosition((int) infoBean.getExtraValue());
                }
            }
        });
        mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // Buffering start and end map to callback states 6 and 7.
                notifyState(6);
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
            }

            @Override
            public void onLoadingEnd() {
                notifyState(7);
            }
        });
        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion sets the flags directly and shows the bar so the user can press play
                // to replay from the start.
                mIsCompleted = true;
                mIsPlaying = false;
                mControlView.setPlayState(ControlViewUi2.PlayState.NotPlaying);
                mControlView.show();
                notifyState(5);
            }
        });
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors only clear the playing flag and reach the listener through onErrorInfor;
                // no numeric state is sent.
                mIsPlaying = false;
                mControlView.setPlayState(ControlViewUi2.PlayState.NotPlaying);
                if (mOnAliPlayCallBackListener != null) {
                    mOnAliPlayCallBackListener.onErrorInfor(errorInfo);
                }
            }
        });
    }

    /**
     * started reports 1 the first time after startPlay or a replay and 3 afterwards, e.g. resuming
     * from pause; paused reports 2 and stopped reports 4; other player states are ignored.
     */
    private void onPlayerStateChanged(int newState) {
        if (newState == IPlayer.started) {
            mIsPlaying = true;
            mControlView.setPlayState(ControlViewUi2.PlayState.Playing);
            if (!mHasStarted) {
                // 真正开始播放
                mHasStarted = true;
                notifyState(1);
            } else {
                notifyState(3);
            }
        } else if (newState == IPlayer.paused) {
            mIsPlaying = false;
            mControlView.setPlayState(ControlViewUi2.PlayState.NotPlaying);
            notifyState(2);
        } else if (newState == IPlayer.stopped) {
            mIsPlaying = false;
            mControlView.setPlayState(ControlViewUi2.PlayState.NotPlaying);
            notifyState(4);
        }
    }

    /**
     * The listener may be null before it is set and after onDestroy, so every state report goes
     * through this check.
     */
    private void notifyState(int state) {
        if (mOnAliPlayCallBackListener != null) {
            mOnAliPlayCallBackListener.onPlayStateChanged(state);
        }
    }

    // ---------------------------------------------------------------- 控制栏

    private void initControlView() {
        mControlView.setOnPlayStateClickListener(new ControlViewUi2.OnPlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                switchPlayerState();
            }
        });
        mControlView.setOnSeekListener(new ControlViewUi2.OnSeekListener() {
            // True from onSeekStart to onSeekEnd, so a touch drag seeks only once on release,
            // while key moves with no touch seek at once.
            private boolean touching;

            @Override
            public void onProgressChanged(int progress) {
                // 遥控器方向键移动进度条时立即跳转；触摸拖动在松手时跳转
                if (!touching) seekTo(progress);
            }

            @Override
            public void onSeekStart(int curProgress) {
                touching = true;
            }

            @Override
            public void onSeekEnd(int seekBarpos) {
                touching = false;
                seekTo(seekBarpos);
            }
        });
        mControlView.setOnScreenLockClickListener(new ControlViewUi2.OnScreenLockClickListener() {
            @Override
            public void onClick() {
                // The lock button flips the current lock state through lockScreen, keeping the
                // field and the bar in step.
                lockScreen(!mScreenLocked);
            }
        });
        mControlView.setOnBackClickListener(new ControlViewUi2.OnBackClickListener() {
            @Override
            public void onClick() {
                // Walks the context up to an Activity and triggers its back handling; does nothing
                // if no activity is found.
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null) activity.onBackPressed();
            }
        });
        mControlView.setOnDoubleSpeedClickListener(new ControlViewUi2.OnDoubleSpeedClickListener() {
            @Override
            public void onDoubleSpeedReturn(float speed) {
                // Applies the chosen speed to the player first, then tells the listener.
                if (mAliPlayer != null) mAliPlayer.setSpeed(speed);
                if (mOnAliPlayCallBackListener != null) {
                    mOnAliPlayCallBackListener.changePlaySpeed(speed);
                }
            }
        });
    }

    /**
     * 全屏播放页：没有半屏/全屏切换、线路切换和笔记
     */
    protected void configControlView() {
        // Hides the screen-switch control, the note button and the line button;
        // AliVodPlayerViewUI2 overrides this to keep them.
        mControlView.disShowScreen();
        mControlView.showNote(false);
        mControlView.findViewById(R.id.tvLine).setVisibility(GONE);
    }

    /** 播放/暂停；播放完成后重新播放；被停止后不能再播放 */
    private void switchPlayerState() {
        // Clicks do nothing after a stop, before startPlay, or after release.
        if (mAliPlayer == null || mIsStopped || mCourseVideoInfor == null) return;
        if (mIsPlaying) {
            pause();
        } else if (mIsCompleted) {
            // A replay resets the counters so the next started state reports 1 again and seconds
            // are counted from 0.
            mIsCompleted = false;
            mHasStarted = false;
            mLastReportSecond = -1;
            mCurrentPosition = 0;
            mAliPlayer.seekTo(0);
            mAliPlayer.start();
        } else {
            mAliPlayer.start();
        }
    }

    /** 遥控器按键：控制栏隐藏时先显示控制栏 */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // While the bar is hidden and playback is not stopped, both down and up of any non-back
        // key are consumed, and only the up shows the bar, so the first press reveals controls
        // without acting on them.
        if (keyCode != KeyEvent.KEYCODE_BACK && !mIsStopped && mControlView.getVisibility() != VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mControlView.show();
            }
            return true;
        }
        // Back, keys after a stop, and keys while the bar is visible go through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    // ---------------------------------------------------------------- 进度

    private void onProgress() {
        // The bar follows every position event, even when the second has not changed.
        mControlView.setVideoPosition((int) mCurrentPosition);
        int second = (int) (mCurrentPosition / 1000);
        if (second != mLastReportSecond) {
            // Example: last reported 10 and now 12 gives from 11, so 11 and 12 are both reported;
            // now 20 is a jump of 10 (over 5), and now 5 is below 11, so each reports only the
            // current second.
            int from = mLastReportSecond + 1;
            // 正常播放逐秒报告(不漏掉试卷的提示时间)，拖动后只报告当前秒
            if (mLastReportSecond < 0 || second < from || second - mLastReportSecond > MAX_STEP_SECONDS) {
                from = second;
            }
            // seekTo presets this field to the target second, so the second landed on is not
            // passed to onSecond and reporting resumes with the next one.
            mLastReportSecond = second;
            for (int s = from; s <= second; s++) {
                onSecond(s);
            }
        }
        // 试看时间到
        if (mCourseVideoInfor != null && mCourseVideoInfor.isFreeShow() && !mIsStopped
                && second >= mCourseVideoInfor.getFreeShowTime()) {
            // Runs on every position event, but the mIsStopped check lets it fire once; e.g.
            // freeShowTime 300 stops at the first event at or past 300 s.
            stopWithReason(getResources().getString(R.string.no_change));
        }
    }

    /** 播放到某一秒(逐秒) */
    protected void onSecond(int second) {
    }

    // ---------------------------------------------------------------- 对外方法

    public AliVodPlayerView startPlay(CourseVideoInfor courseVideoInfor, boolean byUrl) {
        // courseVideoInfor must be non-null; all per-video flags and counters are reset so nothing
        // carries over from the previous video.
        mCourseVideoInfor = courseVideoInfor;
        mIsStopped = false;
        mIsCompleted = false;
        mHasStarted = false;
        mLastReportSecond = -1;
        mCurrentPosition = 0;
        mStartPosition = 0;
        // The bar is reset and shows the title at once, before any media info exists.
        mControlView.reset();
        mControlView.setMultipleSpeedData(courseVideoInfor.getSpeedList());
        mControlView.setMediaInfo(null, courseVideoInfor.getTitle());
        // byUrl chooses a plain playUrl source; otherwise the vid and the three STS credential
        // fields build a VidSts source.
        if (byUrl) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(courseVideoInfor.getPlayUrl());
            mAliPlayer.setDataSource(urlSource);
        } else {
            VidSts vidSts = new VidSts();
            vidSts.setVid(courseVideoInfor.getVid());
            vidSts.setAccessKeyId(courseVideoInfor.getAccessKeyId());
            vidSts.setAccessKeySecret(courseVideoInfor.getAccessKeySecret());
            vidSts.setSecurityToken(courseVideoInfor.getSecurityToken());
            mAliPlayer.setDataSource(vidSts);
        }
        // 试看从头播放，否则从上次关闭的位置(秒)开始
        if (!courseVideoInfor.isFreeShow() && courseVideoInfor.getClosePosition() > 0) {
            // The close position is in seconds; multiplying by 1000L keeps the math in long, e.g.
            // 90 becomes 90000 ms, and presetting mCurrentPosition lets getCurrentPositionSecond
            // return 90 before playback starts.
            mStartPosition = courseVideoInfor.getClosePosition() * 1000L;
            mCurrentPosition = mStartPosition;
        }
        // Prepare completes asynchronously; onPrepared applies mStartPosition and autoplay begins
        // playback.
        mAliPlayer.prepare();
        return this;
    }

    public void setOnAliPlayCallBackListener(OnAliPlayCallBackListener listener) {
        // Pass null to stop state, error and speed callbacks.
        mOnAliPlayCallBackListener = listener;
    }

    public void lockScreen(boolean locked) {
        // Only records the state and updates the bar's lock indicator.
        mScreenLocked = locked;
        mControlView.setScreenLockStatus(locked);
    }

    public void hideBackView(boolean hide) {
        // Hides or shows the back button inside the control bar.
        mControlView.findViewById(R.id.back).setVisibility(hide ? GONE : VISIBLE);
    }

    public TextView getWatermark() {
        return mControlView.getWatermark();
    }

    public int getCurrentPositionSecond() {
        // Truncates to whole seconds, e.g. 90999 ms gives 90.
        return (int) (mCurrentPosition / 1000);
    }

    public boolean isPlaying() {
        // Reflects the last state callback rather than querying the player.
        return mIsPlaying;
    }

    public void pause() {
        // Only asks the player to pause; mIsPlaying and state 2 change when the paused callback
        // arrives.
        if (mAliPlayer != null && mIsPlaying) {
            mAliPlayer.pause();
        }
    }

    /** 跳转(毫秒) */
    public void seekTo(int position) {
        // Position is in milliseconds; ignored after a stop, and it clears the completed flag so
        // the next play click resumes here instead of restarting.
        if (mAliPlayer == null || mIsStopped) return;
        mIsCompleted = false;
        mCurrentPosition = position;
        mLastReportSecond = position / 1000;
        mAliPlayer.seekTo(position);
        // The bar moves at once instead of waiting for the next position event.
        mControlView.setVideoPosition(position);
    }

    /**
     * 时间用完等原因停止播放，并提示原因
     */
    public void StopPlayVideo(String reason) {
        // Same as stopWithReason; AliVodPlayerViewUI2 also offers it as stopPlayVideo.
        stopWithReason(reason);
    }

    protected void stopWithReason(String reason) {
        // Set first so onProgress, play clicks and key handling stop acting; only startPlay clears
        // it again.
        mIsStopped = true;
        if (mAliPlayer != null) {
            mAliPlayer.pause();
        }
        mIsPlaying = false;
        mControlView.setPlayState(ControlViewUi2.PlayState.NotPlaying);
        // The End hide type is passed for the stopped state, and dispatchKeyEvent no longer
        // reveals the bar while stopped.
        mControlView.hide(ViewAction.HideType.End);
        showStopReason(reason);
    }

    protected void showStopReason(String reason) {
        // 有服务端提示语时显示提示语，否则显示停止原因
        String notice = mCourseVideoInfor == null ? null : mCourseVideoInfor.getNoticeMessage();
        // The server notice and the reason are both handed to the shared TipDialog with the tip
        // layout.
        TipDialog.getInstance().showTipDialog(getContext(), notice, reason, R.layout.dialog_view_tip);
    }

    /** onStop：记下是否在播放并暂停 */
    public void savePlayerState() {
        // Records the playing state before pause, which would otherwise clear it through the
        // paused callback.
        mWasPlayingBeforeSave = mIsPlaying;
        pause();
    }

    /** onResume：之前在播放则继续 */
    public void resumePlayerState() {
        // Resumes only if it was playing when saved and no stop happened meanwhile; the flag is
        // cleared so a second resume does nothing.
        if (mWasPlayingBeforeSave && !mIsStopped && mAliPlayer != null) {
            mAliPlayer.start();
        }
        mWasPlayingBeforeSave = false;
    }

    public void onDestroy() {
        // 先去掉回调，释放时不再通知调用方
        mOnAliPlayCallBackListener = null;
        if (mAliPlayer != null) {
            // Stop then release; the field is nulled so later calls skip the player through their
            // null checks.
            mAliPlayer.stop();
            mAliPlayer.release();
            mAliPlayer = null;
        }
        // Cleared directly because no listener or callback is left to report the final state.
        mIsPlaying = false;
    }

    /**
     * 播放状态回调
     */
    public interface OnAliPlayCallBackListener {
        void onPlayStateChanged(int state);

        /**
         * Receives every player error; the view itself only marks playback as not playing.
         */
        void onErrorInfor(ErrorInfo errorInfo);

        /**
         * Called after the player speed has been applied from the control bar's speed choice.
         */
        void changePlaySpeed(float speed);
    }
}
