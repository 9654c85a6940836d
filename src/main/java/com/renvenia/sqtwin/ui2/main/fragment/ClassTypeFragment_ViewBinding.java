/*
 * Binds the rvClassTypes field of a ClassTypeFragment to the RecyclerView in its inflated layout,
 * and nulls it again on unbind.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;

public class ClassTypeFragment_ViewBinding implements Unbinder {
  private ClassTypeFragment target;

  @UiThread
  public ClassTypeFragment_ViewBinding(ClassTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, naming
    // the field in the message.
    target.rvClassTypes = Utils.findRequiredViewAsType(source, R.id.rvClassTypes, "field 'rvClassTypes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTypeFragment target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassTypes = null;
  }
}
