/*
 * Wires ChangePSWActivity's fields and click handling to views under a root view, and undoes both
 * in unbind. Each clickable view gets a DebouncingOnClickListener that forwards to onViewClicked.
 * Each one is also kept in a ClickView field so unbind can detach its listener later. tv_confirm
 * is kept only for its click and has no field on the activity. A required view missing from the
 * layout makes the constructor throw with the given field description.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;

public class ChangePSWActivity_ViewBinding implements Unbinder {
    private ChangePSWActivity target;

    /**
     * Held only so unbind can remove the listeners; the activity fields alone would not cover
     * tv_confirm.
     */
    private View oldPswClickView;
    private View newPswClickView;
    private View newPswAgainClickView;
    private View ivLeftClickView;
    private View llBgClickView;
    private View tvConfirmClickView;

    @UiThread
    public ChangePSWActivity_ViewBinding(ChangePSWActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePSWActivity_ViewBinding(final ChangePSWActivity target, View source) {
        this.target = target;

        target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding, so the view must exist and must
        // be an EditText for the cast.
        view = Utils.findRequiredView(source, R.id.old_psw, "field 'oldPsw' and method 'onViewClicked'");
        target.oldPsw = Utils.castView(view, R.id.old_psw, "field 'oldPsw'", EditText.class);
        oldPswClickView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled. This guards confirm against duplicate submits from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_psw, "field 'newPsw' and method 'onViewClicked'");
        target.newPsw = Utils.castView(view, R.id.new_psw, "field 'newPsw'", EditText.class);
        newPswClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_psw_again, "field 'newPswAgain' and method 'onViewClicked'");
        target.newPswAgain = Utils.castView(view, R.id.new_psw_again, "field 'newPswAgain'", EditText.class);
        newPswAgainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBg, "field 'llBg' and method 'onViewClicked'");
        target.llBg = Utils.castView(view, R.id.llBg, "field 'llBg'", RelativeLayout.class);
        llBgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click binding only; the confirm view has no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmClickView = view;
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
        ChangePSWActivity target = this.target;
        // target is cleared before anything else, so a second unbind throws instead of touching
        // nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textview = null;
        target.oldPsw = null;
        target.newPsw = null;
        target.newPswAgain = null;
        target.ivLeft = null;
        target.llBg = null;

        // The kept views still exist after the activity fields are nulled. Detaching their
        // listeners stops them from calling back into the released activity.
        oldPswClickView.setOnClickListener(null);
        oldPswClickView = null;
        newPswClickView.setOnClickListener(null);
        newPswClickView = null;
        newPswAgainClickView.setOnClickListener(null);
        newPswAgainClickView = null;
        ivLeftClickView.setOnClickListener(null);
        ivLeftClickView = null;
        llBgClickView.setOnClickListener(null);
        llBgClickView = null;
        tvConfirmClickView.setOnClickListener(null);
        tvConfirmClickView = null;
    }
}
