/*
 * Looks up the consulting room's web view in a root view and stores it in the activity's
 * commonWebView field, then clears that field again on unbind.
 */
package com.renvenia.sqtwin.ui1.web.ai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.view.CommonWebView;

public class ConsultingRoomActivity_ViewBinding implements Unbinder {
  private ConsultingRoomActivity target;

  @UiThread
  public ConsultingRoomActivity_ViewBinding(ConsultingRoomActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultingRoomActivity_ViewBinding(ConsultingRoomActivity target, View source) {
    this.target = target;

    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.commonWebView, "field 'commonWebView'", CommonWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultingRoomActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonWebView = null;
  }
}
