/*
 * Binds ExerciseTopicsFragment's topicContentView from the fragment's inflated view with
 * ButterKnife, and clears it again on unbind().
 */
package com.norsatec.exercisetopic.ui.exercise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsatec.exercisetopic.R;
import com.norsatec.exercisetopic.weight.TopicContentView;

public class ExerciseTopicsFragment_ViewBinding implements Unbinder {
  private ExerciseTopicsFragment target;

  @UiThread
  public ExerciseTopicsFragment_ViewBinding(ExerciseTopicsFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or if the view is not a
    // TopicContentView.
    target.topicContentView = Utils.findRequiredViewAsType(source, R.id.topicContentView, "field 'topicContentView'", TopicContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseTopicsFragment target = this.target;
    // unbind() may run only once; the nulled target makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicContentView = null;
  }
}
