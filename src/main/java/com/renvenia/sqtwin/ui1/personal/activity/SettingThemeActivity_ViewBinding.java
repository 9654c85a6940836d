/*
 * Binds SettingThemeActivity's annotated view fields by looking up each id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. findRequiredViewAsType throws if an id is missing or its view has another type,
 * so a layout that drops or retypes one of these ids fails at bind time. unbind may run only once:
 * a second call throws IllegalStateException because target is already null.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.view.MainUpView;

public class SettingThemeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null once unbind has run.
   */
  private SettingThemeActivity target;

  @UiThread
  public SettingThemeActivity_ViewBinding(SettingThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingThemeActivity_ViewBinding(SettingThemeActivity target, View source) {
    this.target = target;

    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.ivTheme, "field 'ivTheme'", ImageView.class);
    target.ivTheme1 = Utils.findRequiredViewAsType(source, R.id.ivTheme1, "field 'ivTheme1'", ImageView.class);
    target.ivTheme2 = Utils.findRequiredViewAsType(source, R.id.ivTheme2, "field 'ivTheme2'", ImageView.class);
    target.ivTheme3 = Utils.findRequiredViewAsType(source, R.id.ivTheme3, "field 'ivTheme3'", ImageView.class);
    target.ivTheme4 = Utils.findRequiredViewAsType(source, R.id.ivTheme4, "field 'ivTheme4'", ImageView.class);
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails the check above.
    this.target = null;

    target.llBg = null;
    target.ivLeft = null;
    target.ivTheme = null;
    target.ivTheme1 = null;
    target.ivTheme2 = null;
    target.ivTheme3 = null;
    target.ivTheme4 = null;
    target.mainUpView = null;
  }
}
