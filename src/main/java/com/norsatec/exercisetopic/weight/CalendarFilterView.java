/*
 * Date-range filter bar with a start field and an end field; tapping either one toggles a
 * drop-down calendar popup anchored under the selection row. The calendar adapter reports the
 * first tap through onSingleSelect and a completed range through onDoubleSelect. Both callbacks
 * cache the dates in beforeDate and afterDate and write them into the bar. The confirm button
 * appears only once a range is complete; it formats the cached pair as yyyy-MM-dd strings for the
 * registered listener, while reset clears the fields and the selection and reports a null pair.
 * The popup and calendar are built on first open and reused afterwards.
 */
package com.norsatec.exercisetopic.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.androidtvwidget.popupwindow.EasyPopup;
import com.oxandon.calendar.protocol.OnCalendarSelectListener;
import com.oxandon.calendar.utils.DateUtils;
import com.oxandon.calendar.utils.TimeUtil;
import com.oxandon.calendar.view.CalendarView;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.exercisetopic.R;

import java.util.Date;

public class CalendarFilterView extends LinearLayout implements OnCalendarSelectListener, View.OnClickListener {
    private static final String TAG = CalendarFilterView.class.getCanonicalName();
    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * tvYes belongs to the popup layout, so it is assigned only when the popup is first built; the
     * selection callbacks and the confirm branch use it after that.
     */
    private TextView tvDateStart, tvDateEnd, tvYes;
    private LinearLayout llSelectDate;
    private OnCalendarPopSelectListener listener;
    private EasyPopup calendarPopup;
    private CalendarView calendar;
    /**
     * Hold the latest range start and end reported by the calendar; reset clears the text fields
     * and the adapter selection but leaves these fields as they were.
     */
    private Date beforeDate, afterDate;

    public CalendarFilterView(Context context) {
        this(context, null);
    }

    public CalendarFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View inflate = layoutInflater.inflate(R.layout.layout_calendarfilter_view, this);


        tvDateStart = inflate.findViewById(R.id.tvDateStart);
        tvDateEnd = inflate.findViewById(R.id.tvDateEnd);
        llSelectDate = inflate.findViewById(R.id.llSelectDate);
        tvDateStart.setOnClickListener(this);
        tvDateEnd.setOnClickListener(this);
    }

    /**
     * Returns this so registration can be chained after construction; the listener gets formatted
     * start and end strings on confirm, or two nulls on reset.
     */
    public CalendarFilterView setOnCalendarPopSelectListener(OnCalendarPopSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The first call inflates the calendar layout, configures the calendar, wires confirm and
     * reset to this view's onClick, and creates the popup; later calls reuse it. The width is read
     * from llSelectDate only once, at creation, so it matches the row's width at first open. The
     * height is 350 dp converted to pixels.
     */
    private void showCalendarPopWindow() {
        if (calendarPopup == null) {
            View inflate = layoutInflater.inflate(R.layout.layout_calendar_item, null);
            calendar = inflate.findViewById(R.id.cv_calendar);
            initCalendar();
            tvYes = inflate.findViewById(R.id.tvYes);
            TextView tvReset = inflate.findViewById(R.id.tvReset);
            tvYes.setOnClickListener(this);
            tvReset.setOnClickListener(this);
            calendarPopup = new EasyPopup(context)
                    .setContentView(inflate)
                    .setFocusAndOutsideEnable(true)
                    .setWidth(llSelectDate.getWidth())
                    .setHeight(DisplayUtils.dip2px(context, 350))
                    .createPopup();
        }
        // Each open drops the popup directly below the selection row.
        calendarPopup.showAsDropDown(llSelectDate);

    }

    /**
     * Sets the selectable range: the end is today, and the start is derived by DateUtils from the
     * last day of the current month. valid receives a null lower bound and today's yyyy-MM-dd
     * string as the upper one. This view registers itself so the adapter's select callbacks reach
     * onSingleSelect and onDoubleSelect.
     */
    private void initCalendar() {
        Date date = new Date(System.currentTimeMillis());
        Date yearAgo = DateUtils.getDayYearAgo(DateUtils.getLastDayFromMonth(date));
        Log.i(TAG, "日期范围是" + TimeUtil.dateText(yearAgo.getTime(), "yyyy-MM-dd") + "--" + TimeUtil.dateText(date.getTime(), "yyyy-MM-dd"));
        calendar.getAdapter().valid(null, TimeUtil.dateText(date.getTime(), "yyyy-MM-dd"));
        calendar.getAdapter().setOnCalendarSelectListener(this);
        calendar.getAdapter().intervalNotes("开始", "结束");
        calendar.getAdapter().setRange(yearAgo, date, true, true);
        calendar.getAdapter().single(false);
        // Scrolling to the last adapter item opens the calendar at the newest end of the range,
        // where today lies.
        calendar.getLayoutManager().scrollToPosition(calendar.getAdapter().getItemCount() - 1);
    }

    /**
     * First tap of a range: records the start, shows it in the start field, and hides confirm so
     * an incomplete range cannot be submitted.
     */
    @Override
    public void onSingleSelect(@NonNull Date beforeDate) {
        this.beforeDate = beforeDate;
        String selectStSingle = TimeUtil.dateText(beforeDate.getTime(), "yyyy-MM-dd");
        Log.i(TAG, "选择的日期是" + selectStSingle);
        tvDateStart.setText(selectStSingle);
        tvYes.setVisibility(GONE);
    }

    /**
     * Completed range: stores both ends but writes only the end text, because the start field was
     * already filled when the first tap arrived. Confirm becomes visible now that both dates
     * exist.
     */
    @Override
    public void onDoubleSelect(@NonNull Date beforeDate, @NonNull Date afterDate) {
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;
        String selectStSingle = TimeUtil.dateText(afterDate.getTime(), "yyyy-MM-dd");
        tvDateEnd.setText(selectStSingle);
        tvYes.setVisibility(VISIBLE);
    }

    /**
     * One handler serves the two bar fields and the popup's confirm and reset buttons; when
     * AntiShake.check returns true the click is dropped, so rapid repeats are ignored.
     */
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        // Either date field toggles the popup: dismiss it if it is showing, otherwise build or
        // reuse it and show it.
        if (id == R.id.tvDateStart || id == R.id.tvDateEnd) {
            if (calendarPopup != null && calendarPopup.isShowing()) {
                calendarPopup.dismiss();
            } else {
                showCalendarPopWindow();
            }
        } else if (id == R.id.tvYes) {
            String st = TimeUtil.dateText(beforeDate.getTime(), "yyyy-MM-dd");
            String ed = TimeUtil.dateText(afterDate.getTime(), "yyyy-MM-dd");
            Log.i(TAG, "选择的日期是" + st + "至" + ed);
            if (listener != null) {
                listener.onSelect(st, ed);
            }
            calendarPopup.dismiss();
        } else if (id == R.id.tvReset) {
            tvDateStart.setText("");
            tvDateEnd.setText("");
            tvYes.setVisibility(GONE);
            calendar.getAdapter().selectClear();
            if (listener != null) {
                listener.onSelect(null, null);
            }
            calendarPopup.dismiss();
        }
    }

    /**
     * Called with two yyyy-MM-dd strings for a confirmed range, or with both arguments null after
     * a reset.
     */
    public interface OnCalendarPopSelectListener {
        void onSelect(String st, String ed);
    }
}
