// Stand-in for the oxandon calendar library (com.oxandon.calendar, not served): only the members this
// app calls.
package com.oxandon.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oxandon.calendar.protocol.OnCalendarSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One row per month of the range (setRange), each a grid of its days (Sunday first). Days outside
 * the valid window (valid) and the range are grey and cannot be picked. Single mode reports every
 * pick; range mode takes a start (onSingleSelect) then an end not before it (onDoubleSelect; an
 * earlier day becomes the new start), and a pick after a complete range starts again.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {

    private Date rangeFrom;
    private Date rangeTo;
    private boolean fromInclusive = true;
    private boolean toInclusive = true;
    private Date validFrom;
    private Date validTo;
    private boolean single = true;
    private String startNote = "";
    private String endNote = "";
    private Date selectStart;
    private Date selectEnd;
    private OnCalendarSelectListener listener;

    public MonthAdapter() {
        Date today = dayOf(new Date());
        rangeFrom = today;
        rangeTo = today;
    }

    private static Date dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("date not yyyy-MM-dd: " + text, e);
        }
    }

    /** Window of pickable days, "yyyy-MM-dd" each, null for no bound. */
    public void valid(String from, String to) {
        validFrom = parse(from);
        validTo = parse(to);
        notifyDataSetChanged();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Notes shown under the first and the last day of a picked range. */
    public void intervalNotes(String start, String end) {
        startNote = start == null ? "" : start;
        endNote = end == null ? "" : end;
        notifyDataSetChanged();
    }

    /** Months from from's month to to's; the flags say whether the day from / to itself can be picked. */
    public void setRange(Date from, Date to, boolean fromInclusive, boolean toInclusive) {
        rangeFrom = dayOf(from);
        rangeTo = dayOf(to);
        this.fromInclusive = fromInclusive;
        this.toInclusive = toInclusive;
        notifyDataSetChanged();
    }

    /** true: one day at a time; false: a range. */
    public void single(boolean single) {
        this.single = single;
        selectClear();
    }

    public void selectClear() {
        selectStart = null;
        selectEnd = null;
        notifyDataSetChanged();
    }

    private boolean pickable(Date day) {
        if (day.before(rangeFrom) || (!fromInclusive && day.equals(rangeFrom))) {
            return false;
        }
        if (day.after(rangeTo) || (!toInclusive && day.equals(rangeTo))) {
            return false;
        }
        if (validFrom != null && day.before(dayOf(validFrom))) {
            return false;
        }
        return validTo == null || !day.after(dayOf(validTo));
    }

    private void pick(Date day) {
        if (single) {
            selectStart = day;
            selectEnd = null;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSingleSelect(day);
            }
            return;
        }
        if (selectStart == null || selectEnd != null || day.before(selectStart)) {
            selectStart = day;
            selectEnd = null;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSingleSelect(day);
            }
        } else {
            selectEnd = day;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onDoubleSelect(selectStart, selectEnd);
            }
        }
    }

    private Calendar monthStart(int position) {
        Calendar c = Calendar.getInstance();
        c.setTime(rangeFrom);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, position);
        return c;
    }

    @Override
    public int getItemCount() {
        Calendar a = Calendar.getInstance();
        a.setTime(rangeFrom);
        Calendar b = Calendar.getInstance();
        b.setTime(rangeTo);
        int months = (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH) + 1;
        return Math.max(months, 0);
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView[] cells = new TextView[42];
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                cells[r * 7 + c] = cell;
            }
            root.addView(row);
        }
        return new MonthHolder(root, title, cells);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        Calendar month = monthStart(position);
        holder.title.setText(String.format(Locale.getDefault(), "%d年%d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            TextView cell = holder.cells[i];
            int d = i - lead + 1;
            cell.setOnClickListener(null);
            cell.setClickable(false);
            cell.setBackgroundColor(Color.TRANSPARENT);
            if (d < 1 || d > days) {
                cell.setText("");
                continue;
            }
            Calendar c = (Calendar) month.clone();
            c.set(Calendar.DAY_OF_MONTH, d);
            final Date day = c.getTime();
            String text = String.valueOf(d);
            boolean isStart = day.equals(selectStart);
            boolean isEnd = day.equals(selectEnd);
            if (!single && isStart && !startNote.isEmpty()) {
                text += "\n" + startNote;
            }
            if (!single && isEnd && !endNote.isEmpty()) {
                text += (isStart ? " " : "\n") + endNote;
            }
            cell.setText(text);
            if (isStart || isEnd) {
                cell.setBackgroundColor(0xFF3A8AF7);
            } else if (selectStart != null && selectEnd != null && day.after(selectStart) && day.before(selectEnd)) {
                cell.setBackgroundColor(0x553A8AF7);
            }
            boolean ok = pickable(day);
            cell.setTextColor(ok ? Color.BLACK : Color.LTGRAY);
            if (ok) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(day);
                    }
                });
            }
        }
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView[] cells;

        MonthHolder(View itemView, TextView title, TextView[] cells) {
            super(itemView);
            this.title = title;
            this.cells = cells;
        }
    }
}
