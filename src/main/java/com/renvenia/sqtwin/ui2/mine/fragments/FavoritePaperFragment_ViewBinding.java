/*
 * Binds FavoritePaperFragment's commonWebView field to R.id.commonWebView in the given root view
 * and clears it on unbind.
 */
package com.renvenia.sqtwin.ui2.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.view.CommonWebView;

public class FavoritePaperFragment_ViewBinding implements Unbinder {
  private FavoritePaperFragment target;

  @UiThread
  public FavoritePaperFragment_ViewBinding(FavoritePaperFragment target, View source) {
    this.target = target;

    // Throws when R.id.commonWebView is absent or is not a CommonWebView, and the message names
    // the field.
    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.commonWebView, "field 'commonWebView'", CommonWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritePaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.commonWebView = null;
  }
}
