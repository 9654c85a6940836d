/*
 * Looks up the word page's web view and clear button in a root view and stores them in the
 * activity's fields; unbind nulls both.
 */
package com.renvenia.sqtwin.ui1.web.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.view.CommonWebView;

public class WordActivity_ViewBinding implements Unbinder {
  private WordActivity target;

  @UiThread
  public WordActivity_ViewBinding(WordActivity target) {
    // The decor view is the root, so setContentView must run before this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordActivity_ViewBinding(WordActivity target, View source) {
    this.target = target;

    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.commonWebView, "field 'commonWebView'", CommonWebView.class);
    // A missing id, or a view of another type, makes the lookup throw instead of leaving the field
    // null.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonWebView = null;
    target.ivClear = null;
  }
}
