/*
 * Binds each @BindView field of MainOldActivity to its view by id and clears all of them on
 * unbind. Both constructors lead to the two-argument one, which looks up each id under the given
 * root view. Each lookup passes the field name, so a missing view or one of the wrong type fails
 * with a message that names the field.
 */
package com.renvenia.sqtwin.ui1.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.RunBackTextView;

public class MainOldActivity_ViewBinding implements Unbinder {
  private MainOldActivity target;

  @UiThread
  public MainOldActivity_ViewBinding(MainOldActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainOldActivity_ViewBinding(MainOldActivity target, View source) {
    // Target is kept only so unbind can null its fields later.
    this.target = target;

    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llBanXing = Utils.findRequiredViewAsType(source, R.id.llBanXing, "field 'llBanXing'", LinearLayout.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    target.llCenterPerson = Utils.findRequiredViewAsType(source, R.id.llCenterPerson, "field 'llCenterPerson'", LinearLayout.class);
    target.ivScran = Utils.findRequiredViewAsType(source, R.id.ivScran, "field 'ivScran'", ImageView.class);
    target.llScran = Utils.findRequiredViewAsType(source, R.id.llScran, "field 'llScran'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.llNewVersion = Utils.findRequiredViewAsType(source, R.id.llNewVersion, "field 'llNewVersion'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", RunBackTextView.class);
    target.llNoNetWork = Utils.findRequiredViewAsType(source, R.id.llNoNetWork, "field 'llNoNetWork'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
    target.switchEye = Utils.findRequiredViewAsType(source, R.id.switchEye, "field 'switchEye'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainOldActivity target = this.target;
    // A second unbind throws; the binding drops its target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null; doCheckNet checks llNoNetWork for null before using
    // it.
    target.llBg = null;
    target.llMain = null;
    target.llBanXing = null;
    target.llCompany = null;
    target.llCenterPerson = null;
    target.ivScran = null;
    target.llScran = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.llNewVersion = null;
    target.vp = null;
    target.tvNotice = null;
    target.llNoNetWork = null;
    target.ivHead = null;
    target.tvPhone = null;
    target.llSetting = null;
    target.switchEye = null;
  }
}
