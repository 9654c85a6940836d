/*
 * Connects ClassNiceSettingActivity's six annotated view fields to views found under a root view,
 * and clears them again on unbind. Each lookup is required: a missing view or a view of the wrong
 * type fails, and the error names the field.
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
import com.open.androidtvwidget.view.MainUpView;

public class ClassNiceSettingActivity_ViewBinding implements Unbinder {
    private ClassNiceSettingActivity target;

    @UiThread
    public ClassNiceSettingActivity_ViewBinding(ClassNiceSettingActivity target) {
        // With no root given, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassNiceSettingActivity_ViewBinding(ClassNiceSettingActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        target.rlvMainSaveClass = Utils.findRequiredViewAsType(source, R.id.rlvMainSaveClass, "field 'rlvMainSaveClass'", RecyclerViewTV.class);
        target.rlvMainNoSaveClass = Utils.findRequiredViewAsType(source, R.id.rlvMainNoSaveClass, "field 'rlvMainNoSaveClass'", RecyclerViewTV.class);
        target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassNiceSettingActivity target = this.target;
        // unbind works once; a second call throws because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.llBg = null;
        target.tvAdd = null;
        target.rlvMainSaveClass = null;
        target.rlvMainNoSaveClass = null;
        target.mainUpView = null;
    }
}
