/*
 * Runs a paged question screen in one of three modes chosen by the launch extra: answering a paper
 * with a running timer, reviewing an answer record with the correct answers shown, or browsing
 * collected mistakes with a subject filter and a "mastered" button. Each presenter reply that
 * carries questions is routed into refreshExamPaperData. That method rebuilds a fragment list for
 * the ViewPager and an answer-card list for the grid in step with questionList, so one index
 * addresses all three. currentTopicPage is a 1-based cursor that the page listener and the buttons
 * write and that every refresh reads as index plus one. DoExerciseResultEvent posts update the
 * cards and unlock submission, and the timer pauses in onStop, resumes in onRestart and supplies
 * the seconds sent with the answers.
 */
package com.norsatec.exercisetopic.ui.exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsatec.exercisetopic.R;
import com.norsatec.exercisetopic.R2;
import com.open.androidtvwidget.adapter.BaseFragmentPagerAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.baseUi.BaseActivity;
import com.open.androidtvwidget.baseUi.BaseFragment;
import com.open.androidtvwidget.dialog.DialogViewHolder;
import com.open.androidtvwidget.dialog.XXDialog;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;
import com.norsatec.common_lib.base.GlobalContent.MODULE_PATH;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.AnswerResultBean;
import com.norsatec.common_lib.bean.exam.AnswerResultDto;
import com.norsatec.common_lib.bean.exam.ExamPagerDetails;
import com.norsatec.common_lib.bean.exam.QuestionAndAnswerListBean;
import com.norsatec.common_lib.bean.exam.QuestionListBean;
import com.norsatec.common_lib.utils.Formatter;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.norsatec.exercisetopic.event.DoExerciseResultEvent;
import com.norsatec.exercisetopic.ui.exercise.contract.ExerciseTopicContract;
import com.norsatec.exercisetopic.ui.exercise.fragment.ExerciseTopicsFragment;
import com.norsatec.exercisetopic.ui.exercise.model.ExerciseTopicModel;
import com.norsatec.exercisetopic.ui.exercise.presenter.ExerciseTopicPresenter;
import com.norsatec.exercisetopic.weight.SubjectsFilterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@ Description: 答题页面
 **/
@Route(path = "/exercise/ExerciseTopicActivity")
public class ExerciseTopicActivity extends BaseActivity<ExerciseTopicPresenter, ExerciseTopicModel> implements ExerciseTopicContract.View {
    /**
     * Log tag: the fully qualified class name.
     */
    public static final String TAG=ExerciseTopicActivity.class.getName();

