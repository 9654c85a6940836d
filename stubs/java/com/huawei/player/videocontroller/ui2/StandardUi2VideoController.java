// Stand-in for the "weplayer" Huawei-cloud video module (com.huawei.player, not served): a plain player
// that keeps source, state, position, duration and speed on a main-thread clock; no decoding. Only
// the members this app calls.
package com.huawei.player.videocontroller.ui2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.player.weplayer.DefinitionWeVideoView;
import com.open.androidtvwidget.view.TickSeekBar;

import java.util.Locale;

/**
 * Controller shown over the video view: title, watermark, and a bottom bar with play/pause, a
 * seek bar (per mille of the duration) and the time. It reports the position in seconds to its
 * ProgressListener on every player tick.
 */
public class StandardUi2VideoController extends FrameLayout {
    protected DefinitionWeVideoView mediaPlayer;
    protected final TextView titleView;
    protected final TextView watermark;
    protected final LinearLayout bottomBar;
    protected final TextView playButton;
    protected final TickSeekBar seekBar;
    protected final TextView timeView;
    private ProgressListener progressListener;
    private boolean stop;

    public StandardUi2VideoController(Context context) {
        this(context, null);
    }

    public StandardUi2VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        watermark = new TextView(context);
        watermark.setTextColor(0x66FFFFFF);
        addView(watermark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playButton = barButton("播放");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        seekBar = new TickSeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null && mediaPlayer.getDuration() > 0) {
                    mediaPlayer.seekTo((int) (mediaPlayer.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        bottomBar.addView(timeView);
    }

    protected TextView barButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setFocusable(true);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        bottomBar.addView(button);
        return button;
    }

    private void togglePlay() {
        if (mediaPlayer == null || stop) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.resume();
        }
    }

    /** Called by the video view it is set on. */
    public void setMediaPlayer(DefinitionWeVideoView player) {
        mediaPlayer = player;
    }

    public void setListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getWatermark() {
        return watermark;
    }

    /** Stop state: while set, the play button does nothing and the owner keeps the player paused. */
    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public boolean isStop() {
        return stop;
    }

    /** Shows the stopped look: controls hidden but the title. */
    public void stopView() {
        bottomBar.setVisibility(GONE);
        playButton.setText("播放");
    }

    public void show() {
        if (!stop) {
            bottomBar.setVisibility(VISIBLE);
        }
    }

    /** Called by the video view on each state change. */
    public void setPlayState(int playState) {
        playButton.setText(playState == DefinitionWeVideoView.STATE_PLAYING ? "暂停" : "播放");
    }

    /** Called by the video view on each tick and seek; positions in ms. */
    public void setProgress(long position, long duration) {
        if (duration > 0) {
            seekBar.setProgress((int) (position * 1000 / duration));
        }
        timeView.setText(String.format(Locale.getDefault(), "%s/%s", time(position), time(duration)));
        if (progressListener != null) {
            progressListener.onProgressChanged(position / 1000);
        }
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }

    public interface ProgressListener {
        /** Position in seconds. */
        void onProgressChanged(long currentPosition);
    }
}
