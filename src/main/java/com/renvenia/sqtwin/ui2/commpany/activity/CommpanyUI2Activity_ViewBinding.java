/*
 * Looks up the partner screen's background layout, grid and back button in a root view and stores
 * them in the activity's fields. unbind nulls all three and drops the target.
 */
package com.renvenia.sqtwin.ui2.commpany.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;

public class CommpanyUI2Activity_ViewBinding implements Unbinder {
  private CommpanyUI2Activity target;

  @UiThread
  public CommpanyUI2Activity_ViewBinding(CommpanyUI2Activity target) {
    // Binds against the window's decor view, which holds the content once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommpanyUI2Activity_ViewBinding(CommpanyUI2Activity target, View source) {
    this.target = target;

    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerViewTV.class);
    // Each lookup throws if its id is absent or the view is not of the expected type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommpanyUI2Activity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.rlv = null;
    target.ivLeft = null;
  }
}
