/*
 * Fills each @BindView field of StudyPlanUI2Activity with the view that has the matching id,
 * searching the given root or, by default, the window's decor view. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so binding fails at
 * once rather than leaving null fields. unbind sets every bound field back to null and drops the
 * reference to the activity.
 */
package com.renvenia.sqtwin.ui2.plan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.haibin.calendarview.CalendarView;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;

public class StudyPlanUI2Activity_ViewBinding implements Unbinder {
  private StudyPlanUI2Activity target;

  @UiThread
  public StudyPlanUI2Activity_ViewBinding(StudyPlanUI2Activity target) {
    // With no root given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyPlanUI2Activity_ViewBinding(StudyPlanUI2Activity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.cdv = Utils.findRequiredViewAsType(source, R.id.cdv, "field 'cdv'", CalendarView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivDetel = Utils.findRequiredViewAsType(source, R.id.ivDetel, "field 'ivDetel'", ImageView.class);
    target.ivEdite = Utils.findRequiredViewAsType(source, R.id.ivEdite, "field 'ivEdite'", ImageView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    target.rlvClass = Utils.findRequiredViewAsType(source, R.id.rlvClass, "field 'rlvClass'", RecyclerViewTV.class);
    target.rlvViewPage = Utils.findRequiredViewAsType(source, R.id.rlvViewPage, "field 'rlvViewPage'", RecyclerViewTV.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tvNow, "field 'tvNow'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyPlanUI2Activity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.cdv = null;
    target.ivBack = null;
    target.ivDetel = null;
    target.ivEdite = null;
    target.llView = null;
    target.tvSave = null;
    target.ivGo = null;
    target.tvData = null;
    target.rlvClass = null;
    target.rlvViewPage = null;
    target.tvNow = null;
    target.tvRecommend = null;
    target.tvSelect = null;
    target.llTip = null;
    target.llNoData = null;
  }
}
