/*
 * Binds the activity's commonWebView field to the view with that id and clears the field again on
 * unbind.
 */
package com.norsatec.exercisetopic.ui.web.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.open.androidtvwidget.view.CommonWebView;
import com.norsatec.exercisetopic.R;

public class ExamPaperActivity_ViewBinding implements Unbinder {
  private ExamPaperActivity target;

  @UiThread
  public ExamPaperActivity_ViewBinding(ExamPaperActivity target) {
    // Without an explicit source view, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamPaperActivity_ViewBinding(ExamPaperActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CommonWebView, so a layout without it fails at
    // bind time.
    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.commonWebView, "field 'commonWebView'", CommonWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPaperActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonWebView = null;
  }
}
