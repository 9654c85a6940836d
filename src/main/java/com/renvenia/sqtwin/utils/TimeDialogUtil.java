/*
 * Shows a date-picking dialog that starts at today and lets the user step the month or day up and
 * down. On confirm, it passes the chosen date as yyyy-MM-dd to an AddPlanListener, unless that
 * date is before today. showDialog must run before any click, because it creates the calendar, the
 * dialog and the text views that onClick and setText use. Confirming or closing dismisses the
 * dialog and drops its reference.
 */
package com.renvenia.sqtwin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeDialogUtil implements View.OnClickListener {
    private static TimeDialogUtil timeDialogUtil;
    private Activity activity;
    private TextView tvYear, tvMonth, tvDay;
    private Calendar calendar;
    private Dialog mDialog;
    private AddPlanListener addPlanListener;

    public static TimeDialogUtil getInstance() {
        if (timeDialogUtil == null) {
            return new TimeDialogUtil();
        } else {
            return timeDialogUtil;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvYes:
                if (addPlanListener != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // A past date only shows a toast, but the dialog is still dismissed below, so
                    // the user must reopen it to choose again. Without a listener, confirming just
                    // dismisses.
                    if (isBefore(calendar.getTime())) {
                        ToastUtils.showShort("请选择未来日期");
                    } else {
                        addPlanListener.onAdd(sdf.format(calendar.getTime()));
                    }
                }
                mDialog.dismiss();
                mDialog = null;
                break;
            case R.id.ivClose:
                mDialog.dismiss();
                mDialog = null;
                break;
            case R.id.ivMmUp:
                // Month steps clamp the day to the new month's length, so the 31st minus one month
                // lands on the last day of February. Stepping down from January also changes the
                // year.
                calendar.add(Calendar.MONTH, -1);
                setText(calendar);
                break;
            case R.id.ivMmDown:
                calendar.add(Calendar.MONTH, 1);
                setText(calendar);
                break;
            case R.id.ivDdUp:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                setText(calendar);
                break;
            case R.id.ivDdDown:
                // Day steps carry into the month and year, so the last day of December plus one
                // day gives the first of January of the next year.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                setText(calendar);
                break;
            default:
                break;
        }
    }

    public void showDialog(Activity mContext, AddPlanListener addPlanListener) {
        this.addPlanListener = addPlanListener;
        activity = mContext;
        calendar = new GregorianCalendar();
        // Starts from the current date and time. Only the date part is shown and compared.
        calendar.setTime(new Date());
        mDialog = new Dialog(mContext, R.style.MyDialog);
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_time_view, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        TextView tvYes = (TextView) view.findViewById(R.id.tvYes);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ImageView ivMmUp = (ImageView) view.findViewById(R.id.ivMmUp);
        ImageView ivMmDown = (ImageView) view.findViewById(R.id.ivMmDown);
        ImageView ivDdUp = (ImageView) view.findViewById(R.id.ivDdUp);
        ImageView ivDdDown = (ImageView) view.findViewById(R.id.ivDdDown);
        tvYear = (TextView) view.findViewById(R.id.tvYear);
        tvMonth = (TextView) view.findViewById(R.id.tvMonth);
        tvDay = (TextView) view.findViewById(R.id.tvDay);
        setText(calendar);
        tvYes.setFocusable(true);
        tvYes.requestFocus();
        tvYes.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivMmUp.setOnClickListener(this);
        ivMmDown.setOnClickListener(this);
        ivDdUp.setOnClickListener(this);
        ivDdDown.setOnClickListener(this);
        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void setText(Calendar calendar) {
        tvYear.setText(calendar.get(Calendar.YEAR) + "");
        // Calendar.MONTH is zero-based, so 1 is added for display; a value of 0 shows 1月.
        tvMonth.setText((calendar.get(Calendar.MONTH) + 1) + "月");
        tvDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "日");
    }

    public interface AddPlanListener {
        void onAdd(String time);
    }

    /**
     * Formats both dates as yyyyMMdd integers so the time of day is ignored. An earlier day always
     * gives a smaller number, while the same day at any hour gives an equal number and counts as
     * not before.
     */
    private boolean isBefore(Date d1) {
        Date d2 = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        int currDate = Integer.parseInt(sdf.format(d2));
        int selectDate = Integer.parseInt(sdf.format(d1));
        if (selectDate < currDate) {
            return true;
        } else {
            return false;
        }

    }
}
