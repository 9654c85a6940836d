/*
 * Row of page buttons: previous, a window of at most MAX_NUMS page numbers around the current
 * page, and next. numChecked rebuilds every child each time it is called. A click only reports the
 * target page to OnPageReturnBack. The caller must call numChecked again to move the highlight.
 * Pages are numbered from 1.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

/**
 * 分页指示：上一页、页码（当前页附近最多 MAX_NUMS 个）、下一页。
 * 页码与 numChecked 传入的 current 同一基数，点选后经 OnPageReturnBack 交回要去的页。
 */
public class PageIndicatorPGView extends LinearLayout {

    private static final int MAX_NUMS = 7;

    /**
     * Stored by numChecked for callers to read back through getCurrent; clicks do not change it.
     */
    private int current;
    private int pages;
    private OnPageReturnBack onPageReturnBack;

    public PageIndicatorPGView(Context context) {
        this(context, null);
    }

    public PageIndicatorPGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorPGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnPageRetrunBack(OnPageReturnBack onPageReturnBack) {
        this.onPageReturnBack = onPageReturnBack;
    }

    /**
     * 显示第 current 页，共 pages 页；没有页时隐藏
     */
    public void numChecked(int current, int pages) {
        this.current = current;
        this.pages = pages;
        removeAllViews();
        // Zero or negative pages hides the whole row, after the old buttons have been removed.
        if (pages <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Previous is disabled on page 1, so its target of 0 is never reported.
        addItem(getContext().getString(R.string.page_indicator_pre), current - 1, current > 1, false);
        // The window is centred on current, then moved back so it holds seven numbers when pages
        // allow. With current 10 of 20: start 7, end 13. With current 19 of 20: start 16, end 20,
        // moved back to 14, giving 14 to 20. With 4 pages it shows 1 to 4.
        int start = Math.max(1, current - MAX_NUMS / 2);
        int end = Math.min(pages, start + MAX_NUMS - 1);
        start = Math.max(1, end - MAX_NUMS + 1);
        for (int i = start; i <= end; i++) {
            // The current page is shown checked and disabled, so clicking it reports nothing.
            addItem(String.valueOf(i), i, i != current, i == current);
        }
        // Next is disabled on the last page, so a page beyond pages is never reported.
        addItem(getContext().getString(R.string.page_indicator_next), current + 1, current < pages, false);
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    private void addItem(String text, final int page, boolean enable, boolean checked) {
        TextView tv = new TextView(getContext());
        int pad = DisplayUtils.dip2px(getContext(), 8);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setSelected(checked);
        tv.setEnabled(enable);
        // Disabled buttons are also not focusable, so remote focus skips them.
        tv.setFocusable(enable);
        // Checked wins over enabled for the text color, so the current page shows color_D51414
        // even though it is disabled.
        tv.setTextColor(getResources().getColor(checked ? R.color.color_D51414 : enable ? R.color.color_333333 : R.color.color_cccccc));
        tv.setBackgroundResource(R.drawable.selector_btn_focus);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v)) {
                    return;
                }
                if (onPageReturnBack != null) {
                    onPageReturnBack.returnPage(page);
                }
            }
        });
        addView(tv);
    }

    public interface OnPageReturnBack {
        void returnPage(int page);
    }
}
