/*
 * Connects StudyRecordUI2Activity to its layout: it looks up the record list, sticky header
 * container and date text by id and stores them in the activity's fields. It also routes clicks on
 * the left icon to onViewClicked. unbind clears those fields and the listener, and can run only
 * once.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.decoration.StickyHeadContainer;

public class StudyRecordUI2Activity_ViewBinding implements Unbinder {
  private StudyRecordUI2Activity target;

  private View ivLeftView;

  @UiThread
  public StudyRecordUI2Activity_ViewBinding(StudyRecordUI2Activity target) {
    // The decor view is the lookup root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyRecordUI2Activity_ViewBinding(final StudyRecordUI2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.rvStudyRecord = Utils.findRequiredViewAsType(source, R.id.rvStudyRecord, "field 'rvStudyRecord'", RecyclerView.class);
    target.stickyHeadContainer = Utils.findRequiredViewAsType(source, R.id.stickyHeadContainer, "field 'stickyHeadContainer'", StickyHeadContainer.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The left icon is not stored in a field; only its click is wired, and the clicked view is
    // passed on so the activity's repeat-click check can use it.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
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
    StudyRecordUI2Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudyRecord = null;
    target.stickyHeadContainer = null;
    target.tvDate = null;

    // The listener is removed so the icon no longer refers to the activity after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
