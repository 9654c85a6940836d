/*
 * A subclass of AliVodPlayerView that keeps the screen-switch, note and line controls by not
 * hiding them in its configControlView, and adds source-line data to each startPlay. Per-second
 * progress, line choices and stop reasons are forwarded to callbacks the host sets; a stop reason
 * falls back to the base dialog when no stop callback is set. The remaining methods pass straight
 * through to the control bar (marks, note button, screen switch, bar visibility).
 */
package com.ali.player.weights;

import android.content.Context;
import android.util.AttributeSet;

import com.ali.player.view.control.ControlViewUi2;
import com.open.androidtvwidget.view.ScreenCallBackListener;
import com.open.androidtvwidget.view.SourceLineCallBackListener;
import com.open.androidtvwidget.view.TickSeekBar;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;

import java.util.List;

/**
 * 新版界面内嵌的阿里云播放器(班型详情页)：在 AliVodPlayerView 之上增加
 * 逐秒进度回调(用于试卷提示)、进度条打点与笔记、半屏/全屏切换、线路切换，
 * 停止播放(试看结束、时间用完)的原因交给 OnStopPlayVideoCallBack 提示
 */
public class AliVodPlayerViewUI2 extends AliVodPlayerView {
    private PlayVideoProgressCallBack playVideoProgressCallBack;
    private OnStopPlayVideoCallBack onStopPlayVideoCallBack;
    private SourceLineCallBackListener sourceLineCallBackListener;

    public AliVodPlayerViewUI2(Context context) {
        super(context);
    }

    public AliVodPlayerViewUI2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 内嵌播放：保留半屏/全屏、线路和笔记按钮
     */
    @Override
    protected void configControlView() {
        // Runs inside the superclass constructor, before this class's fields are assigned; the
        // listener reads sourceLineCallBackListener only on click, so a listener set later is
        // still used.
        mControlView.setOnSourceLineClickListener(new ControlViewUi2.OnSourceLineClickListener() {
            @Override
            public void onSourceLineReturn(int line) {
                if (sourceLineCallBackListener != null) {
                    sourceLineCallBackListener.onSourceLineReturn(line);
                }
            }
        });
    }

    @Override
    public AliVodPlayerViewUI2 startPlay(CourseVideoInfor courseVideoInfor, boolean byUrl) {
        // The base call resets the bar and prepares the source first; line data is then set on the
        // freshly reset bar.
        super.startPlay(courseVideoInfor, byUrl);
        mControlView.setSourceLineData(courseVideoInfor.getSourceLineOnline(), courseVideoInfor.getSourceLineLocal());
        return this;
    }

    @Override
    protected void onSecond(int second) {
        // Called for each second from onProgress, including catch-up seconds during normal
        // playback, but only the current second after a jump.
        if (playVideoProgressCallBack != null) {
            playVideoProgressCallBack.getCurrent(second);
        }
    }

    @Override
    protected void showStopReason(String reason) {
        // With no stop callback set, the base TipDialog shows the reason instead.
        if (onStopPlayVideoCallBack != null) {
            onStopPlayVideoCallBack.showReminderDialog(reason);
        } else {
            super.showStopReason(reason);
        }
    }

    /**
     * 停止播放并提示原因
     */
    public void stopPlayVideo(String reason) {
        // Same behaviour as the inherited StopPlayVideo.
        stopWithReason(reason);
    }

    /** 进度条打点，位置单位为毫秒 */
    public void addMarkData(List<TickSeekBar.TickData> datas) {
        mControlView.addMarkData(datas);
    }

    public void showNote(boolean isShow) {
        mControlView.showNote(isShow);
    }

    public void setControlBarCanShow(boolean canShow) {
        // Enabling also shows the bar at once; disabling leaves its current visibility to the
        // control bar.
        mControlView.setControlBarCanShow(canShow);
        if (canShow) {
            mControlView.show();
        }
    }

    public void setScreenCallBackListener(ScreenCallBackListener screenCallBackListener) {
        mControlView.setScreenCallBackListener(screenCallBackListener);
    }

    public void setSourceLineCallBackListener(SourceLineCallBackListener sourceLineCallBackListener) {
        this.sourceLineCallBackListener = sourceLineCallBackListener;
    }

    public void setOnNoteClickListener(ControlViewUi2.OnNoteClickListener onNoteClickListener) {
        mControlView.setOnNoteClickListener(onNoteClickListener);
    }

    public void setPlayVideoProgressCallBack(PlayVideoProgressCallBack playVideoProgressCallBack) {
        this.playVideoProgressCallBack = playVideoProgressCallBack;
    }

    public void setOnStopPlayVideoCallBack(OnStopPlayVideoCallBack onStopPlayVideoCallBack) {
        this.onStopPlayVideoCallBack = onStopPlayVideoCallBack;
    }

    /**
     * 播放状态回调(与 AliVodPlayerView 相同)
     */
    public interface OnAliPlayCallBackListener extends AliVodPlayerView.OnAliPlayCallBackListener {
    }

    /**
     * 逐秒的播放进度(秒)
     */
    public interface PlayVideoProgressCallBack {
        void getCurrent(int nowSeconds);
    }

    /**
     * 停止播放(试看结束、时间用完)时的提示
     */
    public interface OnStopPlayVideoCallBack {
        void showReminderDialog(String stopReason);
    }
}
