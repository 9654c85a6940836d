/*
 * Binds MeFragment's view fields by id and wires three click sources (ivLeft, ivRight, llSetting)
 * to its onViewClicked method through debouncing listeners. The clickable views are kept in fields
 * of this binding so that unbind can detach their listeners after nulling the fragment's fields.
 * Each instance allows one unbind; a second call finds target null and throws.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.CourseSortViewGroup;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ivLeftView;

  private View ivRightView;

  /**
   * llSetting has no field on the fragment, so this is the only reference through which its
   * listener can be removed.
   */
  private View llSettingView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.llIndex, "field 'llIndex'", LinearLayout.class);
    // This one local is reused for the three clickable views. Each is looked up once, cast where
    // the fragment has a field, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onViewClicked must tell ivLeft, ivRight and llSetting
        // apart by that view.
        target.onViewClicked(v);
      }
    });
    target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tvPageIndex, "field 'tvPageIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMyCourse = Utils.findRequiredViewAsType(source, R.id.rvMyCourse, "field 'rvMyCourse'", RecyclerView.class);
    target.rvStudyRecord = Utils.findRequiredViewAsType(source, R.id.rvStudyRecord, "field 'rvStudyRecord'", RecyclerView.class);
    target.tvTotalNumHour = Utils.findRequiredViewAsType(source, R.id.tvTotalNumHour, "field 'tvTotalNumHour'", TextView.class);
    target.tvTotalNumMin = Utils.findRequiredViewAsType(source, R.id.tvTotalNumMin, "field 'tvTotalNumMin'", TextView.class);
    target.llTotalNum = Utils.findRequiredViewAsType(source, R.id.llTotalNum, "field 'llTotalNum'", LinearLayout.class);
    target.courseSortView = Utils.findRequiredViewAsType(source, R.id.courseSortView, "field 'courseSortView'", CourseSortViewGroup.class);
    // dots is bound as a plain View with no type check.
    target.dots = Utils.findRequiredView(source, R.id.dots, "field 'dots'");
    // A listener binding only: the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.llSetting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.rvMenu = null;
    target.llIndex = null;
    target.ivLeft = null;
    target.tvPageIndex = null;
    target.ivRight = null;
    target.rvMyCourse = null;
    target.rvStudyRecord = null;
    target.tvTotalNumHour = null;
    target.tvTotalNumMin = null;
    target.llTotalNum = null;
    target.courseSortView = null;
    target.dots = null;

    // Removing the listeners drops the views' references to target, which the anonymous listeners
    // hold.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
  }
}
