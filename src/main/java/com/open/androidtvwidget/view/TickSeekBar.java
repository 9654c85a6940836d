/*
 * A seek bar that paints a colored dot for each tick and tells a ShowNoteListener when the user
 * brings the progress or a tap near one. The constructor registers its own change listener on the
 * superclass. Any listener set later is kept in mUserListener and receives every event, so user
 * moves are checked against the ticks first. Tick locations use the progress unit and are mapped
 * into the padded track. mLastShown stops repeat reports for the same tick until the position
 * leaves it, the ticks are replaced or a finger lifts.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 带打点的进度条：setTicks 给出打点位置（与进度同单位），点以各自颜色画在进度条上。
 * 用户拖动/按键把进度移到某个点上，或点击某个点时，回调 ShowNoteListener.showNote(点, 点的 x 坐标)。
 */
public class TickSeekBar extends AppCompatSeekBar {
    private final List<TickData> mTicks = new ArrayList<>();
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius: 3dp, converted to pixels once at construction.
     */
    private final float mTickRadius;
    /**
     * Largest horizontal distance in pixels (8dp) between a tick and the probed x for that tick to
     * count as hit.
     */
    private final float mHitSlop;
    private ShowNoteListener mShowNoteListener;
    private OnSeekBarChangeListener mUserListener;
    /**
     * Tick last reported. It is compared by identity so that dragging across a tick reports it
     * only once.
     */
    private TickData mLastShown;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTickRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mHitSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // This is registered on super because this class's own setOnSeekBarChangeListener only
        // stores the caller's listener.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user moves probe the ticks; progress set from code never shows a note.
                if (fromUser) {
                    checkNote(getProgressX(progress));
                }
                if (mUserListener != null) mUserListener.onProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mUserListener != null) mUserListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mUserListener != null) mUserListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // The listener installed on super stays in place; passing null only stops the forwarding.
        mUserListener = l;
    }

    public void setTicks(List<TickData> ticks) {
        mTicks.clear();
        if (ticks != null) {
            mTicks.addAll(ticks);
        }
        // Cleared so that a tick in the new list can be reported at once, even at the same spot.
        mLastShown = null;
        invalidate();
    }

    public void setShowNoteListener(ShowNoteListener showNoteListener) {
        this.mShowNoteListener = showNoteListener;
    }

    private float getTrackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float getProgressX(float value) {
        // Without a positive max the ratio is undefined, so every value maps to the left edge of
        // the track.
        if (getMax() <= 0) return getPaddingLeft();
        // Values past max are clamped to the right edge. Example: with left padding 10, track
        // width 200 and max 100, a value of 25 gives 10 + 200 * 25 / 100 = 60.
        return getPaddingLeft() + getTrackWidth() * Math.min(value, getMax()) / getMax();
    }

    private void checkNote(float x) {
        if (mShowNoteListener == null || getMax() <= 0) return;
        // Ticks are scanned in list order and the first one within the slop wins, so of two close
        // ticks the earlier is reported.
        for (TickData tick : mTicks) {
            float tickX = getProgressX(tick.getLocation());
            if (Math.abs(tickX - x) <= mHitSlop) {
                if (tick != mLastShown) {
                    mLastShown = tick;
                    mShowNoteListener.showNote(tick, tickX);
                }
                return;
            }
        }
        // No tick is near x, so the last one is forgotten and coming back to it reports it again.
        mLastShown = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Reset first so that a tap on the tick already shown still reports it. The raw touch
            // x already includes the left padding, like the values getProgressX returns.
            mLastShown = null;
            checkNote(event.getX());
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped when there are no ticks or no positive max.
        if (mTicks.isEmpty() || getMax() <= 0) return;
        float cy = getHeight() / 2f;
        for (TickData tick : mTicks) {
            // Each tick's color resource is resolved again on every draw.
            mTickPaint.setColor(ContextCompat.getColor(getContext(), tick.getColorRes()));
            canvas.drawCircle(getProgressX(tick.getLocation()), cy, mTickRadius, mTickPaint);
        }
    }

    public interface ShowNoteListener {
        void showNote(TickData item, float x);
    }

    /**
     * 打点：位置（与进度同单位）、颜色资源、标题、描述。
     */
    public static class TickData {
        private final float location;
        private final int colorRes;
        private final String name;
        private final String description;

        public TickData(float location, int colorRes, String name, String description) {
            this.location = location;
            this.colorRes = colorRes;
            this.name = name;
            this.description = description;
        }

        public float getLocation() {
            return location;
        }

        public int getColorRes() {
            return colorRes;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
