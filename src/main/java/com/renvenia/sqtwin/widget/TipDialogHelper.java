/*
 * Shows a tip dialog from the bottom of the screen with a text message, an optional action button
 * and a close control, and closes it by itself after three seconds. Callers chain the build
 * methods to set the layout, content, button visibility and bottom margin, then call show().
 * show() creates a new XXDialog and binds its views from the builder's fields in the convert
 * callback. Clicks on the close icon, the background and the button all go to the builder's
 * onClick, which dismisses the dialog; the button also notifies the listener.
 */
package com.renvenia.sqtwin.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.dialog.DialogViewHolder;
import com.open.androidtvwidget.dialog.XXDialog;
import com.orhanobut.logger.Logger;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.baseUtils.UIHandler;
import com.norsatec.common_lib.utils.player.PlayerUtils;

public class TipDialogHelper {
    public static class Builder implements View.OnClickListener {
        private Context context;
        private String content;
        private boolean isBottom;
        /**
         * Any layout passed to buildLayout must still contain llBg, tvContent, tvGo and ivClose,
         * because show() looks these up and attaches clicks to them.
         */
        private int layoutId = R.layout.layout_tips_view;
        private boolean showBtn;
        /**
         * Holds only the latest dialog; each show() replaces it, so disMissDialog and isShow act
         * on the newest one.
         */
        private XXDialog xxDialog;
        private OnBtnClickListener onBtnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder buildLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder buildShowBtn() {
            showBtn = true;
            return this;
        }

        public Builder buildContent(String content) {
            this.content = content;
            return this;
        }

        public Builder buildBottom() {
            isBottom = true;
            return this;
        }

        public Builder setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
            this.onBtnClickListener = onBtnClickListener;
            return this;
        }

        public void disMissDialog() {
            if (xxDialog != null && xxDialog.isShow()) {
                xxDialog.dismiss();
            }
        }


        public boolean isShow() {
            return xxDialog!=null&&xxDialog.isShow();
        }


        public void show() {
            xxDialog = new XXDialog(context, layoutId) {
                @Override
                public void convert(DialogViewHolder holder) {
                    LinearLayout view = holder.getView(R.id.llBg);
                    // 获取布局参数
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // 修改底部边距
                    layoutParams.bottomMargin = DisplayUtils.dip2px(context, isBottom?55:100);
                    // 应用修改后的布局参数
                    view.setLayoutParams(layoutParams);
                    holder.setText(R.id.tvContent, content);
                    if (showBtn){
                        holder.setViewViSible(R.id.tvGo);
                    }else {
                        holder.setViewGone(R.id.tvGo);
                    }


                    // All three views report to this builder, so onClick chooses the action by
                    // view id.
                    holder.setOnClick(R.id.tvGo, Builder.this);
                    holder.setOnClick(R.id.ivClose, Builder.this);
                    holder.setOnClick(R.id.llBg, Builder.this);



                }
            }.fromBottom()
                    .backgroundLight(0).setCanceledOnTouchOutside(true).
                    showDialog();
            // The delayed task closes this exact instance even if show() runs again and xxDialog
            // points to a newer dialog.
            final XXDialog shownDialog = xxDialog;
            // 3 秒后自动关闭
            UIHandler.getInstance().postDelayed(() -> {
                // The cast requires the context to be an Activity; a destroyed or finishing
                // activity is skipped and only logged.
                Activity context1 = (Activity) context;
                if (context1!=null&&!context1.isDestroyed()&&!context1.isFinishing()){
                    context1.runOnUiThread(() -> {
                        if (shownDialog != null && shownDialog.isShow()) {
                            shownDialog.dismiss();
                        }
                    });
                }else {
                    Logger.e("Activity已经被销毁");
                }

            },3000);
        }

        @Override
        public void onClick(View v) {
            // When AntiShake.check returns true, the repeated click is dropped.
            if (AntiShake.check(v)) return;
            int id = v.getId();
            if (id == R.id.ivClose||id==R.id.llBg) {
                disMissDialog();
            } else if (id == R.id.tvGo) {
                disMissDialog();
                // The listener is called directly, so setOnBtnClickListener must come before a
                // shown button can be clicked.
                onBtnClickListener.onClick();
            }
        }

        /**
         * Returns false when no activity is found behind the context, when nothing has focus, or
         * when the focused view has no window token.
         */
        private boolean hasCurrentFocus() {
            Activity activity = PlayerUtils.scanForActivity(context);
            return activity != null &&
                    activity.getCurrentFocus() != null &&
                    activity.getCurrentFocus().getWindowToken() != null;
        }
    }

    public interface OnBtnClickListener {
        void onClick();
    }
}
