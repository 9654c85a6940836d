/*
 * Binds the exam history activity's views and click handlers from a root view, and unbind undoes
 * it. Each required lookup fails with an exception if the layout lacks that id. Both clickable ids
 * route to onViewClicked through a DebouncingOnClickListener, which ignores a click that comes too
 * soon after another. unbind works once: it nulls the target's view fields and removes both
 * listeners.
 */
package com.renvenia.sqtwin.ui2.exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.norsatec.exercisetopic.weight.CalendarFilterView;
import com.norsatec.exercisetopic.weight.SubjectsFilterView;

public class ExerciseHistoryUI2Activity_ViewBinding implements Unbinder {
    private ExerciseHistoryUI2Activity target;

    /**
     * These views are kept so that unbind can remove their click listeners.
     */
    private View ivExitView;
    private View llSortView;

    @UiThread
    public ExerciseHistoryUI2Activity_ViewBinding(ExerciseHistoryUI2Activity target) {
        // Looks up views from the window's decor view, so this constructor must run after the
        // activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExerciseHistoryUI2Activity_ViewBinding(final ExerciseHistoryUI2Activity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tvTitleCenter, "field 'tvTitleCenter'", TextView.class);
        target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlvView, "field 'rlvView'", RecyclerViewTV2.class);
        target.subjectView = Utils.findRequiredViewAsType(source, R.id.subjectView, "field 'subjectView'", SubjectsFilterView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
        target.calendarFilterView = Utils.findRequiredViewAsType(source, R.id.calendarFilterView, "field 'calendarFilterView'", CalendarFilterView.class);
        // The description string appears only in the exception raised when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.ivExit, "method 'onViewClicked'");
        ivExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSort, "method 'onViewClicked'");
        llSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExerciseHistoryUI2Activity target = this.target;
        // A second unbind finds target already null and throws, rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleCenter = null;
        target.rlvView = null;
        target.subjectView = null;
        target.ivSort = null;
        target.calendarFilterView = null;

        ivExitView.setOnClickListener(null);
        ivExitView = null;
        llSortView.setOnClickListener(null);
        llSortView = null;
    }
}
