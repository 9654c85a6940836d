/*
 * Connects the views of ClassTypeDetailActivity's layout to the activity's fields through
 * ButterKnife. The constructor finds each view by resource id under a source view and stores it in
 * the activity, and unbind sets those fields back to null. The one-argument constructor searches
 * the whole window, so it must run after the activity's content view is set. unbind may be called
 * only once.
 */
package com.renvenia.sqtwin.ui2.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.courseview.CourseVideoView;
import com.renvenia.sqtwin.widget.courseview.CourseViewGroup;
import com.renvenia.sqtwin.widget.courseview.CourseViewSimpleGroup;

public class ClassTypeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind nulls it, and that is how a second unbind is
   * detected.
   */
  private ClassTypeDetailActivity target;

  @UiThread
  public ClassTypeDetailActivity_ViewBinding(ClassTypeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTypeDetailActivity_ViewBinding(ClassTypeDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error. rootView is found through R.id.bg.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.bg, "field 'rootView'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.courseVideoView = Utils.findRequiredViewAsType(source, R.id.courseVideoView, "field 'courseVideoView'", CourseVideoView.class);
    target.courseViewGroup = Utils.findRequiredViewAsType(source, R.id.courseViewGroup, "field 'courseViewGroup'", CourseViewGroup.class);
    target.courseViewGroupSimple = Utils.findRequiredViewAsType(source, R.id.courseViewGroupSimple, "field 'courseViewGroupSimple'", CourseViewSimpleGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTypeDetailActivity target = this.target;
    // Throws because the first unbind already released the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rootView = null;
    target.viewBottom = null;
    target.viewTop = null;
    target.courseVideoView = null;
    target.courseViewGroup = null;
    target.courseViewGroupSimple = null;
  }
}
