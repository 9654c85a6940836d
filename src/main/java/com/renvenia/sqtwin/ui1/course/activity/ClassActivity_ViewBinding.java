/*
 * Connects ClassActivity's annotated view fields to the views in its layout and clears them again.
 * Each field is found by id in a root view, checked against its declared class and assigned
 * straight to the activity's package-visible field. unbind reverses this once: it drops the target
 * and nulls every field, so the activity stops holding its views.
 */
package com.renvenia.sqtwin.ui1.course.activity;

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
import com.open.androidtvwidget.scrollview.HeaderScrollView;
import com.open.androidtvwidget.view.conditionview.ClassConditionView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ClassActivity_ViewBinding implements Unbinder {
  private ClassActivity target;

  @UiThread
  public ClassActivity_ViewBinding(ClassActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassActivity_ViewBinding(ClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another class, and uses the quoted field name in its message.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlvView, "field 'rlvView'", RecyclerViewTV2.class);
    target.rlvPager = Utils.findRequiredViewAsType(source, R.id.rlvPager, "field 'rlvPager'", RecyclerViewTV.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.classConditionView = Utils.findRequiredViewAsType(source, R.id.classConditionView, "field 'classConditionView'", ClassConditionView.class);
    target.headerSV = Utils.findRequiredViewAsType(source, R.id.headerSV, "field 'headerSV'", HeaderScrollView.class);
    target.expandableLayoutResult = Utils.findRequiredViewAsType(source, R.id.expandable_layout_result, "field 'expandableLayoutResult'", ExpandableLayout.class);
    target.expandableLayoutCondition = Utils.findRequiredViewAsType(source, R.id.expandable_layout_condition, "field 'expandableLayoutCondition'", ExpandableLayout.class);
    target.rlvResult = Utils.findRequiredViewAsType(source, R.id.rlvResult, "field 'rlvResult'", RecyclerViewTV.class);
    target.llExpanded = Utils.findRequiredViewAsType(source, R.id.llExpanded, "field 'llExpanded'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbind.
    target.llBg = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.rlvView = null;
    target.rlvPager = null;
    target.ivRight = null;
    target.classConditionView = null;
    target.headerSV = null;
    target.expandableLayoutResult = null;
    target.expandableLayoutCondition = null;
    target.rlvResult = null;
    target.llExpanded = null;
  }
}
