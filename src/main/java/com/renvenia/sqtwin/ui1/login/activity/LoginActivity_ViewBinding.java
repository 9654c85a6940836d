/*
 * Binds the login screen's views to fields of a LoginActivity and sends taps on eight views to its
 * one onViewClicked handler, then undoes both on unbind. The constructor looks up every view under
 * a root view, where ButterKnife's required lookups throw if an id is missing or the view has the
 * wrong type. It stores each view on the activity and keeps its own reference to every clickable
 * view. unbind clears the activity fields and detaches the listeners. It works once per binding,
 * because a second call throws. Bind only after the activity's content view is set, or the lookups
 * find nothing.
 */
package com.renvenia.sqtwin.ui1.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These private copies let unbind detach listeners after it has already nulled the matching
   * activity fields, and rl_bg has no activity field at all.
   */
  private View viewtvOk;

  private View viewtv_login;

  private View viewivSearch;

  private View viewivSystem;

  private View viewivPhone;

  private View viewivSystemYechen;

  private View viewtvNext;

  private View viewrl_bg;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edPsw = Utils.findRequiredViewAsType(source, R.id.ed_psw, "field 'edPsw'", EditText.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    // The view is looked up once and then cast, because it both fills a field and gets a listener.
    // The message names both so a missing id reports what depended on it.
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    viewtvOk = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same handler, so LoginActivity must tell the buttons apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewtv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    viewivSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSystem, "field 'ivSystem' and method 'onViewClicked'");
    target.ivSystem = Utils.castView(view, R.id.ivSystem, "field 'ivSystem'", ImageView.class);
    viewivSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    viewivPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSystemYechen, "field 'ivSystemYechen' and method 'onViewClicked'");
    target.ivSystemYechen = Utils.castView(view, R.id.ivSystemYechen, "field 'ivSystemYechen'", ImageView.class);
    viewivSystemYechen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewtvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id scrollview must be a LinearLayout, whatever the field name suggests, or
    // binding fails at this line.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", LinearLayout.class);
    // rl_bg only gets a click handler and no field, so viewrl_bg is its only reference.
    view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
    viewrl_bg = view;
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
    LoginActivity target = this.target;
    // Guards against a second unbind. Without it, the listener fields below would already be null
    // and the second call would fail with a NullPointerException instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    target.edPhone = null;
    target.edPsw = null;
    target.rvHistory = null;
    target.tvOk = null;
    target.tvLogin = null;
    target.ivSearch = null;
    target.ivSystem = null;
    target.ivPhone = null;
    target.ivSystemYechen = null;
    target.tvNext = null;
    target.scrollView = null;

    // Detaches listeners through the views kept here, because the activity's own fields were
    // nulled just above.
    viewtvOk.setOnClickListener(null);
    viewtvOk = null;
    viewtv_login.setOnClickListener(null);
    viewtv_login = null;
    viewivSearch.setOnClickListener(null);
    viewivSearch = null;
    viewivSystem.setOnClickListener(null);
    viewivSystem = null;
    viewivPhone.setOnClickListener(null);
    viewivPhone = null;
    viewivSystemYechen.setOnClickListener(null);
    viewivSystemYechen = null;
    viewtvNext.setOnClickListener(null);
    viewtvNext = null;
    viewrl_bg.setOnClickListener(null);
    viewrl_bg = null;
  }
}
