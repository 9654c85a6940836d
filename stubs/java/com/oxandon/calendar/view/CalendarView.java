// Stand-in for the oxandon calendar library (com.oxandon.calendar, not served): only the members this
// app calls.
package com.oxandon.calendar.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.oxandon.calendar.adapter.MonthAdapter;

/** Vertical list of month grids (see MonthAdapter) for picking one day or a range of days. */
public class CalendarView extends RecyclerView {
    private final MonthAdapter adapter = new MonthAdapter();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    @Override
    public MonthAdapter getAdapter() {
        return adapter;
    }
}
