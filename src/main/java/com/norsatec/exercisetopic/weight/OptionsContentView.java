/*
 * Draws one answer option of a question: a letter label plus either text or an image, inside a box
 * whose background depends on the mode. Callers chain buildType and buildUserAnswerId to set the
 * mode flags and the user's answer id, then call buildInfor. That order matters because buildInfor
 * labels the option and runs judgeBackgroundState, which reads those flags. In exercise mode the
 * box uses a selection selector driven by the bean's selected flag. In review mode it gets an
 * unselected, correct or wrong border and shows or hides the result icon. The box height and the
 * image height come from the same dp value.
 */
package com.norsatec.exercisetopic.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.androidtvwidget.view.AutoFitTextView;
import com.norsatec.common_lib.bean.exam.QuestionAnswerListBean;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.exercisetopic.R;

public class OptionsContentView extends LinearLayout {
    private final LayoutInflater layoutInflater;
    private final Context context;
    private RelativeLayout rlOption;
    private TextView tvName;
    private AutoFitTextView tvOption;
    private ImageView result;
    private ImageView ivOption;
    /**
     * isDoExercise chooses between answering and reviewing; hasAnswerParsing shrinks review boxes
     * to 80 dp and picks the 50-height border drawables.
     */
    private boolean isDoExercise, hasAnswerParsing;
    private int userAnswerId;

    public OptionsContentView(Context context) {
        this(context, null);
    }

    public OptionsContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View inflate = layoutInflater.inflate(R.layout.layout_option_view, this);
        rlOption = inflate.findViewById(R.id.rlOption);
        tvName = inflate.findViewById(R.id.tvName);
        result = inflate.findViewById(R.id.result);
        tvOption = inflate.findViewById(R.id.tvOption);
        ivOption = inflate.findViewById(R.id.ivOption);
    }

    public OptionsContentView buildType(boolean isDoExercise, boolean hasAnswerParsing) {
        this.isDoExercise = isDoExercise;
        this.hasAnswerParsing = hasAnswerParsing;
        return this;
    }

    /**
     * Passed to the bean's isActualAnswer to tell whether this option is the one the user picked.
     */
    public OptionsContentView buildUserAnswerId(int userAnswerId) {
        this.userAnswerId = userAnswerId;
        return this;
    }

    /**
     * position is zero-based and is added to 'A', so 0 yields "A . " and 2 yields "C . ".
     */
    public void buildInfor(QuestionAnswerListBean bean, int position, boolean isCorrect) {
        char optionName = (char) ('A' + position);
        tvName.setText(String.format("%s . ", String.valueOf(optionName)));
        judgeBackgroundState(bean, isCorrect);
    }

    /**
     * Text takes precedence over image. If both are empty, neither view's visibility changes, so
     * whatever an earlier bind left showing stays.
     */
    private void setOptionContent(QuestionAnswerListBean bean, float value) {
        if (!TextUtils.isEmpty(bean.getAnswer())) {
            ivOption.setVisibility(GONE);
            tvOption.setVisibility(VISIBLE);
            tvOption.setText(bean.getAnswer());
        } else if (!TextUtils.isEmpty(bean.getAnswerImage())) {
            tvOption.setVisibility(GONE);
            ivOption.setVisibility(VISIBLE);
            loadImageUrl(ivOption, bean.getAnswerImage(), value);
        }
    }

    /**
     * Requests a bitmap without animation, sized 400 dp wide and value dp tall; value is the same
     * figure used for the box height, so the image is scaled to the box.
     */
    private void loadImageUrl(ImageView ivOption, String imageUrl, float value) {
        Glide.with(context).load(imageUrl)
                .asBitmap()
                .dontAnimate()
                .override(DisplayUtils.dip2px(context, 400),
                        DisplayUtils.dip2px(context, value))
                .into(ivOption);
    }

    /**
     * isCorrect describes the whole question. When it is false, the user's chosen option gets the
     * wrong border with the result icon unselected, the standard answer gets the correct border
     * with the icon selected, and all others get the plain border with no icon. When it is true,
     * only the standard answer is highlighted. The user-answer test runs first, so an option that
     * is both chosen and standard shows as wrong when isCorrect is false.
     */
    private void judgeBackgroundState(QuestionAnswerListBean bean, boolean isCorrect) {
        if (isDoExercise) {
            setBgHeight(bean, 120);
            // Exercise mode always uses 120 dp and the selector drawable; setSelected drives the
            // selector from the bean's selection.
            rlOption.setBackground(getResources().getDrawable(R.drawable.selector_option_larger));
            rlOption.setSelected(bean.isSelected());
        } else {
            // Review height is 80 dp with answer parsing and 120 dp without.
            setBgHeight(bean, hasAnswerParsing ? 80 : 120);
            if (!isCorrect) {
                if (bean.isActualAnswer(userAnswerId)) {
                    setBackground(2);
                    result.setSelected(false);
                    result.setVisibility(VISIBLE);
                } else if (bean.isStandardAnswer()) {
                    setBackground(1);
                    result.setSelected(true);
                    result.setVisibility(VISIBLE);
                } else {
                    setBackground(0);
                    result.setVisibility(GONE);
                }
            } else {
                if (bean.isStandardAnswer()) {
                    setBackground(1);
                    result.setSelected(true);
                    result.setVisibility(VISIBLE);
                } else {
                    setBackground(0);
                    result.setVisibility(GONE);
                }
            }
        }
    }

    private void setBgHeight(QuestionAnswerListBean bean, float value) {
        // The cast is to LinearLayout's LayoutParams, inherited here, so rlOption must have a
        // LinearLayout parent in the inflated layout.
        LayoutParams lp = (LayoutParams) rlOption.getLayoutParams();
        lp.height = DisplayUtils.dip2px(context, value);
        rlOption.setLayoutParams(lp);
        // The content is filled after the height is set, using the same dp value as the image
        // height.
        setOptionContent(bean, value);
    }

    /**
     * val 0 means unselected, 1 correct and 2 wrong; any other value leaves the background
     * unchanged. Each case picks the 50-height or 90-height drawable according to
     * hasAnswerParsing.
     */
    private void setBackground(int val) {
        if (val == 0) {
            //未选
            setResources(hasAnswerParsing ? R.drawable.bg_height_50_corner_5_storke_1_dbdbdb : R.drawable.bg_height_90_corner_5_storke_1_dbdbdb);
        } else if (val == 1) {
            //正确
            setResources(hasAnswerParsing ? R.drawable.bg_height_50_corner_5_storke_1_36dddc : R.drawable.bg_height_90_corner_5_storke_1_36dddc);
        } else if (val == 2) {
            setResources(hasAnswerParsing ? R.drawable.bg_height_50_corner_5_storke_1_d01010 : R.drawable.bg_height_90_corner_5_storke_1_d01010);
            //错误
        }
    }

    private void setResources(int drawableRes) {
        rlOption.setBackground(getResources().getDrawable(drawableRes));
    }
}
