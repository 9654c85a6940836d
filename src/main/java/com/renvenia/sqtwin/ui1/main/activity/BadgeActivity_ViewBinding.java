/*
 * Butter Knife binding for BadgeActivity, found by its class-name suffix when
 * ButterKnife.bind(activity) is called. The constructor looks up each view by resource id in a
 * root view and assigns it straight to the activity's package-visible fields. unbind clears those
 * fields and the stored target. It can run only once, so a second call throws.
 */
package com.renvenia.sqtwin.ui1.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.view.MainUpView;

public class BadgeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect that bindings are
     * already cleared.
     */
    private BadgeActivity target;

    @UiThread
    public BadgeActivity_ViewBinding(BadgeActivity target){
        // Uses the window's decor view as the search root, which covers the whole content set from
        // getLayoutId. The activity must already have its layout when this runs.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public BadgeActivity_ViewBinding(BadgeActivity target, View view){
        this.target = target;
        // findRequiredViewAsType fails with an exception when the id is missing or the view has
        // another type. The quoted field name is only for that error message.
        target.llBg = (LinearLayout) Utils.findRequiredViewAsType(view,R.id.llBg,"field 'llBg'", LinearLayout.class);
        target.ivLeft = (ImageView) Utils.findRequiredViewAsType(view,R.id.ivLeft,"field 'ivLeft'",ImageView.class);
        target.tvTime = (TextView)Utils.findRequiredViewAsType(view,R.id.tvTime,"field 'tvTime'",TextView.class);
        target.llZl = (LinearLayout) Utils.findRequiredViewAsType(view,R.id.llZl,"field 'llZl'", LinearLayout.class);
        target.ivZL = (ImageView) Utils.findRequiredViewAsType(view,R.id.ivZL,"field 'ivZL'", ImageView.class);
        target.tvZLName = (TextView)Utils.findRequiredViewAsType(view,R.id.tvZLName,"field 'tvZLName'", TextView.class);
        target.tvZLTime = (TextView) Utils.findRequiredViewAsType(view,R.id.tvZLTime,"field 'tvZLTime'",TextView.class);
        target.ivCG = (ImageView) Utils.findRequiredViewAsType(view,R.id.ivCG,"field 'ivCG'",ImageView.class);
        target.tvCGName = (TextView)Utils.findRequiredViewAsType(view,R.id.tvCGName,"field 'tvCGName'", TextView.class);
        target.tvCGTime = (TextView) Utils.findRequiredViewAsType(view,R.id.tvCGTime,"field 'tvCGTime'",TextView.class);
        target.ivWW = (ImageView) Utils.findRequiredViewAsType(view,R.id.ivWW,"field 'ivWW'",ImageView.class);
        target.tvWWName = (TextView)Utils.findRequiredViewAsType(view,R.id.tvWWName,"field 'tvWWName'", TextView.class);
        target.tvWWTime = (TextView)Utils.findRequiredViewAsType(view,R.id.tvWWTime,"field 'tvWWTime'",TextView.class);
        target.ivXC = (ImageView)Utils.findRequiredViewAsType(view,R.id.ivXC,"field 'ivXC'", ImageView.class);
        target.tvXCName = (TextView)Utils.findRequiredViewAsType(view,R.id.tvXCName,"field 'tvXCName'",TextView.class);
        target.tvXCTime = (TextView)Utils.findRequiredViewAsType(view,R.id.tvXCTime,"field 'tvXCTime'",TextView.class);
        target.ivJG = (ImageView)Utils.findRequiredViewAsType(view,R.id.ivJG,"field 'ivJG'",ImageView.class);
        target.tvJGName = (TextView)Utils.findRequiredViewAsType(view,R.id.tvJGName,"field 'tvJGName'",TextView.class);
        target.tvJGTime = (TextView)Utils.findRequiredViewAsType(view,R.id.tvJGTime,"field 'tvJGTime'",TextView.class);
        target.ivMS= (ImageView)Utils.findRequiredViewAsType(view,R.id.ivMS,"field 'ivMS'",ImageView.class);
        target.tvMSName= (TextView)Utils.findRequiredViewAsType(view,R.id.tvMSName,"field 'tvMSName'",TextView.class);
        target.tvMSTime= (TextView)Utils.findRequiredViewAsType(view,R.id.tvMSTime,"field 'tvMSTime'",TextView.class);
        // The set of lookups here must match the @BindView fields in BadgeActivity. A field added
        // there but not here stays null.
        target.mainUpView = (MainUpView)Utils.findRequiredViewAsType(view,R.id.mainUpView,"field 'mainUpView'",MainUpView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so that the views can still
        // be nulled below.
        BadgeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping each view reference means the activity holds no views after unbinding. Any use
        // of these fields after this point sees null.
        target.llBg = null;
        target.ivLeft = null;
        target.tvTime = null;
        target.llZl = null;
        target.ivZL = null;
        target.tvZLName=null;
        target.tvZLTime = null;
        target.ivCG = null;
        target.tvCGName = null;
        target.tvCGTime = null;
        target.ivWW = null;
        target.tvWWName = null;
        target.tvWWTime = null;
        target.ivXC = null;
        target.tvXCName = null;
        target.tvXCTime = null;
        target.ivJG = null;
        target.tvJGName = null;
        target.tvJGTime = null;
        target.ivMS = null;
        target.tvMSName = null;
        target.tvMSTime = null;
        target.mainUpView = null;

    }
}
