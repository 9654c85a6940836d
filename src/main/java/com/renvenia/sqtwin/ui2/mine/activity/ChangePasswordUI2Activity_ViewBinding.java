/*
 * Connects ChangePasswordUI2Activity to its layout. The constructor finds each view by id, fills
 * the activity's fields, and routes clicks on the three eye icons and on the back and confirm
 * views to onViewClicked through DebouncingOnClickListener. Each clickable view is also kept in a
 * field so that unbind can detach its listener. unbind clears all of these and may run only once.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;

public class ChangePasswordUI2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are cleared.
   */
  private ChangePasswordUI2Activity target;

  /**
   * Each of these view fields keeps a clickable view so that unbind can remove its listener. For
   * ivBack and tvConfirm this is the only reference, because the activity has no field for them.
   */
  private View view2131296470;

  private View view2131296487;

  private View view2131296488;

  private View view2131296489;

  private View view2131296942;

  @UiThread
  public ChangePasswordUI2Activity_ViewBinding(ChangePasswordUI2Activity target) {
    // Uses the window's decor view as the root, so the activity must already have its layout set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordUI2Activity_ViewBinding(final ChangePasswordUI2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.etOld = Utils.findRequiredViewAsType(source, R.id.etOld, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.etNew, "field 'etNew'", EditText.class);
    target.etAgain = Utils.findRequiredViewAsType(source, R.id.etAgain, "field 'etAgain'", EditText.class);
    // Each eye icon is both a field and a click target, so it is found once as a View, cast for
    // the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.ivEyePasswordOld, "field 'ivEyePasswordOld' and method 'onViewClicked'");
    target.ivEyePasswordOld = Utils.castView(view, R.id.ivEyePasswordOld, "field 'ivEyePasswordOld'", ImageView.class);
    view2131296489 = view;
    // All click targets share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEyePasswordNew, "field 'ivEyePasswordNew' and method 'onViewClicked'");
    target.ivEyePasswordNew = Utils.castView(view, R.id.ivEyePasswordNew, "field 'ivEyePasswordNew'", ImageView.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEyePasswordAgain, "field 'ivEyePasswordAgain' and method 'onViewClicked'");
    target.ivEyePasswordAgain = Utils.castView(view, R.id.ivEyePasswordAgain, "field 'ivEyePasswordAgain'", ImageView.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivBack and tvConfirm only get listeners and are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordUI2Activity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null.
    target.etOld = null;
    target.etNew = null;
    target.etAgain = null;
    target.ivEyePasswordOld = null;
    target.ivEyePasswordNew = null;
    target.ivEyePasswordAgain = null;

    // Removing the listeners drops their captured references to target, so the views no longer
    // hold the activity.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
  }
}