    @BindView(R2.id.llLeftBtn)
    LinearLayout llLeftBtn;
    @BindView(R2.id.rvTopicNum)
    RecyclerView rvTopicNum;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.ivExit)
    ImageView ivExit;
    @BindView(R2.id.vpTopics)
    NoScrollViewPager vpTopics;
    @BindView(R2.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R2.id.tvPrevious)
    TextView tvPrevious;
    @BindView(R2.id.tvNext)
    TextView tvNext;
    @BindView(R2.id.tvTopicState)
    TextView tvTopicState;
    @BindView(R2.id.tvVideoAnalysis)
    TextView tvVideoAnalysis;
    @BindView(R2.id.tv)
    TextView tv;
    @BindView(R2.id.chronometerTime)
    Chronometer chronometerTime;
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.colorTips)
    LinearLayout colorTips;
    @BindView(R2.id.filterView)
    SubjectsFilterView filterView;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.tvExit)
    TextView tvExit;


    /**
     * Grid adapter over answerCardNumBeanList. It is created once in initLeftMenu and only
     * notified afterwards, so the list must be changed in place and never replaced.
     */
    private CommonRecycleViewAdapter<QuestionAndAnswerListBean> answerCardNumAdapter;

    /**
     * Questions from the latest presenter reply, indexed by currentTopicPage - 1. It stays null
     * until the first reply, which is why readers check for null or empty first.
     */
    private List<QuestionListBean> questionList;

    //做题页面
    private List<BaseFragment> topicsFragments=new ArrayList<>();
    /**
     * Pager adapter over topicsFragments. Like the card adapter, it relies on that list being
     * cleared and refilled in place.
     */
    private BaseFragmentPagerAdapter vpTopicsAdapter;

    /**
     * 答题卡列表
     */
    private List<QuestionAndAnswerListBean> answerCardNumBeanList=new ArrayList<>();

    //当前页码
    private int currentTopicPage=1;
    //试卷id
    private int paperId;
    //课程id
    private int courseId;
    //做题类型  0：做题  1：做题记录  2：错题集
    private int topicType;
    //试卷标题
    private String title;

    /**
     * 总耗时（秒）
     */
    private int totalSeconds;
    /**
     * 已记录的计时毫秒数
     */
    private long recordingTime=0;

    /**
     * Set after the first completion toast so later answer events re-enable submission without
     * showing the toast again.
     */
    private boolean hasShownTip;//是否展示做题完成提示

    /**
     * True only between onRecordStart and onRecordPause. It keeps a second pause from overwriting
     * recordingTime with a span that includes stopped time.
     */
    private boolean recordRunning;//计时是否进行中

    /**
     * Remembers which card a grasp request was sent for, so the reply marks that card even if the
     * user has paged elsewhere meanwhile.
     */
    private QuestionAndAnswerListBean graspCard;//请求“已掌握”的答题卡


    /**
     * Launches answering mode for a paper. None of the three starters puts extra_courseId, so
     * courseId reads -1 unless another caller supplies it.
     */
    public static void startActivity(Context ctx, int paperId){
        Intent intent=new Intent(ctx,ExerciseTopicActivity.class);
        intent.putExtra(MODULE_PATH.EXTRA_TOPICTYPE,MODULE_PATH.TOPIC_DO);
        intent.putExtra("extra_id",paperId);
        ctx.startActivity(intent);
    }
    /**
     * Launches record-review mode. The title is shown in tvTitle because this mode does not load
     * the paper name.
     */
    public static void startActivity(Context ctx,String title, int paperId){
        Intent intent=new Intent(ctx,ExerciseTopicActivity.class);
        intent.putExtra(MODULE_PATH.EXTRA_TOPICTYPE,MODULE_PATH.TOPIC_RESULT);
        intent.putExtra("extra_id",paperId);
        intent.putExtra("extra_title",title);
        ctx.startActivity(intent);
    }
    /**
     * Launches mistake mode. No paper id is passed, so paperId reads -1, which this mode never
     * uses.
     */
    public static void startActivity(Context ctx){
        Intent intent=new Intent(ctx,ExerciseTopicActivity.class);
        intent.putExtra(MODULE_PATH.EXTRA_TOPICTYPE,MODULE_PATH.TOPIC_MISTAKE);
        ctx.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_topic;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Registers for events before any request goes out, so a result event cannot arrive
        // unhandled.
        EventBus.getDefault().register(this);
        // A missing mode extra falls back to answering mode.
        topicType= getIntent().getIntExtra(MODULE_PATH.EXTRA_TOPICTYPE,MODULE_PATH.TOPIC_DO);
        paperId= getIntent().getIntExtra("extra_id",-1);
        courseId= getIntent().getIntExtra("extra_courseId",-1);
        title= getIntent().getStringExtra("extra_title");
        // View visibility depends on topicType, and the two adapters must exist before any
        // presenter reply calls refreshExamPaperData. That is why these three calls come before
        // the requests below.
        initViewModel();
        initLeftMenu();
        initTopicsVp();
        if (topicType==MODULE_PATH.TOPIC_DO) {
            //获取该试卷的题目信息
            mPresenter.getCourseExamPaperDetail(paperId);
        }else if (topicType==MODULE_PATH.TOPIC_MISTAKE) {
            //获取试卷筛选条件
            mPresenter.getSubjectCondition();
            //获取错题信息
            mPresenter.listExamMistakes(null);
        }else if (topicType==MODULE_PATH.TOPIC_RESULT) {
            //获取录题信息
            mPresenter.listRecordQuestion(paperId);
        }


    }

    /* ***************************************************************************** * *
     * **************************initView******************************************* * *
     * **************************************************************************** **/

    private void initViewModel(){
        // Only answering mode shows the answer-card toggle and the timer. The other modes hide
        // both and show the correct-answer text instead.
        if (topicType==MODULE_PATH.TOPIC_DO){//做题模式
            tvName.setText(getString(R.string.answer_sheet));
            llLeftBtn.setVisibility(View.VISIBLE);
            chronometerTime.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.GONE);
        }else{//查看错题模式 or 查看做题记录模式（答案高亮）
            llLeftBtn.setVisibility(View.GONE);
            chronometerTime.setVisibility(View.GONE);
            tvSelect.setVisibility(View.VISIBLE);
            if (topicType==MODULE_PATH.TOPIC_MISTAKE){//错题模式
                tvName.setText(getString(R.string.mistakes_collection));
                filterView.setVisibility(View.VISIBLE);
            }else{
                tvTitle.setText(title);//做题记录标题
                filterView.setVisibility(View.GONE);
                colorTips.setVisibility(View.VISIBLE);
                tvName.setText(getString(R.string.answer_sheet));
            }
        }
    }
    /**
     * 初始化基本数据
     */
    private void refreshBaseInfor(){
        // Review modes only update the answer text here. The rest of the method sets up timing,
        // which applies to answering mode only.
        refreshCurrentPageAnswer();
        if (topicType!=MODULE_PATH.TOPIC_DO)return;

        tv.setText("用时：");
        tv.setTextColor(getResources().getColor(R.color.color_cccccc));

        // Each tick recomputes the elapsed seconds from the chronometer base, using integer
        // division. For example, 95,400 ms since base gives 95. totalSeconds is the value
        // submitted later, so it holds the last tick before the pause.
        chronometerTime.setOnChronometerTickListener(chronometer -> {
            totalSeconds= (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
            Log.i(TAG, "计时："+totalSeconds);
            SpannableStringBuilder sb= Formatter.formatTimeSpannable(totalSeconds);
            Log.i(TAG, "计时格式化："+sb.toString());
            chronometerTime.setText(sb);
        });
        // The listener is attached before starting, so the first tick already shows the formatted
        // time.
        onRecordStart();
    }

    /**
     * 刷新当前答案信息
     */
    private void refreshCurrentPageAnswer(){
        // Answering mode never reveals the correct answer.
        if (topicType==MODULE_PATH.TOPIC_DO){
            return;
        }
        if (questionList==null||questionList.size()==0)
        {
            tv.setText("");
            tvSelect.setText("");
            return;
        }

        // currentTopicPage is 1-based. Page 1 reads questionList.get(0).
        QuestionListBean questionListBean=questionList.get(currentTopicPage-1);
        tv.setText("正确答案：");
        tv.setTextColor(getResources().getColor(R.color.color_1D2132));
        tvSelect.setText(questionListBean.getCorrectAnswer());
    }
    private void initLeftMenu() {
        answerCardNumBeanList.clear();
        // Answer cards are laid out five per row.
        rvTopicNum.setLayoutManager(new GridLayoutManager(ExerciseTopicActivity.this, 5));
        answerCardNumAdapter = new CommonRecycleViewAdapter<QuestionAndAnswerListBean>(ExerciseTopicActivity.this, R.layout.layout_answer_card_item, answerCardNumBeanList) {
            @Override
            public void convert(ViewHolderHelper helper, QuestionAndAnswerListBean data, int position) {
                TextView tv = helper.getView(R.id.tv_number);
                // The card background depends on the mode. Review modes also force white text, and
                // the selected state picks the look within each selector.
                if (topicType==MODULE_PATH.TOPIC_DO){
                    tv.setBackground(getResources().getDrawable(R.drawable.selector_answer_card_circle));
                }else{
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setBackground(getResources().getDrawable(R.drawable.selector_answer_card_circle_2));
                }
                tv.setText(data.getNum()+"");
                tv.setSelected(data.isSelected());
            }
        };
        answerCardNumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, View view, Object o, int position) {
                // Tapping the current card does nothing. Other taps only move the pager, and
                // onPageSelected then updates currentTopicPage.
                if (position+1==currentTopicPage)return;
                vpTopics.setCurrentItem(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup group, View view, Object o, int position) {
                return false;
            }
        });
        rvTopicNum.setAdapter(answerCardNumAdapter);
    }
    private void initTopicsVp() {
        vpTopics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Converts the pager's 0-based position into the 1-based page counter that every
                // other refresh reads.
                currentTopicPage=position+1;
                tvPageNum.setText(String.format(getString(R.string.page_num),currentTopicPage));
                judgePageControlVisibility();
                if (topicType==MODULE_PATH.TOPIC_MISTAKE){
                    refreshTopicStateBg();
                }
                if (topicType!=MODULE_PATH.TOPIC_DO){
                    refreshAnalysisVideoBtn();
                }
                refreshCurrentPageAnswer();
            }
        });
        topicsFragments.clear();
        // The list was just cleared, so this passes 0. ViewPager raises values below 1 to its
        // default of 1.
        vpTopics.setOffscreenPageLimit(topicsFragments.size());
        vpTopicsAdapter=new BaseFragmentPagerAdapter(getSupportFragmentManager(),topicsFragments);
        vpTopics.setAdapter(vpTopicsAdapter);
    }
    /**
     * 判断底部翻页控件可见性
     */
    private void judgePageControlVisibility(){
        // With a single question, both checks match, so both the previous and next buttons are
        // hidden.
        if (currentTopicPage == topicsFragments.size()) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }

        if (currentTopicPage == 1) {
            tvPrevious.setVisibility(View.GONE);
        } else {
            tvPrevious.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化底部控件的显隐
     */
    private void initBottomControl(){

        // An empty question list hides all bottom controls and blanks the page label, so no
        // refresh indexes into an empty list.
        if (topicsFragments.size() == 0) {
            tvPageNum.setText("");
            tvNext.setVisibility(View.GONE);
            tvPrevious.setVisibility(View.GONE);
            tvTopicState.setVisibility(View.GONE);
            tvVideoAnalysis.setVisibility(View.GONE);
            return;
        }
        tvPageNum.setText(String.format(getString(R.string.page_num),currentTopicPage));
        judgePageControlVisibility();//初始可见性的初始化
        if (topicType==MODULE_PATH.TOPIC_MISTAKE){
            refreshTopicStateBg();//初始化底部控制（错题模式） 条相关状态
        }
        if (topicType!=MODULE_PATH.TOPIC_DO){
            refreshAnalysisVideoBtn();//视频 （非答题模式时）
        }

    }
    /* ***************************************************************************** * *
     * **************************计时模块******************************************* * *
     * **************************************************************************** **/

    private void onRecordStart(){
        // The timer only runs in answering mode and only once questions are loaded.
        if (topicType!=MODULE_PATH.TOPIC_DO)return;
        if (topicsFragments.size() == 0) {
            return;
        }
        //设置chronometer控件的起点时间数(开始时间为已经消耗的时间)
        chronometerTime.setBase(SystemClock.elapsedRealtime()-recordingTime);
        //开始计时
        chronometerTime.start();
        recordRunning=true;
    }

    private void onRecordPause(){
        if (topicType!=MODULE_PATH.TOPIC_DO)return;
        if (topicsFragments.size() == 0) {
            return;
        }
        // Without this guard, a second pause would compute a span that includes the time the timer
        // was stopped.
        if (!recordRunning)return;
        recordRunning=false;

        //停止计时
        chronometerTime.stop();
        //计算已记录的时间长度
        recordingTime = SystemClock.elapsedRealtime() - chronometerTime.getBase();
    }

    private void onRecordStop(){
        if (topicType!=MODULE_PATH.TOPIC_DO)return;
        // Returns early when the chronometer view reference is null.
        if (chronometerTime==null)return;
        if (topicsFragments.size() == 0) {
            return;
        }

        // Clears the accumulated time and moves the base to now, so a later start would begin from
        // zero.
        recordingTime = 0;
        //重置chronometer控件的起点时间
        chronometerTime.setBase(SystemClock.elapsedRealtime());

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes timing when the activity returns from the stopped state, matching the pause in
        // onStop.
        onRecordStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onRecordPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before unregistering, while the bound views are still in place.
        onRecordStop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // In answering mode, leaving requires confirmation in a dialog. The other modes close at
        // once.
        if (topicType==MODULE_PATH.TOPIC_DO) {
            showExitTipDialog();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * 判断是否答完题
     */
    private boolean judgeFinishAnswer(){
        // An empty card list counts as unfinished. Otherwise, this returns true only when every
        // card is selected.
        if (answerCardNumBeanList.size()==0)return false;
        for (int i = 0; i < answerCardNumBeanList.size(); i++) {
            if (!answerCardNumBeanList.get(i).isSelected())return false;
        }
        return true;
    }
    /**
     * 刷新错题模式时底部条“此题已掌握”按钮
     */
    private void refreshTopicStateBg(){
        // Hides the "mastered" button when no cards are loaded.
        if (answerCardNumBeanList.size()==0){
            tvTopicState.setVisibility(View.GONE);
            return;
        }
        // Reads the card on the current page. The button turns grey once that card is selected,
        // meaning the question is already mastered.
        QuestionAndAnswerListBean data=answerCardNumBeanList.get(currentTopicPage-1);
        if (data==null){
            tvTopicState.setVisibility(View.GONE);
            return;
        }
        tvTopicState.setVisibility(View.VISIBLE);
        if (data.isSelected()){//此题已掌握过 选择置灰
            tvTopicState.setBackground(getResources().getDrawable(R.drawable.bg_corner_21_gradient_e1e1e1_cfd2d2));
        }else{
            tvTopicState.setBackground(getResources().getDrawable(R.drawable.bg_corner_21_ffd01010_gradient_36dddc));
        }
    }

    /**
     * 刷新视频解析按钮可见性
     */
    private void refreshAnalysisVideoBtn(){
        if (questionList==null||questionList.size()==0){
            tvVideoAnalysis.setVisibility(View.GONE);
            return;
        }
        QuestionListBean questionListBean=questionList.get(currentTopicPage - 1);
        // A video source of -1 means the question has no analysis video, so the button is hidden.
        if (questionListBean.getAnalysisVideoSource() ==-1){
            tvVideoAnalysis.setVisibility(View.GONE);
        }else{
            tvVideoAnalysis.setVisibility(View.VISIBLE);
        }
    }
    //刷新所有界面数据
    private void refreshExamPaperData(List<QuestionListBean> questionList){
        // Both lists are cleared and refilled together, so fragment i, card i and questionList
        // item i stay aligned. Card and topic numbers are i + 1.
        topicsFragments.clear();
        answerCardNumBeanList.clear();
        for (int i = 0; i < questionList.size(); i++) {
            QuestionListBean item=questionList.get(i);
            //仅做题模式下可作答
            item.setDoExercise(topicType == MODULE_PATH.TOPIC_DO);
            item.setTopicNumber(i+1);//设置题号
            topicsFragments.add(ExerciseTopicsFragment.getInstance(item));
            //初始化答题卡对象实体类
            answerCardNumBeanList.add(new QuestionAndAnswerListBean(item.getId(), i + 1, item.isCorrect()));
        }
        // Both adapters are notified after the lists are filled, so pager and grid show the same
        // set.
        vpTopicsAdapter.notifyDataSetChanged();
        answerCardNumAdapter.notifyDataSetChanged();
        // If the pager is already at item 0, onPageSelected may not fire. The two calls below set
        // the answer text, timer and bottom controls directly for that reason.
        vpTopics.setCurrentItem(0);
        refreshBaseInfor();//初始数据刷新
        initBottomControl();//初始化底部条指示器状态、视频解析
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DoExerciseResultEvent event) {
        // Ignores null events.
        if (event==null){
            return;
        }
        // The event's topic number is 1-based, the same i + 1 that refreshExamPaperData assigned,
        // so it indexes the card list directly.
        QuestionAndAnswerListBean item=answerCardNumBeanList.get(event.getTopicNumber()-1);
        item.setSelected(event.isAnswerResultState());//选中状态、即正确错误状态
        item.setAnswerId(event.getAnswerId());//点击答案：即所有ABCD答案的标示
        answerCardNumAdapter.notifyDataSetChanged();

        // Submission is enabled only while every card is selected. Any event that leaves a card
        // unselected disables it again.
        if (judgeFinishAnswer()){
            showFinishTips();
        }else{
            tvSubmit.setEnabled(false);
        }
    }

    /**
     * 答题完毕提示
     */
    private void showFinishTips(){
        // Enables submission on every completion. The toast shows only once per activity.
        tvSubmit.setEnabled(true);
        if (!hasShownTip){
            ToastUtils.showCenter(getString(R.string.answer_finsh_tip),Toast.LENGTH_SHORT);
            hasShownTip=true;
        }
    }

    @OnClick({R2.id.tvSubmit,R2.id.ivExit,R2.id.tvTopicState,R2.id.tvVideoAnalysis,R2.id.tvPrevious,R2.id.tvNext,R2.id.tvExit})
    public void onViewClicked(View view) {
        // Skips the click when AntiShake.check reports true for this view.
        if (AntiShake.check(view))return;
        if (view.getId() == R.id.ivExit) {
            onBackPressed();
        }
        else if (view.getId() == R.id.tvVideoAnalysis) {
            // Does nothing when no questions are loaded. Otherwise it hands the current question
            // to the presenter to play.
            if (questionList==null||questionList.size()==0)return;
            QuestionListBean questionListBean=questionList.get(currentTopicPage - 1);
            mPresenter.playVideo(questionListBean);
        }
        else if (view.getId() == R.id.tvSubmit) {
            submitAnswerInfor();
        }else if (view.getId() == R.id.tvExit) {
            onBackPressed();
        }else if (view.getId() == R.id.tvTopicState) {//此题已掌握
            // A mastered card is not sent again. The card is saved in graspCard before the
            // request, so the reply can mark it.
            QuestionAndAnswerListBean data=answerCardNumBeanList.get(currentTopicPage-1);
            if (data.isSelected())return;
            graspCard=data;
            mPresenter.grasp(data.getQuestionId());
        }else if (view.getId() == R.id.tvPrevious) {//上一题
            // Page 1 has no previous page. The counter is decremented before moving the pager, and
            // onPageSelected then writes the same value.
            if (currentTopicPage==1)return;
            currentTopicPage--;
            vpTopics.setCurrentItem(currentTopicPage-1);
        }else if (view.getId() == R.id.tvNext) {//下一题
            nextPage();
        }
    }

    private void showExitTipDialog(){
        // Both dialog buttons are click-guarded. Only "yes" finishes the activity, and "no" just
        // closes the dialog.
        new XXDialog(this,R.layout.dialog_exit_tip_view) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.setOnClick(R.id.tvYes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShake.check(v))return;
                        dismiss();
                        ExerciseTopicActivity.this.finish();
                    }
                });
                holder.setOnClick(R.id.tvNo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShake.check(v))return;
                        dismiss();
                    }
                });
            }
        }.showDialog(true);
    }

    @Override
    public void showErrorTip(String code, String error) {
        // A submit pauses the timer first, so an error reply restarts it from the recorded time
        // before showing the message.
        onRecordStart();
        showLongToast(error);
    }


    /**
     * 翻到下一题
     */
    private void nextPage(){
        // Stops at the last page, so the pager is never asked for an index past the fragment list.
        if (currentTopicPage == topicsFragments.size()) {
            return;
        }
        currentTopicPage++;
        vpTopics.setCurrentItem(currentTopicPage-1);
    }
    //提交答题信息
    private void submitAnswerInfor(){
        // Pausing first fixes totalSeconds and recordingTime at the moment of submission.
        onRecordPause();
        AnswerResultDto dto=new AnswerResultDto();
        dto.setExamTime(totalSeconds);
        dto.setId(paperId);
        dto.setCourseId(courseId);
        // Sends the live card list, including each card's selected state and the answer ID written
        // by onEvent.
        dto.setQuestionAndAnswerList(answerCardNumBeanList);
        mPresenter.submitAnswer(dto);
    }
    //试卷详情
    @Override
    public void returnExamPaperDetail(ExamPagerDetails response) {
        // In answering mode the paper name comes from the reply and is shown in tvTitle.
        tvTitle.setText(response.getName());//设置试卷名字
        // questionList must be set before refreshExamPaperData, because the refreshes it triggers
        // read questionList.
        questionList=response.getQuestionList();
        refreshExamPaperData(response.getQuestionList());
    }
    //提交 跳转结果界面
    @Override
    public void returnSubmitResult(AnswerResultBean answerResultBean) {
        showShortToast("提交成功！");
        // On success, opens the result screen and closes this one.
        AnswerResultActivity.startActivity(this,answerResultBean);
        finish();
    }
    //获取错题结果
    @Override
    public void returnExamMistakes(List<QuestionListBean> list) {
        // Replaces the question list with the new mistakes, including after a filter change.
        questionList=list;//错题信息：解析，正确答案
        refreshExamPaperData(list);
    }
    //进入错题界面 ，并筛选条件点进来的
    @Override
    public void returnSubjectCondition(List<BaseConditionInfor> list) {
        // Picking a subject resets the page counter to 1 and reloads mistakes for that subject.
        // The reply then rebuilds everything through returnExamMistakes.
        filterView.setSubjectsSources(list).setOnSubjectsClickListener(subjectId -> {
            currentTopicPage=1;
            mPresenter.listExamMistakes(subjectId);
        });

    }
    //此题已掌握
    @Override
    public void returnGraspResult() {
        // Marks the card whose request this reply answers.
        if (graspCard!=null)graspCard.setSelected(true);
        // Refreshes the grid and the button state, so the current card shows as mastered.
        answerCardNumAdapter.notifyDataSetChanged();
        refreshTopicStateBg();
        showShortToast("此题已掌握！");
    }
    /**
     * 录题列表
     * @param list 题目列表
     */
    @Override
    public void returnRecordQuestion(List<QuestionListBean> list) {
        // Same path as the other replies: the list is stored first, then the screen is rebuilt.
        questionList=list;
        refreshExamPaperData(list);
    }
    /* ***************************************************************************** * *
     * **************************视频部分******************************************* * *
     * **************************************************************************** **/

    @Override
    public void showLoading(String content, String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void dealWithEndPlayDtoScheduled() {
        // Passes straight to the base activity with no extra handling.
        super.dealWithEndPlayDtoScheduled();
    }
}
