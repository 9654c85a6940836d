/*
 * Binds a tab strip and a view pager from the fragment's layout to fields of ClassTypeFragment,
 * and clears them on unbind. Unlike an activity binding, the caller must supply the fragment's
 * root view. ButterKnife's required lookup throws if either id is missing or the view has a
 * different type.
 */
package com.renvenia.sqtwin.ui1.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;

public class ClassTypeFragment_ViewBinding implements Unbinder {
  private ClassTypeFragment target;

  @UiThread
  public ClassTypeFragment_ViewBinding(ClassTypeFragment target, View source) {
    this.target = target;

    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTypeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartTabLayout = null;
    target.viewPager = null;
  }
}
