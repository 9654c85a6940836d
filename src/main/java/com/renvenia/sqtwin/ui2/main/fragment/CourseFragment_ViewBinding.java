/*
 * Binds CourseFragment's viewPager and smartTabLayout from a given root view and clears them again
 * in unbind. Both lookups are required, so a layout lacking either id makes construction throw,
 * and a second unbind throws IllegalStateException.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    // Kept so unbind can reach the fields; it is nulled there to mark the binding as cleared.
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'smartTabLayout'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.smartTabLayout = null;
  }
}
