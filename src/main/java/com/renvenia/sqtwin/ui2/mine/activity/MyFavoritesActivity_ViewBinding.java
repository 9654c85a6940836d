/*
 * Connects MyFavoritesActivity to its layout: it looks up the back image, the navigation view and
 * the main view by id and stores them in the activity's fields. It also routes back-image clicks
 * to onViewClicked. unbind reverses this, clearing the fields and the click listener once.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesMainView;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesNavigateView;

public class MyFavoritesActivity_ViewBinding implements Unbinder {
  private MyFavoritesActivity target;

  private View ivBackView;

  @UiThread
  public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target) {
    // Uses the window's decor view as the root for lookups, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoritesActivity_ViewBinding(final MyFavoritesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so finish is not
    // triggered twice by one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.favoritesNavigateView = Utils.findRequiredViewAsType(source, R.id.favoritesNavigateView, "field 'favoritesNavigateView'", FavoritesNavigateView.class);
    target.favoritesMainView = Utils.findRequiredViewAsType(source, R.id.favoritesMainView, "field 'favoritesMainView'", FavoritesMainView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoritesActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.favoritesNavigateView = null;
    target.favoritesMainView = null;

    // The listener is removed so the back view no longer holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
