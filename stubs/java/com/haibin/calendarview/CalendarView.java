// Stand-in for CalendarView (com.haibin:calendarview, not served): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid (week-day header and six week rows, Sunday first) with one selected day and marked
 * (scheme) days. A tap on a day of the shown month selects it and reports onCalendarSelect(day,
 * true); scrollToPre/Next show the month before/after and select its first day (today in the
 * current month), reported with isClick false, plus onYearChange when the year changes. Setting
 * the select listener reports the selected day (today at first) once, posted.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private boolean onlyCurrentMode;
    private Map<String, Calendar> schemeDate = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    /** Cells of days outside the shown month stay empty (otherwise they show greyed). */
    public void setOnlyCurrentMode() {
        onlyCurrentMode = true;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (selectListener != null) {
                        selectListener.onCalendarSelect(selected, false);
                    }
                }
            });
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Marks: keys are Calendar.toString() (yyyyMMdd) of the marked days. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemeDate = map == null ? new HashMap<String, Calendar>() : map;
        invalidate();
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        selected = (year == curYear && month == curMonth) ? day(year, month, curDay) : day(year, month, 1);
        invalidate();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    private int daysInShownMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Cells before day 1 (0 when the month starts on Sunday). */
    private int leadingCells() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the height is not exact, this stub makes the view as tall as it is wide, unlike the
        // library, whose height comes from its row-height setting plus the week bar.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = cellWidth();
        float ch = cellHeight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float baseline = (ch - textPaint.descent() - textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cw * i + cw / 2, top + baseline, textPaint);
        }
        int lead = leadingCells();
        int days = daysInShownMonth();
        java.util.Calendar prev = java.util.Calendar.getInstance();
        prev.clear();
        prev.set(shownYear, shownMonth - 2, 1);
        int prevDays = prev.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int cell = 0; cell < 42; cell++) {
            int d = cell - lead + 1;
            float x = left + cw * (cell % 7);
            float y = top + ch * (cell / 7 + 1);
            if (d < 1 || d > days) {
                if (!onlyCurrentMode) {
                    // Days of the months around, greyed and not selectable.
                    textPaint.setColor(Color.LTGRAY);
                    canvas.drawText(String.valueOf(d < 1 ? prevDays + d : d - days), x + cw / 2, y + baseline, textPaint);
                }
                continue;
            }
            Calendar mark = schemeDate.get(day(shownYear, shownMonth, d).toString());
            boolean isSelected = selected.isSameDay(shownYear, shownMonth, d);
            if (isSelected) {
                markPaint.setColor(0xFF3A8AF7);
                canvas.drawCircle(x + cw / 2, y + ch / 2, Math.min(cw, ch) / 2 - 2, markPaint);
            }
            if (mark != null && mark.hasScheme()) {
                markPaint.setColor(mark.getSchemeColor() != 0 ? mark.getSchemeColor() : 0xFF40DB25);
                canvas.drawCircle(x + cw / 2, y + ch - ch / 8, ch / 16, markPaint);
            }
            textPaint.setColor(isSelected ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(d), x + cw / 2, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stub has no month paging: a swipe does nothing, and the month changes only through
        // scrollToPre and scrollToNext.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) ((event.getX() - getPaddingLeft()) / cellWidth());
            int row = (int) ((event.getY() - getPaddingTop()) / cellHeight());
            if (row >= 1 && row <= 6 && col >= 0 && col < 7) {
                int d = (row - 1) * 7 + col - leadingCells() + 1;
                // This stub ignores taps on the greyed days of the months around, whereas the
                // library switches to that month.
                if (d >= 1 && d <= daysInShownMonth()) {
                    selected = day(shownYear, shownMonth, d);
                    invalidate();
                    if (selectListener != null) {
                        selectListener.onCalendarSelect(selected, true);
                    }
                }
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnCalendarSelectListener {
        /** A day outside the allowed range was tapped (the stand-in has no range limit). */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
