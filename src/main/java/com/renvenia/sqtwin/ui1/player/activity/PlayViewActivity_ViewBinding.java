/*
 * Binds PlayViewActivity's aliPlayerView field to the aliPlayerView view in its layout and clears
 * the field again on unbind.
 */
package com.renvenia.sqtwin.ui1.player.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.player.weights.AliVodPlayerView;
import com.renvenia.sqtwin.R;

public class PlayViewActivity_ViewBinding implements Unbinder {
  private PlayViewActivity target;

  @UiThread
  public PlayViewActivity_ViewBinding(PlayViewActivity target) {
    // Searches from the window's decor view, so the whole activity layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayViewActivity_ViewBinding(PlayViewActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an AliVodPlayerView.
    target.aliPlayerView = Utils.findRequiredViewAsType(source, R.id.aliPlayerView, "field 'aliPlayerView'", AliVodPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayViewActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliPlayerView = null;
  }
}
