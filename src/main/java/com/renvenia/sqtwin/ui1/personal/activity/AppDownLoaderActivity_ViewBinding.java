/*
 * Looks up the ivLeft image view of AppDownLoaderActivity under a root view, stores it in the
 * activity, and clears it again in unbind.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.sqtwin.R;

public class AppDownLoaderActivity_ViewBinding implements Unbinder {
    private AppDownLoaderActivity target;

    @UiThread
    public AppDownLoaderActivity_ViewBinding(AppDownLoaderActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppDownLoaderActivity_ViewBinding(AppDownLoaderActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppDownLoaderActivity target = this.target;
        // unbind may run once; target is nulled below, so any repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
    }
}
