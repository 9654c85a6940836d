/*
 * Shows a one-time guide dialog and then animates it shrinking away into the page. The Builder
 * keeps the context, the parent layout, the dialog and the "config" preferences as shared state
 * across its methods. showGuideDialog shows a modal dialog and, 1500 ms later, dismissAnimation
 * puts a same-sized copy of the dialog layout into llBg and runs setAnimation2 on it. That
 * animation dismisses the real dialog when it starts. When it ends, animationEnd removes the copy
 * and records has_shown_animate in the preferences.
 */
package com.renvenia.sqtwin.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.dialog.DialogViewHolder;
import com.open.androidtvwidget.dialog.XXDialog;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.baseUtils.UIHandler;

public class GuideAnimationDialogHelper {

    public static class Builder {
        private final Context mContext;

        private RelativeLayout llBg;

        private View targetView;

        /**
         * Null until showGuideDialog runs; both the delayed runnable and the animator start
         * listener read it.
         */
        private XXDialog xxDialog;
        /**
         * Opened once in the constructor from the private "config" file; animationEnd writes the
         * shown flag here.
         */
        private final SharedPreferences mSp;

        public Builder(Context context, RelativeLayout llBg, View targetView) {
            this.mContext = context;
            this.llBg = llBg;
            this.targetView = targetView;

            mSp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        /**
         * Shows a 540x280 dp dialog that neither an outside touch nor back can cancel, with the
         * background dimmed to 0.5. Because convert is empty, the layout is shown unbound. Returns
         * this so calls can be chained.
         */
        public Builder showGuideDialog() {
            xxDialog = new XXDialog(mContext, R.layout.layout_classtype_guide_view) {
                @Override
                public void convert(DialogViewHolder holder) {
                }
            }
                    .setWidthAndHeight(DisplayUtils.dip2px(mContext, 540), DisplayUtils.dip2px(mContext, 280))
                    .setCanceledOnTouchOutside(false)
                    .setCancelAble(false)
                    .backgroundLight(0.5d)
                    .showDialog();

            // Posted on the UI handler with a 1500 ms delay; the isShow check skips the animation
            // if the dialog was already dismissed by then.
            UIHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (xxDialog != null && xxDialog.isShow())
                        dismissAnimation();
                }
            }, 1500);

            return this;
        }

        /**
         * Inflates a second copy of the dialog layout into llBg and centres it at the same 540x280
         * dp, so the copy sits where the dialog was when the dialog is dismissed.
         */
        private void dismissAnimation() {
            final View view = View.inflate(mContext, R.layout.layout_classtype_guide_view, null);

            llBg.addView(view);

            // The view was inflated with a null root, so it has params only after addView, which
            // gives it llBg's default RelativeLayout params; moving this line above addView would
            // yield null.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = DisplayUtils.dip2px(mContext, 540);
            layoutParams.height = DisplayUtils.dip2px(mContext, 280);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            view.setLayoutParams(layoutParams);
            // Moves the copy 550 px left and 400 px up; despite the parameter names, both values
            // are translation offsets in pixels.
            setAnimation2(view, -550f, -400f);
        }

        private void setAnimation(float fromX, float toX, float fromY, float toY, final long duration, final View view) {
            Animation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
            translateAnimation.setDuration(duration);

            Animation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f,
                    -1, 0.1f, -1, 0.1f);
            scaleAnimation.setDuration(duration);

            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animationEnd(view);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            view.startAnimation(animationSet);
        }

        /**
         * Plays four animators together over 500 ms: scale from 1 to 0.1 about the view's pivot,
         * plus translation from 0 to the given offsets. Only the scale animators are set to
         * linear; the translations keep their default interpolator.
         */
        private void setAnimation2(final View mView, float scalex, float scaley) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mView, "scaleX", 1f, 0.1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mView, "scaleY", 1f, 0.1f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(mView, "translationY", 0, scaley);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(mView, "translationX", 0, scalex);

            AnimatorSet animatorSet = new AnimatorSet();
            animator1.setInterpolator(new LinearInterpolator());
            animator2.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(animator3, animator4, animator1, animator2);
            animatorSet.setDuration(500);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log.i("TAG", "onAnimationStart");
                    // Dismissing at start lets the in-layout copy take the dialog's place as the
                    // shrink begins.
                    if (xxDialog != null)
                        xxDialog.dismiss();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.i("TAG", "onAnimationEnd");
                    // Only a normal end removes the copy and sets the flag; onAnimationCancel does
                    // neither.
                    animationEnd(mView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    Log.i("TAG", "onAnimationCancel");

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    Log.i("TAG", "onAnimationRepeat");
                }
            });
            animatorSet.start();
        }

        /**
         * Removes the copy if given, then stores has_shown_animate = true with apply, which writes
         * asynchronously.
         */
        private void animationEnd(View view) {
            if (view != null)
                llBg.removeView(view);

            SharedPreferences.Editor edit = mSp.edit();
            edit.putBoolean("has_shown_animate", true);
            edit.apply();
        }
    }

}
