/*
 * Shows the current base service address in a simple dialog that its OK button dismisses; the
 * address is read from a shared constant at the moment show() runs. judgeDialogShowing reports
 * whether the dialog from the latest show() is still on screen.
 */
package com.open.androidtvwidget.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.norsatec.common_lib.base.GlobalContent;
import com.open.androidtvwidget.R;

/**
 * 显示当前服务地址的对话框。
 */
public class DynamicDomainDialogHelper {

    public static class Builder {
        private final Activity activity;
        private Dialog dialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public boolean judgeDialogShowing() {
            // False before the first show().
            return dialog != null && dialog.isShowing();
        }

        public Builder show() {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_view_tip, null);
            TextView tvContext = view.findViewById(R.id.tvContext);
            String url = GlobalContent.MODULE_PATH.BASE_URL;
            // A null address is shown as an empty string.
            tvContext.setText(activity.getString(R.string.dynamic_domain_current, url == null ? "" : url));
            // Each call creates a new Dialog and replaces the stored one.
            dialog = new Dialog(activity, R.style.XXDialogStyle);
            dialog.setContentView(view);
            view.findViewById(R.id.tvOk).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
            return this;
        }
    }
}
