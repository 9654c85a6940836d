/*
 * Connects MyAccountUi2Activity to its layout: the constructor looks up each bound view, stores it
 * in the matching activity field, and sends clicks of five views to onViewClicked. References to
 * those five clickable views are kept so unbind can remove their listeners. unbind clears every
 * bound field and listener and can run only once.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.CourseSortViewGroup;
import com.renvenia.sqtwin.widget.SkinCompatCircleImageView;
import com.open.androidtvwidget.recycleview.widget.MaxRecyclerView;

public class MyAccountUi2Activity_ViewBinding implements Unbinder {
  private MyAccountUi2Activity target;

  private View view7f0902dd;

  private View view7f0900b1;

  private View view7f0900b2;

  private View view7f0900f3;

  private View view7f0900af;

  @UiThread
  public MyAccountUi2Activity_ViewBinding(MyAccountUi2Activity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountUi2Activity_ViewBinding(final MyAccountUi2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tvInfor, "field 'tvInfor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMac, "field 'tvMac' and method 'onViewClicked'");
    target.tvMac = Utils.castView(view, R.id.tvMac, "field 'tvMac'", TextView.class);
    // Kept so unbind can take the listener off this view again.
    view7f0902dd = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked, which also runs
    // its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", MaxRecyclerView.class);
    target.tvTotalNumHour = Utils.findRequiredViewAsType(source, R.id.tvTotalNumHour, "field 'tvTotalNumHour'", TextView.class);
    target.tvTotalNumMin = Utils.findRequiredViewAsType(source, R.id.tvTotalNumMin, "field 'tvTotalNumMin'", TextView.class);
    target.llTotalNum = Utils.findRequiredViewAsType(source, R.id.llTotalNum, "field 'llTotalNum'", LinearLayout.class);
    target.rvPreference = Utils.findRequiredViewAsType(source, R.id.rvPreference, "field 'rvPreference'", MaxRecyclerView.class);
    target.courseSortView = Utils.findRequiredViewAsType(source, R.id.courseSortView, "field 'courseSortView'", CourseSortViewGroup.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tvPreference = Utils.findRequiredViewAsType(source, R.id.tvPreference, "field 'tvPreference'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flWeiXin, "field 'flWeiXin' and method 'onViewClicked'");
    target.flWeiXin = Utils.castView(view, R.id.flWeiXin, "field 'flWeiXin'", FrameLayout.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", SkinCompatCircleImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flWeiXinInfor, "field 'flWeiXinInfor' and method 'onViewClicked'");
    target.flWeiXinInfor = Utils.castView(view, R.id.flWeiXinInfor, "field 'flWeiXinInfor'", LinearLayout.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLeft and flArrow have no activity field; only their views are kept for the listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flArrow, "method 'onViewClicked'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountUi2Activity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field in the activity is null, so activity code touching them later
    // gets a NullPointerException.
    target.tvInfor = null;
    target.tvMac = null;
    target.rv = null;
    target.tvTotalNumHour = null;
    target.tvTotalNumMin = null;
    target.llTotalNum = null;
    target.rvPreference = null;
    target.courseSortView = null;
    target.sv = null;
    target.tvPreference = null;
    target.ivArrow = null;
    target.flWeiXin = null;
    target.ivQrCode = null;
    target.tvSchoolName = null;
    target.flWeiXinInfor = null;

    // Removes the listener from each of the five clickable views so none can call into the
    // activity afterwards.
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
