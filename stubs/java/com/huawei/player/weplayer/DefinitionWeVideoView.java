// Stand-in for the "weplayer" Huawei-cloud video module (com.huawei.player, not served): a plain player
// that keeps source, state, position, duration and speed on a main-thread clock; no decoding. Only
// the members this app calls.
package com.huawei.player.weplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.player.listener.OnVideoViewStateChangeListener;
import com.huawei.player.videocontroller.ui2.StandardUi2VideoController;
import com.norsatec.common_lib.bean.playvideo.HwVodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Video view over the renditions of a HwVodBean (the first one plays). start: preparing, prepared,
 * then playing from the skip position; each second while playing the position moves by 1000 ms x
 * speed and goes to the controller; at the end: completed. A source has no readable length here,
 * so it lasts DEFAULT_DURATION_MS. No rendition with a URL: error (-1) on start.
 */
public class DefinitionWeVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final long DEFAULT_DURATION_MS = 600_000L;
    private static final long TICK_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private StandardUi2VideoController controller;
    private PlayerConfig playerConfig;
    private HwVodBean definitions;
    private String url;
    private String title;
    private int state = STATE_IDLE;
    private int playerState = PLAYER_NORMAL;
    private long skipPosition;
    private long position;
    private long duration;
    private float speed = 1f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) {
                return;
            }
            position = Math.min(duration, position + (long) (TICK_MS * speed));
            progress();
            if (position >= duration) {
                setPlayState(STATE_PLAYBACK_COMPLETED);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public DefinitionWeVideoView(Context context) {
        this(context, null);
    }

    public DefinitionWeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setPlayerConfig(PlayerConfig config) {
        playerConfig = config;
    }

    public void setVideoController(StandardUi2VideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(state);
        }
    }

    /** Where the next start begins, in ms. */
    public void skipPositionWhenPlay(int positionMs) {
        skipPosition = Math.max(0, positionMs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDefinitionVideos(HwVodBean videos) {
        definitions = videos;
        url = null;
        if (videos != null && videos.getOutPutVOList() != null && !videos.getOutPutVOList().isEmpty()) {
            url = videos.getOutPutVOList().get(0).getUrl();
        }
    }

    /** Starts from the skip position (the flag is the module's "check mobile network" switch; no network type here). */
    public void start(boolean checkMobileNetwork) {
        handler.removeCallbacksAndMessages(null);
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
                l.onError(STATE_ERROR);
            }
            return;
        }
        setPlayState(STATE_PREPARING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                duration = DEFAULT_DURATION_MS;
                position = Math.min(skipPosition, duration);
                setPlayState(STATE_PREPARED);
                if (state == STATE_PREPARED) {
                    setPlayState(STATE_PLAYING);
                    progress();
                }
            }
        });
    }

    public void startFullScreen() {
        if (playerState != PLAYER_FULL_SCREEN) {
            playerState = PLAYER_FULL_SCREEN;
            for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
                l.onPlayerStateChanged(playerState);
            }
        }
    }

    public void setSpeedNoCheck(float speed) {
        if (speed > 0) {
            this.speed = speed;
        }
    }

    /** Position in ms. */
    public long getCurrentPosition() {
        return position;
    }

    /** Duration in ms, 0 before prepared. */
    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        } else if (state == STATE_PLAYBACK_COMPLETED) {
            position = 0;
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (state != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
        position = 0;
        duration = 0;
    }

    /** Position in ms. */
    public void seekTo(int positionMs) {
        if (duration <= 0) {
            skipPosition = Math.max(0, positionMs);
            return;
        }
        position = Math.max(0, Math.min(duration, positionMs));
        progress();
    }

    private void progress() {
        if (controller != null) {
            controller.setProgress(position, duration);
        }
    }

    private void setPlayState(int newState) {
        state = newState;
        handler.removeCallbacks(tick);
        if (newState == STATE_PLAYING) {
            handler.postDelayed(tick, TICK_MS);
        }
        if (controller != null) {
            controller.setPlayState(newState);
        }
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayStateChanged(newState);
        }
    }
}
