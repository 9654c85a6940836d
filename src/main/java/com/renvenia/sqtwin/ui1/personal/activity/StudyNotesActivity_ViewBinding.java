/*
 * Binds StudyNotesActivity's annotated fields from a source view and nulls them again on unbind.
 * The one-argument constructor takes the activity window's decor view as the source. Each lookup
 * goes through findRequiredViewAsType, which throws when the id is absent or the view is not of
 * the stated class, so rlvView must be a RecyclerViewTV2 and rlvPager a RecyclerViewTV. unbind
 * works a single time; calling it again throws IllegalStateException.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.open.androidtvwidget.view.MainUpView;

public class StudyNotesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind.
   */
  private StudyNotesActivity target;

  @UiThread
  public StudyNotesActivity_ViewBinding(StudyNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyNotesActivity_ViewBinding(StudyNotesActivity target, View source) {
    this.target = target;

    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tvDeleteAll, "field 'tvDeleteAll'", TextView.class);
    target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlvView, "field 'rlvView'", RecyclerViewTV2.class);
    target.rlvPager = Utils.findRequiredViewAsType(source, R.id.rlvPager, "field 'rlvPager'", RecyclerViewTV.class);
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyNotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the null check instead of touching the fields
    // again.
    this.target = null;

    target.llBg = null;
    target.ivLeft = null;
    target.tvDelete = null;
    target.tvDeleteAll = null;
    target.rlvView = null;
    target.rlvPager = null;
    target.mainUpView = null;
  }
}
