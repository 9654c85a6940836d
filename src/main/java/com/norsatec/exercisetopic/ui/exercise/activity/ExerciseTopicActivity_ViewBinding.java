/*
 * Connects ExerciseTopicActivity's view fields to the views in its layout with ButterKnife, and
 * sends clicks on seven of those views to the activity's single onViewClicked handler. The
 * constructor runs once after the layout is set. It finds each view in the source view tree, casts
 * it, stores it in the activity and keeps a private reference to every clickable view. unbind()
 * reverses this: it nulls the activity's fields, removes each click listener and drops its own
 * references, and it may run only once per binding.
 */
package com.norsatec.exercisetopic.ui.exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.open.androidtvwidget.viewpager.NoScrollViewPager;
import com.norsatec.exercisetopic.R;
import com.norsatec.exercisetopic.weight.SubjectsFilterView;

public class ExerciseTopicActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private ExerciseTopicActivity target;

  /**
   * References to the clickable views, kept so that unbind() can still remove their listeners
   * after the activity's fields have been nulled.
   */
  private View tvSubmitView;
  private View tvExitView;
  private View tvTopicStateView;
  private View tvPreviousView;
  private View tvNextView;
  private View tvVideoAnalysisView;
  private View ivExitView;

  @UiThread
  public ExerciseTopicActivity_ViewBinding(ExerciseTopicActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found. It must be called after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseTopicActivity_ViewBinding(final ExerciseTopicActivity target, View source) {
    this.target = target;

    // Shared temporary for views that need both a field and a click listener: each one is found
    // once, cast for the field, then reused for the listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from the layout. The typed variants also throw if the view has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rvTopicNum = Utils.findRequiredViewAsType(source, R.id.rvTopicNum, "field 'rvTopicNum'", RecyclerView.class);
    target.vpTopics = Utils.findRequiredViewAsType(source, R.id.vpTopics, "field 'vpTopics'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The listener is debounced, so a rapid repeat tap is dropped. All seven clickable views
    // forward to the same onViewClicked, which receives the clicked view so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tvExit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopicState, "field 'tvTopicState' and method 'onViewClicked'");
    target.tvTopicState = Utils.castView(view, R.id.tvTopicState, "field 'tvTopicState'", TextView.class);
    tvTopicStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrevious, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tvPrevious, "field 'tvPrevious'", TextView.class);
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    // The field name differs from the layout id: chronometerTime is bound to tv_time.
    target.chronometerTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'chronometerTime'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.tvVideoAnalysis, "field 'tvVideoAnalysis' and method 'onViewClicked'");
    target.tvVideoAnalysis = Utils.castView(view, R.id.tvVideoAnalysis, "field 'tvVideoAnalysis'", TextView.class);
    tvVideoAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_leftBtn, "field 'llLeftBtn'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", SubjectsFilterView.class);
    view = Utils.findRequiredView(source, R.id.ivExit, "field 'ivExit' and method 'onViewClicked'");
    target.ivExit = Utils.castView(view, R.id.ivExit, "field 'ivExit'", ImageView.class);
    ivExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.colorTips = Utils.findRequiredViewAsType(source, R.id.colorTips, "field 'colorTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseTopicActivity target = this.target;
    // A second unbind() call fails fast here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to its views.
    target.tvTitle = null;
    target.tvName = null;
    target.rvTopicNum = null;
    target.vpTopics = null;
    target.tvSubmit = null;
    target.tvExit = null;
    target.tvTopicState = null;
    target.tvPrevious = null;
    target.tvNext = null;
    target.tvPageNum = null;
    target.chronometerTime = null;
    target.tvVideoAnalysis = null;
    target.llLeftBtn = null;
    target.tv = null;
    target.tvSelect = null;
    target.filterView = null;
    target.ivExit = null;
    target.colorTips = null;

    // The listeners are removed because each anonymous listener holds the activity as target;
    // clearing them breaks that reference from the views.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvTopicStateView.setOnClickListener(null);
    tvTopicStateView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvVideoAnalysisView.setOnClickListener(null);
    tvVideoAnalysisView = null;
    ivExitView.setOnClickListener(null);
    ivExitView = null;
  }
}
