/*
 * Binds the study plan screen's views to fields of StudyPlanActivity and releases them again. Each
 * constructor looks up every view by resource id under a root view and stores it in the activity's
 * matching field, and unbind() later nulls those same fields. The two halves must stay in step, so
 * each field assigned in the constructor is also cleared in unbind(). unbind() may run only once
 * per binding.
 */
package com.renvenia.sqtwin.ui1.plan.activity;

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
import com.open.androidtvwidget.view.MainUpView;

public class StudyPlanActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets this to null, which also marks the binding
     * as already cleared.
     */
    private StudyPlanActivity target;

    @UiThread
    public StudyPlanActivity_ViewBinding(StudyPlanActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // window can be found. The activity's content must already be in place when this runs, or
        // the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyPlanActivity_ViewBinding(StudyPlanActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is not found
        // under source or the view is not of the given class. A layout change that drops or
        // retypes any of these views therefore fails here, at bind time.
        target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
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
        target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyPlanActivity target = this.target;
        // A second unbind() call finds target null and throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released even while the activity object
        // itself is still referenced.
        target.llBg = null;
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
        target.mainUpView = null;
        target.llNoData = null;
    }
}
