/*
 * Butter Knife binding for CommpanyActivity. It looks up the background, grid, back button and
 * MainUpView by id in a root view and assigns them to the activity's fields. unbind nulls them and
 * can be called only once.
 */
package com.renvenia.sqtwin.ui1.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;

public class CommpanyActivity_ViewBinding implements Unbinder {
    private CommpanyActivity target;

    @UiThread
    public CommpanyActivity_ViewBinding(CommpanyActivity target){
        // The decor view is the search root, so the activity's layout must already be set.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CommpanyActivity_ViewBinding(CommpanyActivity target, View view){
        this.target = target;
        // A missing id or a mismatched type makes the lookup throw. The quoted name appears only
        // in that error message.
        target.llBg = (LinearLayout)Utils.findRequiredViewAsType(view,R.id.llBg,"field 'llBg'",LinearLayout.class);
        target.rlv = (RecyclerViewTV) Utils.findRequiredViewAsType(view, R.id.rlv, "field 'rlv'", RecyclerViewTV.class);
        target.ivLeft = (ImageView)Utils.findRequiredViewAsType(view,R.id.ivLeft,"field 'ivLeft'", ImageView.class);
        target.mainUpView = (MainUpView) Utils.findRequiredViewAsType(view, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the target is null, bindings were already cleared, and the second call throws
        // instead of running again.
        CommpanyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llBg = null;
        target.rlv = null;
        target.ivLeft = null;
        target.mainUpView = null;
    }
}
