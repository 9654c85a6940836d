/*
 * Popup with a horizontal seek bar and a percentage label tied to the media stream volume. The
 * maximum and current level are read once at construction. User moves of the bar set the stream
 * volume directly, and every progress change, whether from the user or not, updates the label.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 音量弹窗：显示并调节媒体音量（左右键或拖动）。
 */
public class VolumeWindow extends TvPopupWindow {

    public VolumeWindow(Context context) {
        super(context);
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final TextView tvValue = new TextView(context);
        tvValue.setTextColor(0xFFFFFFFF);
        tvValue.setText(percent(current, max));
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(max);
        seekBar.setProgress(current);
        seekBar.setFocusable(true);
        // Marked selected so that TvPopupWindow.showUp finds it and gives it focus, where left and
        // right keys move it.
        seekBar.setSelected(true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Flags 0: no system volume panel and no sound are shown for the change.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
                tvValue.setText(percent(progress, bar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // The base layout's vertical list becomes a single row: the bar, then the label.
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(seekBar, new LinearLayout.LayoutParams(dp(160), ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(tvValue, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static String percent(int value, int max) {
        // Integer division rounds down, so volume 7 of 15 shows 46%. A max of zero or less shows
        // 0%.
        return max <= 0 ? "0%" : (value * 100 / max) + "%";
    }
}
