/*
 * Collapsible text view for short descriptions. When collapsed it is limited to FOLD_LINES lines
 * with an end ellipsis. When expanded it has no line limit and no ellipsis. Taps reach the
 * listener only while collapsed text is truncated. Clickability is recomputed after every layout,
 * because truncation is known only once a Layout exists.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可折叠的简介：收起时最多显示 FOLD_LINES 行，超出时末尾省略并可点击（回调 OnTipClickListener），
 * setExpand(true) 显示全文。
 */
public class FoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;

    private boolean expand;
    private OnTipClickListener onTipClickListener;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applied at construction so a new view starts collapsed, since expand is false by
        // default.
        applyState();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same test as in onLayout, checked again at click time because the text may have
                // changed since the last layout.
                if (!expand && isFolded() && onTipClickListener != null) {
                    onTipClickListener.onTipClick(v);
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 只有收起且被截断时才接收点击，其余时候点击交给外层
        setClickable(!expand && isFolded());
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        this.onTipClickListener = listener;
    }

    public void setExpand(boolean expand) {
        // The caller must refresh after changing state, since setMaxLines triggers a new layout
        // and onLayout then updates clickability.
        this.expand = expand;
        applyState();
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * 收起状态下文字是否被截断
     */
    public boolean isFolded() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) {
            return false;
        }
        // With the text view's line limit, a truncated text usually ends with an ellipsis on the
        // last shown line. For example, 2 lines give last = 1, 2 > 3 fails, and an ellipsis count
        // of 0 means false. When expanded the count can exceed 3, so callers pair this with
        // !expand.
        int last = Math.min(layout.getLineCount(), FOLD_LINES) - 1;
        return layout.getLineCount() > FOLD_LINES || layout.getEllipsisCount(last) > 0;
    }

    private void applyState() {
        if (expand) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(FOLD_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public interface OnTipClickListener {
        void onTipClick(View view);
    }
}
