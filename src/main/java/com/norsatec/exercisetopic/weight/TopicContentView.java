/*
 * Shows one question: its stem as text or image, a two-column grid of OptionsContentView options,
 * and an optional analysis as text or image. setData copies the mode flags and user answer id from
 * the question bean, refills the shared optionBeans list and rebinds the adapter, whose convert
 * passes those values to each option view. In exercise mode a tap toggles the option's selected
 * flag under single- or multiple-choice rules chosen by topicType. It then recomputes whether
 * anything is selected and posts a DoExerciseResultEvent on the default EventBus. Selection lives
 * in the beans' own flags, and the grid is redrawn from them after each change.
 */
package com.norsatec.exercisetopic.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.recycleview.widget.MaxRecyclerView;
import com.norsatec.common_lib.bean.exam.QuestionAnswerListBean;
import com.norsatec.common_lib.bean.exam.QuestionListBean;
import com.norsatec.exercisetopic.R;
import com.norsatec.exercisetopic.event.DoExerciseResultEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 题目内容view
 */
public class TopicContentView extends LinearLayout {
    private final LayoutInflater layoutInflater;
    private final Context context;
    private ImageView ivTopicContent, ivParsing;
    private TextView tvTopicContent, tvParsing;
    private LinearLayout llParsing;
    private MaxRecyclerView rvOptions;
    /**
     * The adapter holds the optionBeans reference, so setData refills that list in place rather
     * than replacing it.
     */
    private CommonRecycleViewAdapter<QuestionAnswerListBean> optionBeanAdapter;
    private List<QuestionAnswerListBean> optionBeans = new ArrayList<>();

    /**
     * Set to 1 when at least one option is selected after the last tap and 0 otherwise; it feeds
     * the posted event.
     */
    private int answerResultState;
    private int topicNumber;
    /**
     * 0 means single choice; any other value lets options be selected independently.
     */
    private int topicType;
    private boolean isCorrect, hasAnswerParsing, isDoExercise;
    private int userAnswerId;

    public TopicContentView(Context context) {
        this(context, null);
    }

    public TopicContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View inflate = layoutInflater.inflate(R.layout.layout_topic_view, this);
        ivTopicContent = inflate.findViewById(R.id.ivTopicContent);
        tvTopicContent = inflate.findViewById(R.id.tvTopicContent);
        rvOptions = inflate.findViewById(R.id.rvOptions);
        llParsing = inflate.findViewById(R.id.llParsing);
        ivParsing = inflate.findViewById(R.id.ivParsing);
        tvParsing = inflate.findViewById(R.id.tvParsing);
        initOptionRV();
    }

    private void initOptionRV() {
        rvOptions.setLayoutManager(new GridLayoutManager(context, 2));
        // convert runs on every bind and reads the current field values, so calling
        // notifyDataSetChanged after the flags change is what refreshes the option views.
        optionBeanAdapter = new CommonRecycleViewAdapter<QuestionAnswerListBean>(context, R.layout.layout_option_item, optionBeans) {
            @Override
            public void convert(ViewHolderHelper helper, QuestionAnswerListBean item, int position) {
                OptionsContentView optionsContentView = helper.getView(R.id.optionView);
                optionsContentView.buildType(isDoExercise, hasAnswerParsing)
                        .buildUserAnswerId(userAnswerId)
                        .buildInfor(item, position, isCorrect);
            }
        };
        optionBeanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object data, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object data, int position) {
                // Taps are ignored outside exercise mode.
                if (!isDoExercise) return;
                // Tapping a selected option deselects it for any topic type. Tapping an unselected
                // one selects it, and in single choice every other option is cleared first.
                if (optionBeans.get(position).isSelected()) {
                    optionBeans.get(position).setSelected(false);
                } else {
                    if (topicType == 0) {
                        setSingleSelected(position);
                    } else {
                        setMultipleSelected(position);
                    }
                }
                optionBeanAdapter.notifyDataSetChanged();
                refreshAnswerResultState();
                // The event carries the question number, the tapped option's id even when the tap
                // deselected it, and whether any option is still selected.
                EventBus.getDefault().post(new DoExerciseResultEvent(topicNumber, optionBeans.get(position).getId(), answerResultState == 1));
            }
        });
        rvOptions.setAdapter(optionBeanAdapter);
    }

    /**
     * 判断是否有选项被选中
     */
    private void refreshAnswerResultState() {
        // Stops with 1 at the first selected option; each unselected option before it writes 0, so
        // the result is 0 when none is selected. With an empty list the loop body never runs and
        // the previous value stays.
        for (int i = 0; i < optionBeans.size(); i++) {
            if (optionBeans.get(i).isSelected()) {
                answerResultState = 1;
                return;
            }
            answerResultState = 0;
        }
    }

    /**
     * 多选选择
     *
     * @param position 选择项索引
     */
    private void setMultipleSelected(int position) {
        // Only this option changes; the others keep their state.
        optionBeans.get(position).setSelected(true);
    }

    /**
     * 单选选择
     *
     * @param position 选择项索引
     */
    private void setSingleSelected(int position) {
        // Every option's flag is rewritten, true only at position, so exactly one remains
        // selected; with four options and position 2, only the third is selected.
        for (int i = 0; i < optionBeans.size(); i++) {
            optionBeans.get(i).setSelected(i == position);
        }
    }

    /**
     * Fills the view from a question bean and returns this for chaining. The flags are stored
     * before the adapter is notified because the rebinding reads them.
     */
    public TopicContentView setData(QuestionListBean itemBean) {
        this.isCorrect = itemBean.isCorrect();
        this.isDoExercise = itemBean.isDoExercise();
        this.topicNumber = itemBean.getTopicNumber();
        this.hasAnswerParsing = itemBean.hasAnswerParsing();
        this.userAnswerId = itemBean.getUserAnswerId();
        // A text stem wins over an image; only the chosen view is made visible, and the other
        // keeps its current visibility.
        if (!TextUtils.isEmpty(itemBean.getQuestion())) {
            tvTopicContent.setVisibility(VISIBLE);
            tvTopicContent.setText(itemBean.getQuestion());
        } else if (!TextUtils.isEmpty(itemBean.getQuestionImage())) {
            ivTopicContent.setVisibility(VISIBLE);
            Glide.with(context).load(itemBean.getQuestionImage()).into(ivTopicContent);
        }
        //题目选项
        optionBeans.clear();
        // Refilling the adapter's own list lets the existing adapter show the new options once
        // notified.
        optionBeans.addAll(itemBean.getQuestionAnswerList());
        optionBeanAdapter.notifyDataSetChanged();
        // The analysis prefers text over image, and the whole section is hidden when neither is
        // present.
        if (!TextUtils.isEmpty(itemBean.getAnalysis())) {
            llParsing.setVisibility(VISIBLE);
            tvParsing.setVisibility(VISIBLE);
            ivParsing.setVisibility(GONE);
            //文字解析
            tvParsing.setText(itemBean.getAnalysis());
        } else if (!TextUtils.isEmpty(itemBean.getAnalysisImage())) {
            llParsing.setVisibility(VISIBLE);
            tvParsing.setVisibility(GONE);
            ivParsing.setVisibility(VISIBLE);
            Glide.with(context).load(itemBean.getAnalysisImage()).into(ivParsing);
            //图片解析
        } else {
            llParsing.setVisibility(GONE);
        }
        return this;
    }

}
