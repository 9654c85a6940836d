// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): a plain engine that keeps source,
// state, position, duration and speed and moves the position on a main-thread clock; no decoding.
// Only the members this app calls.
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

public interface IPlayer {
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    void setDataSource(UrlSource source);

    /** Loads the source (asynchronously): then prepared, and started when auto-play is on. */
    void prepare();

    void start();

    void pause();

    void stop();

    /** Position in ms. */
    void seekTo(long position);

    void release();

    void setSpeed(float speed);

    void setAutoPlay(boolean autoPlay);

    /** Duration in ms, 0 before prepared. */
    long getDuration();

    /** Null before prepared. */
    MediaInfo getMediaInfo();

    void setDisplay(SurfaceHolder holder);

    void surfaceChanged();

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    /** Position reports: InfoCode.CurrentPosition with the position in ms, every second while playing and on seek. */
    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }
}
