/*
 * Binds five views of the search page, found by id in the given source view, into the activity's
 * fields, and nulls them again on unbind.
 */
package com.renvenia.sqtwin.ui1.search.activity;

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

public class SearchContentActivity_ViewBinding implements Unbinder {
  private SearchContentActivity target;

  @UiThread
  public SearchContentActivity_ViewBinding(SearchContentActivity target) {
    // Without a source view the activity's window decor view is searched, so the views must
    // already be in the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContentActivity_ViewBinding(SearchContentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.rlvPager = Utils.findRequiredViewAsType(source, R.id.rlvPager, "field 'rlvPager'", RecyclerViewTV.class);
    target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlvView, "field 'rlvView'", RecyclerViewTV2.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.rlvPager = null;
    target.rlvView = null;
    target.llBg = null;
    target.mainUpView = null;
  }
}
