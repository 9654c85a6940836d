/*
 * Binds the fragment's knowledgeCourse field to its view under the given root and clears it on
 * unbind. No click bindings exist here, and a second unbind throws IllegalStateException.
 */
package com.renvenia.sqtwin.ui2.points.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.pointsview.KnowledgeCourseView;

public class KnowledgeCourseFragment_ViewBinding implements Unbinder {
  private KnowledgeCourseFragment target;

  @UiThread
  public KnowledgeCourseFragment_ViewBinding(KnowledgeCourseFragment target, View source) {
    this.target = target;

    // Fails with the description if the layout lacks this id or if the view is not a
    // KnowledgeCourseView.
    target.knowledgeCourse = Utils.findRequiredViewAsType(source, R.id.knowledgeCourse, "field 'knowledgeCourse'", KnowledgeCourseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowledgeCourse = null;
  }
}
