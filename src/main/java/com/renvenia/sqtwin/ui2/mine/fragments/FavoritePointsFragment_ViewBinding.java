/*
 * Binds the fragment's rvContent RecyclerView from the inflated layout when constructed and clears
 * it on unbind. The binding holds a reference to the fragment until unbind is called.
 */
package com.renvenia.sqtwin.ui2.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;

/**
 * Connects rvContent from the layout to the fragment; unbind releases it.
 */
public class FavoritePointsFragment_ViewBinding implements Unbinder {
  private FavoritePointsFragment target;

  @UiThread
  public FavoritePointsFragment_ViewBinding(FavoritePointsFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritePointsFragment target = this.target;
    // Nulling target before touching the view makes a second unbind throw instead of quietly
    // clearing fields on a fragment the binding has already let go.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
