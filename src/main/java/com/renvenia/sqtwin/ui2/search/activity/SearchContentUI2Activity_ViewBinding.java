/*
 * Wires the five view fields of SearchContentUI2Activity from a root view by id, checking each
 * view's type, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as that root. unbind works once; a second call throws because the target has already
 * been released.
 */
package com.renvenia.sqtwin.ui2.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.open.androidtvwidget.view.MainUpView;

public class SearchContentUI2Activity_ViewBinding implements Unbinder {
  private SearchContentUI2Activity target;

  @UiThread
  public SearchContentUI2Activity_ViewBinding(SearchContentUI2Activity target) {
    // Uses the whole window as the root, so the ids must be present in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContentUI2Activity_ViewBinding(SearchContentUI2Activity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not of the
    // requested class; the quoted field name appears in that error.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlvView, "field 'rlvView'", RecyclerViewTV2.class);
    target.rlvPager = Utils.findRequiredViewAsType(source, R.id.rlvPager, "field 'rlvPager'", RecyclerViewTV.class);
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentUI2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the exception above.
    this.target = null;

    target.llBg = null;
    target.ivLeft = null;
    target.rlvView = null;
    target.rlvPager = null;
    target.mainUpView = null;
  }
}
