/*
 * Connects SettingScreenActivity's annotated fields to the views with matching ids, searching the
 * window's decor view by default or a given root. Only fields are bound; click handling is set up
 * by the activity itself in initView. A missing id or wrong view type throws at bind time, and
 * unbind clears every field, throwing if called twice.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.view.MainUpView;

public class SettingScreenActivity_ViewBinding implements Unbinder {
  private SettingScreenActivity target;

  @UiThread
  public SettingScreenActivity_ViewBinding(SettingScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingScreenActivity_ViewBinding(SettingScreenActivity target, View source) {
    this.target = target;

    // Each required lookup casts to the field's declared type, so llBg must be a LinearLayout in
    // this layout, unlike the NestedScrollView of the account screen.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.llALHight = Utils.findRequiredViewAsType(source, R.id.llALHight, "field 'llALHight'", RelativeLayout.class);
    target.llALNormal = Utils.findRequiredViewAsType(source, R.id.llALNormal, "field 'llALNormal'", RelativeLayout.class);
    target.llHWHight = Utils.findRequiredViewAsType(source, R.id.llHWHight, "field 'llHWHight'", RelativeLayout.class);
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
    target.ivhw = Utils.findRequiredViewAsType(source, R.id.ivhw, "field 'ivhw'", ImageView.class);
    target.ivALHight = Utils.findRequiredViewAsType(source, R.id.ivALHight, "field 'ivALHight'", ImageView.class);
    target.ivALNormal = Utils.findRequiredViewAsType(source, R.id.ivALNormal, "field 'ivALNormal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingScreenActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.llBg = null;
    target.ivLeft = null;
    target.llALHight = null;
    target.llALNormal = null;
    target.llHWHight = null;
    target.mainUpView = null;
    target.ivhw = null;
    target.ivALHight = null;
    target.ivALNormal = null;
  }
}
