/*
 * Binds KnowledgePaperFragment's commonWebView and ppFilter fields to views found under the given
 * root, and unbind sets both back to null. No listeners are attached, so unbind only has to clear
 * the fields and the target reference.
 */
package com.renvenia.sqtwin.ui2.points.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.pointsview.PaperFilterViewGroup;
import com.open.androidtvwidget.view.CommonWebView;

public class KnowledgePaperFragment_ViewBinding implements Unbinder {
  private KnowledgePaperFragment target;

  @UiThread
  public KnowledgePaperFragment_ViewBinding(KnowledgePaperFragment target, View source) {
    this.target = target;

    // Each lookup fails with its description if the id is missing or the view is of another type,
    // so both fields are non-null after construction.
    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.commonWebView, "field 'commonWebView'", CommonWebView.class);
    target.ppFilter = Utils.findRequiredViewAsType(source, R.id.ppFilter, "field 'ppFilter'", PaperFilterViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgePaperFragment target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonWebView = null;
    target.ppFilter = null;
  }
}
