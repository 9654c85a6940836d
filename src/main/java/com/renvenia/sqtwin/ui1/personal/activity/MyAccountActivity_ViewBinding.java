/*
 * Connects MyAccountActivity's annotated fields to views in its layout and forwards clicks on
 * ivLeft, tvMacAddress and tvAuditRole to onViewClicked. The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given root. Each lookup throws, naming
 * the field, if the id is missing or the view has the wrong type. unbind reverses all of it and
 * may run only once.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * The three clickable views are kept apart from the activity's fields so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View ivLeftView;
  private View tvMacAddressView;
  private View tvAuditRoleView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: found first, then cast into the field, then given
    // a listener.
    View view;
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which then
    // applies its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvClass = Utils.findRequiredViewAsType(source, R.id.rlvClass, "field 'rlvClass'", RecyclerViewTV.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.schoolName, "field 'schoolName'", TextView.class);
    target.telNum = Utils.findRequiredViewAsType(source, R.id.telNum, "field 'telNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMacAddress, "field 'tvMacAddress' and method 'onViewClicked'");
    target.tvMacAddress = Utils.castView(view, R.id.tvMacAddress, "field 'tvMacAddress'", TextView.class);
    tvMacAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.llBase, "field 'llBase'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAuditRole, "field 'tvAuditRole' and method 'onViewClicked'");
    target.tvAuditRole = Utils.castView(view, R.id.tvAuditRole, "field 'tvAuditRole'", TextView.class);
    tvAuditRoleView = view;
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
    MyAccountActivity target = this.target;
    // target serves as the bound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds its views after unbinding.
    target.llBg = null;
    target.ivLeft = null;
    target.rlvClass = null;
    target.tvName = null;
    target.schoolName = null;
    target.telNum = null;
    target.tvMacAddress = null;
    target.mainUpView = null;
    target.llBase = null;
    target.tvAuditRole = null;

    // Listeners are removed through the saved views, because the activity fields are already null
    // at this point.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvMacAddressView.setOnClickListener(null);
    tvMacAddressView = null;
    tvAuditRoleView.setOnClickListener(null);
    tvAuditRoleView = null;
  }
}
