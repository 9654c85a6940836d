/*
 * Binds FavoriteCourseFragment's favoritesCourseView field to R.id.favoritesCourseView in the
 * given root view and clears the field again on unbind.
 */
package com.renvenia.sqtwin.ui2.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.favoriteview.FavoriteCourseMainView;

public class FavoriteCourseFragment_ViewBinding implements Unbinder {
  private FavoriteCourseFragment target;

  @UiThread
  public FavoriteCourseFragment_ViewBinding(FavoriteCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, and the message
    // names the field.
    target.favoritesCourseView = Utils.findRequiredViewAsType(source, R.id.favoritesCourseView, "field 'favoritesCourseView'", FavoriteCourseMainView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteCourseFragment target = this.target;
    // A second unbind throws. The stored target is cleared before the field, so the binding no
    // longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesCourseView = null;
  }
}
