/*
 * Shows a title and a message in a popup built from pop_view_note, displayed next to a given view
 * through showUp. Builder.init creates the popup, whose convert fills tvTitle and tvContext.
 * showLocation needs init to have run first; it closes any showing instance, rewrites both texts
 * and shows the popup with the given offset.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.open.androidtvwidget.R;
import com.open.androidtvwidget.popupwindow.PopupWindowViewHolder;
import com.open.androidtvwidget.popupwindow.XXPopupWindow;

public class NoteHelper {
    public static class Builder {
        private final Context context;
        private XXPopupWindow xxPopupWindow;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder init(final String title,final String msg , View anchor, float offset) {
            xxPopupWindow = new XXPopupWindow(context, R.layout.pop_view_note) {
                @Override
                public void convert(PopupWindowViewHolder holder) {
                    holder.setText(R.id.tvTitle,title);
                    holder.setText(R.id.tvContext,msg);
                }
            };

            return this;
        }


        /**
         * Both texts are set again through the popup's root view so each call can show new
         * content; the offset is truncated to an int, so 12.7 becomes 12.
         */
        public Builder showLocation(final View view, float offset, final String title, final String msg) {

            if (xxPopupWindow.isShowing()) {
                xxPopupWindow.dissmiss();
            }

            final TextView tvTitle =  xxPopupWindow.getmRootView().findViewById(R.id.tvTitle);
            final TextView tvContext =  xxPopupWindow.getmRootView().findViewById(R.id.tvContext);

            tvTitle.setText(title);
            tvContext.setText(msg);

            xxPopupWindow.showUp(view, (int) offset);

            return this;
        }
    }
}
