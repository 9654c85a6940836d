/*
 * Binds the eight annotated views of SearchUI2Activity and releases them again. The constructor
 * looks up each view by id under a source view, the window's decor view by default, and assigns it
 * to the matching field. findRequiredViewAsType gets the field name to use when a view is missing.
 * unbind sets all the fields and the stored target to null.
 */
package com.renvenia.sqtwin.ui2.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;

public class SearchUI2Activity_ViewBinding implements Unbinder {
  private SearchUI2Activity target;

  @UiThread
  public SearchUI2Activity_ViewBinding(SearchUI2Activity target) {
    // With no source view given, the lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUI2Activity_ViewBinding(SearchUI2Activity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    target.rlvRecommend = Utils.findRequiredViewAsType(source, R.id.rlvRecommend, "field 'rlvRecommend'", RecyclerViewTV.class);
    target.rlvHistory = Utils.findRequiredViewAsType(source, R.id.rlvHistory, "field 'rlvHistory'", RecyclerViewTV.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUI2Activity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call reaches the exception above.
    this.target = null;

    target.ivLeft = null;
    target.tvUpdate = null;
    target.rlvRecommend = null;
    target.rlvHistory = null;
    target.llBg = null;
    target.ivSearch = null;
    target.et = null;
    target.mainUpView = null;
  }
}
