// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): a plain engine that keeps source,
// state, position, duration and speed and moves the position on a main-thread clock; no decoding.
// Only the members this app calls.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

/**
 * The engine behind AliPlayerFactory. A source has no readable length here, so every source lasts
 * DEFAULT_DURATION_MS. While started, a main-thread Handler ticks every second and moves the
 * position by 1000 ms x speed, reporting it (InfoCode.CurrentPosition); at the end it reports
 * completion. A source without uri / vid fails on prepare with onError.
 */
class AliPlayerEngine implements AliPlayer {
    static final long DEFAULT_DURATION_MS = 600_000L;
    private static final long TICK_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object source;
    private int state = idle;
    private long position;
    private long duration;
    private float speed = 1f;
    private boolean autoPlay;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnStateChangedListener stateChangedListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != started) {
                return;
            }
            position = Math.min(duration, position + (long) (TICK_MS * speed));
            reportInfo(InfoCode.CurrentPosition, position);
            if (position >= duration) {
                setState(completion);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (newState != started) {
            handler.removeCallbacks(tick);
        }
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(newState);
        }
    }

    private void reportInfo(InfoCode code, long value) {
        if (infoListener != null) {
            InfoBean bean = new InfoBean();
            bean.setCode(code);
            bean.setExtraValue(value);
            infoListener.onInfo(bean);
        }
    }

    private void setSource(Object newSource) {
        handler.removeCallbacksAndMessages(null);
        source = newSource;
        position = 0;
        duration = 0;
        setState(initalized);
    }

    @Override
    public void setDataSource(UrlSource urlSource) {
        setSource(urlSource);
    }

    @Override
    public void setDataSource(VidSts vidSts) {
        setSource(vidSts);
    }

    private boolean sourceValid() {
        if (source instanceof UrlSource) {
            return !TextUtils.isEmpty(((UrlSource) source).getUri());
        }
        if (source instanceof VidSts) {
            return !TextUtils.isEmpty(((VidSts) source).getVid());
        }
        return false;
    }

    @Override
    public void prepare() {
        if (state != initalized && state != stopped) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!sourceValid()) {
                    setState(error);
                    if (errorListener != null) {
                        ErrorInfo info = new ErrorInfo();
                        info.setMsg("数据源为空");
                        errorListener.onError(info);
                    }
                    return;
                }
                duration = DEFAULT_DURATION_MS;
                position = 0;
                setState(prepared);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                reportInfo(InfoCode.BufferedPosition, duration);
                if (autoPlay && state == prepared) {
                    start();
                }
            }
        });
    }

    @Override
    public void start() {
        if (state != prepared && state != paused && state != completion) {
            return;
        }
        if (state == completion && position >= duration) {
            position = 0;
        }
        setState(started);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (state == started) {
            setState(paused);
        }
    }

    @Override
    public void stop() {
        if (state == prepared || state == started || state == paused || state == completion) {
            setState(stopped);
        }
    }

    @Override
    public void seekTo(long ms) {
        if (state != prepared && state != started && state != paused && state != completion) {
            return;
        }
        // Seeking here sets the position at once and reports it through onInfo, while the Aliyun
        // SDK seeks asynchronously and signals the end of a seek through a separate seek-complete
        // listener, which this stub never calls.
        position = Math.max(0, Math.min(duration, ms));
        reportInfo(InfoCode.CurrentPosition, position);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        preparedListener = null;
        completionListener = null;
        infoListener = null;
        errorListener = null;
        stateChangedListener = null;
        source = null;
        state = idle;
    }

    @Override
    public void setSpeed(float speed) {
        if (speed > 0) {
            this.speed = speed;
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return duration > 0 ? new MediaInfo((int) duration) : null;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // No picture is drawn.
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateChangedListener = l;
    }

    /** Kept: the stand-in never buffers, so it reports no loading. */
    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
    }
}
