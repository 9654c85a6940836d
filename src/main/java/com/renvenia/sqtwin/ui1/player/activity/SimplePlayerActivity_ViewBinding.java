/*
 * Binds SimplePlayerActivity's player field to the DefinitionWeVideoView with id player in its
 * layout, and clears that field when unbind is called.
 */
package com.renvenia.sqtwin.ui1.player.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.huawei.player.weplayer.DefinitionWeVideoView;

public class SimplePlayerActivity_ViewBinding implements Unbinder {
  private SimplePlayerActivity target;

  @UiThread
  public SimplePlayerActivity_ViewBinding(SimplePlayerActivity target) {
    // Looks up views from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimplePlayerActivity_ViewBinding(SimplePlayerActivity target, View source) {
    this.target = target;

    // Throws when the view is absent or is not a DefinitionWeVideoView.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", DefinitionWeVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplePlayerActivity target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
  }
}
