/*
 * Binds NineClassFragment's single list field by id when constructed and clears it on unbind; a
 * second unbind throws IllegalStateException because the target is nulled first.
 */
package com.renvenia.sqtwin.ui1.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;

public class NineClassFragment_ViewBinding implements Unbinder {
  private NineClassFragment target;

  @UiThread
  public NineClassFragment_ViewBinding(NineClassFragment target, View source) {
    this.target = target;

    target.rlvClass = Utils.findRequiredViewAsType(source, R.id.rlvClass, "field 'rlvClass'", RecyclerViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NineClassFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvClass = null;
  }
}
