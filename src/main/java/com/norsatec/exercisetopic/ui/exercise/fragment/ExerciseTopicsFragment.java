/*
 * Shows one question. getInstance stores the QuestionListBean in the fragment's arguments. When
 * the base fragment lazily loads data, the bean is read back and handed to the bound
 * TopicContentView. The fragment has no presenter and no view setup of its own.
 */
package com.norsatec.exercisetopic.ui.exercise.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.open.androidtvwidget.baseUi.BaseFragment;
import com.norsatec.common_lib.bean.exam.QuestionListBean;
import com.norsatec.exercisetopic.R;
import com.norsatec.exercisetopic.R2;
import com.norsatec.exercisetopic.weight.TopicContentView;

/**
 * 答题：内容
 */

public class ExerciseTopicsFragment extends BaseFragment {
    public static final String TAG= "com.norsatec.exercisetopic.ui.exercise.fragment.ExerciseTopicsFragment";
    public static final String PARAMER = "paramer";
    @BindView(R2.id.topicContentView)
    TopicContentView topicContentView;
    Unbinder unbinder;

    /**
     * Arguments are used instead of a constructor parameter because Android keeps them when it
     * recreates the fragment. Creating the fragment any other way leaves getArguments() null, and
     * lazyLoadData would then throw.
     */
    public static ExerciseTopicsFragment getInstance( QuestionListBean questionListBean){
        ExerciseTopicsFragment fragment = new ExerciseTopicsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMER,questionListBean);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initPresenter() {

    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exercise_topics;
    }
    @Override
    public void lazyLoadData(View view) {
        super.lazyLoadData(view);
        QuestionListBean questionListBean = (QuestionListBean) getArguments().getSerializable(PARAMER);
        topicContentView.setData(questionListBean);
    }

    @Override
    protected void initView() {

    }


}
