/*
 * Binds the views and click handlers of an ExerciseHistoryActivity to a view tree through
 * ButterKnife, and clears them again. The constructor fills six activity fields by resource id. It
 * also connects two clickable views to the activity's onViewClicked and keeps those views so
 * unbind can detach their listeners. unbind may run only once after construction, because a second
 * call throws.
 */
package com.norsatec.exercisetopic.ui.exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.norsatec.exercisetopic.R;
import com.norsatec.exercisetopic.weight.CalendarFilterView;
import com.norsatec.exercisetopic.weight.SubjectsFilterView;

public class ExerciseHistoryActivity_ViewBinding implements Unbinder {
    private ExerciseHistoryActivity target;

    private View view7f0c0076;
    private View view7f0c0092;

    @UiThread
    public ExerciseHistoryActivity_ViewBinding(ExerciseHistoryActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExerciseHistoryActivity_ViewBinding(final ExerciseHistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field \'tvTitle\'", TextView.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tvTitleCenter, "field \'tvTitleCenter\'", TextView.class);
        target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlvView, "field \'rlvView\'", RecyclerViewTV2.class);
        target.subjectView = Utils.findRequiredViewAsType(source, R.id.subjectView, "field \'subjectView\'", SubjectsFilterView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field \'ivSort\'", ImageView.class);
        target.calendarFilterView = Utils.findRequiredViewAsType(source, R.id.calendarFilterView, "field \'calendarFilterView\'", CalendarFilterView.class);
        // ivExit and llSort both call the same onViewClicked, so the activity must tell them apart
        // by the clicked view it receives.
        view = Utils.findRequiredView(source, R.id.ivExit, "method \'onViewClicked\'");
        view7f0c0076 = view;
        // The debouncing listener drops clicks that arrive before the previous click's reset has
        // run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSort, "method \'onViewClicked\'");
        view7f0c0092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExerciseHistoryActivity target = this.target;
        // Reading and nulling target first makes a repeated unbind fail here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTitleCenter = null;
        target.rlvView = null;
        target.subjectView = null;
        target.ivSort = null;
        target.calendarFilterView = null;

        // Removing the listeners drops the anonymous instances that capture target, so these views
        // stop referencing the activity.
        view7f0c0076.setOnClickListener(null);
        view7f0c0076 = null;
        view7f0c0092.setOnClickListener(null);
        view7f0c0092 = null;
    }
}
