/*
 * Builds a speed popup with one item per entry of speedList, or of the five default entries when
 * the list is null or empty. Each item keeps its parsed speed and a label that ends in x. A click
 * selects the item, passes both values to the callback and dismisses the popup. reset marks as
 * selected every item whose speed equals 1.0.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 倍速选择弹窗。选项文字如 "1.5"、"1.5x"；选中后回调 setSpeed(倍速, 显示名) 并关闭。
 */
public class MultipleWindow extends TvPopupWindow {
    private static final List<String> DEFAULT_SPEEDS = Arrays.asList("0.75", "1.0", "1.25", "1.5", "2.0");
    private final List<TextView> items = new ArrayList<>();
    private final List<Float> speeds = new ArrayList<>();

    public MultipleWindow(Context context, List<String> speedList, ControlCallBack callBack) {
        super(context);
        List<String> list = speedList == null || speedList.isEmpty() ? DEFAULT_SPEEDS : speedList;
        for (String s : list) {
            final float speed = parseSpeed(s);
            // "1.5" becomes "1.5x", while "1.5X" is kept as it is.
            final String name = s.endsWith("x") || s.endsWith("X") ? s : s + "x";
            TextView tv = addItem(name, v -> {
                select(v);
                callBack.setSpeed(speed, name);
                dismiss();
            });
            items.add(tv);
            speeds.add(speed);
        }
        reset();
    }

    private static float parseSpeed(String s) {
        // Every character other than a digit or a dot is stripped first, so "1.5x" parses as 1.5.
        // A string that still fails, such as one with no digits, yields 1.0.
        String number = s.replaceAll("[^0-9.]", "");
        try {
            return Float.parseFloat(number);
        } catch (NumberFormatException e) {
            return 1.0f;
        }
    }

    /**
     * 恢复为 1 倍速的选中状态。
     */
    public void reset() {
        for (int i = 0; i < items.size(); i++) {
            // This is an exact float comparison: "1", "1.0" and "1x" all parse to 1.0f, so each
            // would be selected.
            items.get(i).setSelected(speeds.get(i) == 1.0f);
        }
    }

    public interface ControlCallBack {
        void setSpeed(float speed, String name);
    }
}
