// Stand-in for Skeleton (com.ethanhua:skeleton, not served): only the members this app calls. The
// shimmer animation is not rebuilt: the skeleton layout is shown as it is.
package com.ethanhua.skeleton;

import android.view.View;

/** Covers a view with a skeleton layout until hide(). */
public class ViewSkeletonScreen {
    private final ViewReplacer mViewReplacer;
    private final int mSkeletonResID;

    private ViewSkeletonScreen(Builder builder) {
        mViewReplacer = new ViewReplacer(builder.mView);
        mSkeletonResID = builder.mSkeletonLayoutResID;
    }

    void show() {
        mViewReplacer.replace(mSkeletonResID);
    }

    public void hide() {
        mViewReplacer.restore();
    }

    public static class Builder {
        private final View mView;
        private int mSkeletonLayoutResID;
        private int mShimmerColor;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(int skeletonLayoutResID) {
            mSkeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        /** Shimmer colour resource; kept, the stand-in draws no shimmer. */
        public Builder color(int shimmerColor) {
            mShimmerColor = shimmerColor;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
