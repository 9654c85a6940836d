/*
 * Finds the activity's views in a view tree, stores them into its fields, and clears them again. A
 * constructor looks up each required view by id and casts it to the field's type. unbind nulls the
 * same fields and drops the reference to the activity. Binding runs on the UI thread, and unbind
 * may run only once per binding object.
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

public class StudyFreeClassActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from binding until unbind; null here marks a binding that has already
     * been cleared.
     */
    private StudyFreeClassActivity target;

    @UiThread
    public StudyFreeClassActivity_ViewBinding(StudyFreeClassActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyFreeClassActivity_ViewBinding(StudyFreeClassActivity target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class; the quoted text names the field in that error.
        target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        target.rlvView = Utils.findRequiredViewAsType(source, R.id.rlvView, "field 'rlvView'", RecyclerViewTV2.class);
        target.rlvPager = Utils.findRequiredViewAsType(source, R.id.rlvPager, "field 'rlvPager'", RecyclerViewTV.class);
        // The field textview is filled from the view with id tvTitle, so renaming either one means
        // changing this line.
        target.textview = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'textview'", TextView.class);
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
        StudyFreeClassActivity target = this.target;
        // A second call ends here because the first call already set the stored target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBg = null;
        target.ivLeft = null;
        target.rlvView = null;
        target.rlvPager = null;
        target.textview = null;
        target.classConditionView = null;
        target.headerSV = null;
        target.expandableLayoutResult = null;
        target.expandableLayoutCondition = null;
        target.rlvResult = null;
        target.llExpanded = null;
    }
}
