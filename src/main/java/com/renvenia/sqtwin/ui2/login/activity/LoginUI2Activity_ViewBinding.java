/*
 * Connects LoginUI2Activity's fields to views in its layout and routes clicks from six views to
 * onViewClicked through DebouncingOnClickListener. Every lookup is required, so a missing id makes
 * the constructor throw. unbind later nulls the fields and clears the six listeners, and the
 * private view fields exist only so unbind can reach those views.
 */
package com.renvenia.sqtwin.ui2.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;

public class LoginUI2Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginUI2Activity target;

  /**
   * Kept only so unbind can detach the listener. ivEyePassword, ivValidation, tvLogin and
   * tvUpdateDynamic are also stored on the activity, while tvNetCheck and tvSystemUpdate are not.
   */
  private View viewivEyePassword;

  private View viewivValidation;

  private View viewtvLogin;

  private View viewtvUpdateDynamic;

  private View viewtvNetCheck;

  private View viewtvSystemUpdate;

  @UiThread
  public LoginUI2Activity_ViewBinding(LoginUI2Activity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginUI2Activity_ViewBinding(final LoginUI2Activity target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found once, cast into the activity field where
    // there is one, saved for unbind, then given a listener.
    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEyePassword, "field 'ivEyePassword' and method 'onViewClicked'");
    target.ivEyePassword = Utils.castView(view, R.id.ivEyePassword, "field 'ivEyePassword'", ImageView.class);
    viewivEyePassword = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the clicked view, so telling the
        // buttons apart is left to that method.
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivValidation, "field 'ivValidation' and method 'onViewClicked'");
    target.ivValidation = Utils.castView(view, R.id.ivValidation, "field 'ivValidation'", ImageView.class);
    viewivValidation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rlCode, "field 'rlCode'", RelativeLayout.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    viewtvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvUpdateDynamic, "field 'tvUpdateDynamic' and method 'onViewClicked'");
    target.tvUpdateDynamic = Utils.castView(view, R.id.tvUpdateDynamic, "field 'tvUpdateDynamic'", TextView.class);
    viewtvUpdateDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNetCheck has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tvNetCheck, "method 'onViewClicked'");
    viewtvNetCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSystemUpdate, "method 'onViewClicked'");
    viewtvSystemUpdate = view;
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
    LoginUI2Activity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.checkBox = null;
    target.bg = null;
    target.etAccount = null;
    target.etPassword = null;
    target.ivEyePassword = null;
    target.etCode = null;
    target.ivValidation = null;
    target.rlCode = null;
    target.tvAppVersion = null;
    target.tvLogin = null;
    target.rvHistory = null;
    target.tvUpdateDynamic = null;

    // Listeners are removed before the saved references are dropped, so the views no longer hold
    // the listeners and, through them, the activity.
    viewivEyePassword.setOnClickListener(null);
    viewivEyePassword = null;
    viewivValidation.setOnClickListener(null);
    viewivValidation = null;
    viewtvLogin.setOnClickListener(null);
    viewtvLogin = null;
    viewtvUpdateDynamic.setOnClickListener(null);
    viewtvUpdateDynamic = null;
    viewtvNetCheck.setOnClickListener(null);
    viewtvNetCheck = null;
    viewtvSystemUpdate.setOnClickListener(null);
    viewtvSystemUpdate = null;
  }
}
