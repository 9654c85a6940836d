// Stand-in for Skeleton (com.ethanhua:skeleton, not served): only the members this app calls.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Puts another view in the place of a source view (same parent, index and layout params) and back. */
public class ViewReplacer {
    private final View mSourceView;
    private View mTargetView;
    private View mCurrentView;
    private ViewGroup mSourceParentView;
    private int mSourceViewIndexInParent;
    private ViewGroup.LayoutParams mSourceLayoutParams;

    public ViewReplacer(View sourceView) {
        mSourceView = sourceView;
        mCurrentView = sourceView;
        mSourceLayoutParams = sourceView.getLayoutParams();
    }

    public void replace(int targetViewResID) {
        if (!init()) {
            return;
        }
        View target = LayoutInflater.from(mSourceView.getContext()).inflate(targetViewResID, mSourceParentView, false);
        replace(target);
    }

    public void replace(View targetView) {
        if (mCurrentView == targetView || !init()) {
            return;
        }
        if (targetView.getParent() != null) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
        mTargetView = targetView;
        mSourceParentView.removeView(mCurrentView);
        mTargetView.setId(mSourceView.getId());
        mSourceParentView.addView(mTargetView, mSourceViewIndexInParent, mSourceLayoutParams);
        mCurrentView = mTargetView;
    }

    public void restore() {
        if (mSourceParentView != null && mCurrentView != mSourceView) {
            mSourceParentView.removeView(mCurrentView);
            mSourceParentView.addView(mSourceView, mSourceViewIndexInParent, mSourceLayoutParams);
            mCurrentView = mSourceView;
            mTargetView = null;
        }
    }

    public View getSourceView() {
        return mSourceView;
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    private boolean init() {
        if (mSourceParentView == null) {
            if (!(mSourceView.getParent() instanceof ViewGroup)) {
                return false;
            }
            mSourceParentView = (ViewGroup) mSourceView.getParent();
            mSourceLayoutParams = mSourceView.getLayoutParams();
            int count = mSourceParentView.getChildCount();
            for (int i = 0; i < count; i++) {
                if (mSourceView == mSourceParentView.getChildAt(i)) {
                    mSourceViewIndexInParent = i;
                    break;
                }
            }
        }
        return true;
    }
}
