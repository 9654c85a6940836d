/*
 * Binds MainUI2Activity's three view fields to views found by id under a root view, and clears
 * them again in unbind.
 */
package com.renvenia.sqtwin.ui2.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.NavigateViewGroup;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;

public class MainUI2Activity_ViewBinding implements Unbinder {
  private MainUI2Activity target;

  @UiThread
  public MainUI2Activity_ViewBinding(MainUI2Activity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainUI2Activity_ViewBinding(MainUI2Activity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted name
    // identifies the field in that error.
    target.navigateGroup = Utils.findRequiredViewAsType(source, R.id.navigateGroup, "field 'navigateGroup'", NavigateViewGroup.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", NoScrollViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainUI2Activity target = this.target;
    // A second unbind throws because the first call clears target. After that, the three fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateGroup = null;
    target.vpContent = null;
    target.rootView = null;
  }
}
