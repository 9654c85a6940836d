/*
 * Generated view binding for the study-record activity: it looks up the back icon and the record
 * list in the layout and stores them on the activity's fields, and unbind() clears those fields
 * again.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;

public class StudyRecordLocalActivity_ViewBinding implements Unbinder {
  private StudyRecordLocalActivity target;

  @UiThread
  public StudyRecordLocalActivity_ViewBinding(StudyRecordLocalActivity target) {
    // With no explicit root, the window's decor view is used, so both ids are searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyRecordLocalActivity_ViewBinding(StudyRecordLocalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout change fails at bind time.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlvData, "field 'rlv'", RecyclerViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecordLocalActivity target = this.target;
    // The target is nulled just below, so a second unbind() lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.rlv = null;
  }
}
