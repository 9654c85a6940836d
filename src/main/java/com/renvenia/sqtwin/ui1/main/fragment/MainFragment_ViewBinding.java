/*
 * Binds MainFragment's seven view fields from the inflated layout by id and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which fails when the id is absent or the view
 * has another type, and names the field in that error. unbind nulls its target reference before
 * the fields, so a second call throws IllegalStateException instead of touching the fragment
 * again.
 */
package com.renvenia.sqtwin.ui1.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.zhouwei.mzbanner.MZBannerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.rlvMainClass = Utils.findRequiredViewAsType(source, R.id.rlvMainClass, "field 'rlvMainClass'", RecyclerViewTV.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.rlvClass = Utils.findRequiredViewAsType(source, R.id.rlvClass, "field 'rlvClass'", RecyclerViewTV.class);
    target.ivTopImg1 = Utils.findRequiredViewAsType(source, R.id.ivTopImg1, "field 'ivTopImg1'", ImageView.class);
    target.ivTopImg2 = Utils.findRequiredViewAsType(source, R.id.ivTopImg2, "field 'ivTopImg2'", ImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'llImage'", LinearLayout.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'pbWebView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fields are null, so fragment code that runs later must not use these
    // views.
    target.rlvMainClass = null;
    target.banner = null;
    target.rlvClass = null;
    target.ivTopImg1 = null;
    target.ivTopImg2 = null;
    target.llImage = null;
    target.pbWebView = null;
  }
}
