/*
 * Shows the score, correct and wrong counts and exam time of one answer sheet. There are two
 * launch paths: a result object passed in the intent is rendered immediately, otherwise the record
 * id goes to the presenter, which calls back returnAnswerResult. The analysis button stays
 * disabled until a result is rendered, because its click reads the stored result.
 */
package com.norsatec.exercisetopic.ui.exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norsatec.exercisetopic.R;
import com.open.androidtvwidget.baseUi.BaseActivity;
import com.norsatec.common_lib.bean.exam.AnswerResultBean;
import com.norsatec.common_lib.utils.Formatter;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.exercisetopic.ui.exercise.contract.AnswerResultContract;
import com.norsatec.exercisetopic.ui.exercise.model.AnswerResultModel;
import com.norsatec.exercisetopic.ui.exercise.presenter.AnswerResultPresenter;

/**
 *@ Description: 答题结果
 * 交卷后带着结果对象打开，直接显示；从测评记录带着记录id打开，先请求结果
 * "查看解析"以记录模式打开 ExerciseTopicActivity
 **/
public class AnswerResultActivity extends BaseActivity<AnswerResultPresenter, AnswerResultModel> implements AnswerResultContract.View, View.OnClickListener {
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_ID = "extra_id";

    private TextView tvTitle;
    private TextView tvScore;
    private TextView tvCorrectNum;
    private TextView tvErrorNum;
    private TextView tvExamTime;
    private TextView tvAnalysis;
    private AnswerResultBean answerResultBean;

    /** 测评记录：按记录id请求结果 */
    public static void startActivity(Context ctx, int id) {
        Intent intent = new Intent(ctx, AnswerResultActivity.class);
        intent.putExtra(EXTRA_ID, id);
        ctx.startActivity(intent);
    }

    /** 交卷后：直接显示返回的结果 */
    public static void startActivity(Context ctx, AnswerResultBean bean) {
        Intent intent = new Intent(ctx, AnswerResultActivity.class);
        intent.putExtra(EXTRA_DATA, bean);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_result;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvScore = findViewById(R.id.tvScore);
        tvCorrectNum = findViewById(R.id.tvCorrectNum);
        tvErrorNum = findViewById(R.id.tvErrorNum);
        tvExamTime = findViewById(R.id.tvExamTime);
        tvAnalysis = findViewById(R.id.tvAnalysis);
        tvAnalysis.setOnClickListener(this);
        findViewById(R.id.ivExit).setOnClickListener(this);
        findViewById(R.id.tvBack).setOnClickListener(this);
        // Disabled until returnAnswerResult stores answerResultBean, so a click cannot reach
        // onClick while that field is still null.
        tvAnalysis.setEnabled(false);

        // An object extra takes precedence; without one the id extra is used, and -1 is passed to
        // the presenter when neither was supplied.
        AnswerResultBean bean = (AnswerResultBean) getIntent().getSerializableExtra(EXTRA_DATA);
        if (bean != null) {
            returnAnswerResult(bean);
        } else {
            mPresenter.getAnswerResult(getIntent().getIntExtra(EXTRA_ID, -1));
        }
    }

    @Override
    public void returnAnswerResult(AnswerResultBean bean) {
        answerResultBean = bean;
        tvTitle.setText(bean.getName());
        // The score is shown with the 分 unit appended, e.g. 85 becomes "85分".
        tvScore.setText(bean.getScore() + "分");
        tvCorrectNum.setText(getString(R.string.player_answer_correct_num, bean.getCorrectNum()));
        tvErrorNum.setText(getString(R.string.player_answer_error_num, bean.getErrorNum()));
        tvExamTime.setText(Formatter.formatTimeSpannable(bean.getExamTime()));
        tvAnalysis.setEnabled(true);
        // Moves remote-control focus onto the analysis button once it is usable.
        tvAnalysis.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks rejected by AntiShake are dropped.
        if (AntiShake.check(v)) {
            return;
        }
        if (v.getId() == R.id.tvAnalysis) {
            // 记录模式(解析)：标题为试卷名，id 为答题记录id
            ExerciseTopicActivity.startActivity(this, answerResultBean.getName(), answerResultBean.getId());
        } else {
            // Any other registered view, the exit icon or the back text, closes the page.
            finish();
        }
    }

    @Override
    public void showLoading(String tag, String msg) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void showErrorTip(String tag, String msg) {
        // Load failures surface only as a toast; the text views keep their layout defaults and
        // analysis stays disabled.
        showLongToast(msg);
    }
}
