/*
 * Popup with three items labelled 线路1 to 线路3. The item whose label equals currentLabel starts
 * selected. A click selects that item, dismisses the popup and then reports the 1-based line
 * number and its label.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 播放线路选择弹窗：线路1~线路3（高清线路1、线路2，标清线路3），选中后回调 setSourceLine(线路号, 文字)。
 */
public class SourceLineWindow extends TvPopupWindow {
    private static final int LINE_COUNT = 3;

    public SourceLineWindow(Context context, String currentLabel, ControlCallBack callBack) {
        super(context);
        for (int i = 1; i <= LINE_COUNT; i++) {
            // Copied per iteration so that each click reports its own line number.
            final int line = i;
            final String text = "线路" + i;
            TextView tv = addItem(text, v -> {
                select(v);
                dismiss();
                callBack.setSourceLine(line, text);
            });
            tv.setSelected(text.equals(currentLabel));
        }
    }

    public interface ControlCallBack {
        void setSourceLine(int position, String text);
    }
}
