// Stand-in for the "weplayer" Huawei-cloud video module (com.huawei.player, not served): a plain player
// that keeps source, state, position, duration and speed on a main-thread clock; no decoding. Only
// the members this app calls.
package com.huawei.player.videocontroller.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.player.event.SetSpeedEvent;
import com.norsatec.common_lib.bean.playvideo.HwVodBean;
import com.open.androidtvwidget.view.ScreenCallBackListener;
import com.open.androidtvwidget.view.SourceLineCallBackListener;
import com.open.androidtvwidget.view.TickSeekBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The standard controller plus buttons: speed (next of the given speeds, posted as a sticky
 * SetSpeedEvent), source line (next line, to the SourceLineCallBackListener), half / full screen
 * (to the ScreenCallBackListener), note (to the OnNoteClickListener, shown by showNote), the
 * quality name of the first rendition, and chapter ticks on the seek bar.
 */
public class DefinitionUi2Controller extends StandardUi2VideoController {
    private final View speedButton;
    private final android.widget.TextView lineButton;
    private final android.widget.TextView qualityView;
    private final View noteButton;
    private final List<Float> speeds = new ArrayList<>();
    private int speedIndex;
    private int onlineLines;
    private int currentLine;
    private ScreenCallBackListener screenCallBackListener;
    private SourceLineCallBackListener sourceLineCallBackListener;
    private OnNoteClickListener onNoteClickListener;

    public DefinitionUi2Controller(Context context) {
        this(context, null);
    }

    public DefinitionUi2Controller(Context context, AttributeSet attrs) {
        super(context, attrs);
        speedButton = barButton("倍速");
        speedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speeds.isEmpty()) {
                    return;
                }
                speedIndex = (speedIndex + 1) % speeds.size();
                EventBus.getDefault().postSticky(new SetSpeedEvent(speeds.get(speedIndex)));
            }
        });
        lineButton = barButton("线路1");
        lineButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onlineLines <= 1) {
                    return;
                }
                currentLine = (currentLine + 1) % onlineLines;
                lineButton.setText("线路" + (currentLine + 1));
                if (sourceLineCallBackListener != null) {
                    sourceLineCallBackListener.onSourceLineReturn(currentLine);
                }
            }
        });
        qualityView = barButton("");
        barButton("半屏").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenCallBackListener != null) {
                    screenCallBackListener.showHalfScreen();
                }
            }
        });
        barButton("全屏").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenCallBackListener != null) {
                    screenCallBackListener.showFullScreen();
                }
            }
        });
        noteButton = barButton("笔记");
        noteButton.setVisibility(GONE);
        noteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoteClickListener != null) {
                    onNoteClickListener.onHwNoteClick();
                }
            }
        });
    }

    /** online: number of online source lines; local: the line in use (0-based). */
    public void setSourceLineData(int online, int local) {
        onlineLines = online;
        currentLine = local;
        lineButton.setText("线路" + (local + 1));
    }

    /** Speeds as text, e.g. "1.0", "1.5"; unreadable entries are skipped. Starts at 1.0 when listed. */
    public void setMultipleSpeedData(List<String> speedList) {
        speeds.clear();
        if (speedList != null) {
            for (String s : speedList) {
                try {
                    speeds.add(Float.parseFloat(s.replace("X", "").replace("x", "").trim()));
                } catch (RuntimeException ignored) {
                    // not a number
                }
            }
        }
        speedIndex = Math.max(0, speeds.indexOf(1.0f));
        speedButton.setVisibility(speeds.isEmpty() ? GONE : VISIBLE);
    }

    public void setMultiRate(HwVodBean hwVod) {
        String quality = "";
        if (hwVod != null && hwVod.getOutPutVOList() != null && !hwVod.getOutPutVOList().isEmpty()) {
            quality = hwVod.getOutPutVOList().get(0).getQuality();
        }
        qualityView.setText(quality == null ? "" : quality);
    }

    /** Ticks at per-mille positions of the duration. */
    public void addMarkData(List<TickSeekBar.TickData> marks) {
        seekBar.setTicks(marks);
    }

    public void showNote(boolean show) {
        noteButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setScreenCallBackListener(ScreenCallBackListener listener) {
        screenCallBackListener = listener;
    }

    public void setSourceLineCallBackListener(SourceLineCallBackListener listener) {
        sourceLineCallBackListener = listener;
    }

    public void setOnNoteClickListener(OnNoteClickListener listener) {
        onNoteClickListener = listener;
    }

    public interface OnNoteClickListener {
        void onHwNoteClick();
    }
}
