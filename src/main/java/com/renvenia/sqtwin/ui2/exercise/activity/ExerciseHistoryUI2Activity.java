/*
 * Shows the user's exam history as a paged list on a TV RecyclerView, with filters for subject and
 * date range and a two-way sort toggle. The filter state lives in the fields examStart, examEnd,
 * sort and subjectId, and every request sends all four to presenter.listExamRecord. Replies come
 * back through returnListExamRecord, which replaces the list on page 1 and appends later pages.
 * Loading more uses the last received PageInforBean to pick the next page. initPresenter must link
 * the presenter to this view and model before initView sends its first requests.
 */
package com.renvenia.sqtwin.ui2.exercise.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.ExamRecordInfor;
import com.norsatec.common_lib.utils.TimeUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.exercisetopic.ui.exercise.activity.AnswerResultActivity;
import com.norsatec.exercisetopic.ui.exercise.contract.ExerciseHistoryContract;
import com.norsatec.exercisetopic.ui.exercise.model.ExerciseHistoryModel;
import com.norsatec.exercisetopic.ui.exercise.presenter.ExerciseHistoryPresenter;
import com.norsatec.exercisetopic.weight.CalendarFilterView;
import com.norsatec.exercisetopic.weight.SubjectsFilterView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseHistoryUI2Activity extends BasePGSkinActivity<ExerciseHistoryPresenter, ExerciseHistoryModel> implements ExerciseHistoryContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleCenter)
    TextView tvTitleCenter;
    @BindView(R.id.rlvView)
    RecyclerViewTV2 rlvView;
    @BindView(R.id.subjectView)
    SubjectsFilterView subjectView;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.calendarFilterView)
    CalendarFilterView calendarFilterView;
    /**
     * Backs the adapter directly, since the adapter's mDatas is this list. Any change must be
     * followed by notifyDataSetChanged.
     */
    private List<ExamRecordInfor> examRecordInfors = new ArrayList<>();
    private CommonRecycleViewAdapter<ExamRecordInfor> examHistoryAdapter;
    /**
     * Holds the latest page reply. It stays null until the first reply arrives, which keeps
     * load-more inactive until then.
     */
    private PageInforBean<ExamRecordInfor> pageInforBean;
    /**
     * Only ever holds 1. Later pages are requested as pageInforBean.getCurrent() + 1, so this
     * field marks a restart from the first page.
     */
    private int page = 1;
    private String examEnd = null;
    private String examStart = null;
    /**
     * Takes the value 1 or 2. The llSort click flips between them, showing icon_xiala_black for 1
     * and icon_up_black for 2.
     */
    private Integer sort = 1;
    private Integer subjectId = null;

    public static void start(Activity activity){
        Intent intent = new Intent(activity, ExerciseHistoryUI2Activity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_history_ui2;
    }

    @Override
    public void initView() {
        tvTitle.setVisibility(View.GONE);
        tvTitleCenter.setVisibility(View.VISIBLE);
        tvTitleCenter.setText(getResources().getString(R.string.history_exam));
        // A new date range triggers a request with page, which is always 1, so the list restarts.
        // Note that listExamRecord takes the end date before the start date, in every call in this
        // class.
        calendarFilterView.setOnCalendarPopSelectListener((begin, end) -> {
            examStart = begin;
            examEnd = end;
            mPresenter.listExamRecord(page, examEnd, examStart,sort,subjectId);
        });
        // The adapter must exist before the first request, because returnListExamRecord calls
        // notifyDataSetChanged on it.
        initExamHistoryRV();
        mPresenter.getSubjectCondition();
        mPresenter.listExamRecord(page, examEnd, examStart,sort,subjectId);
    }

    private void initExamHistoryRV() {
        examRecordInfors.clear();
        examHistoryAdapter = new CommonRecycleViewAdapter<ExamRecordInfor>(this, R.layout.item_exam_record_view_ui2, examRecordInfors) {
            @Override
            public void convert(ViewHolderHelper helper, ExamRecordInfor item, int position) {
                helper.setText(R.id.tvSubject, item.getSubjectName());
                helper.setText(R.id.tvClassTypeName, item.getClassTypeName());
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvScore, item.getScore() + "分");
                // Reformats createTime from the YYYYMMDDHHMMSS pattern to YYYYMMDDHHMM, which
                // drops the seconds.
                helper.setText(R.id.tvDate, TimeUtils.stringDateToStringDate(item.getCreateTime(), TimeUtils.YYYYMMDDHHMMSS,
                        TimeUtils.YYYYMMDDHHMM));
                // Hides the divider on the last row only. For example, with 5 records the divider
                // is hidden at position 4.
                helper.setVisible(R.id.line, !(position == mDatas.size() - 1));
                helper.setOnClickListener(R.id.tvDetails, view -> {
                    if(AntiShake.check(view)){
                        return;
                    }
                    AnswerResultActivity.startActivity(ExerciseHistoryUI2Activity.this, item.getId());
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvView.setLayoutManager(layoutManager);
        rlvView.setAdapter(examHistoryAdapter);
        rlvView.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // If the previous reply had current 2 and more records exist, page 3 is requested.
                // Otherwise a toast is shown and the loading state ends, so the list can trigger
                // again later.
                if (pageInforBean != null) {
                    if (pageInforBean.isMore()) {
                        int nextPage = pageInforBean.getCurrent() + 1;
                        mPresenter.listExamRecord(nextPage, examEnd, examStart,sort,subjectId);
                    } else {
                        showLongToast("没有可加载的数据了");
                        rlvView.setOnLoadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    public void returnListExamRecord(PageInforBean<ExamRecordInfor> bean) {
        pageInforBean = bean;
        // A reply with current 1 replaces the list, for example after a sort toggle or a filter
        // change. A reply with current 3 is appended to the rows already shown.
        if (bean.getCurrent() == 1) {
            examRecordInfors.clear();
        }
        examRecordInfors.addAll(bean.getRecords());
        rlvView.setOnLoadMoreComplete();
        examHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnSubjectCondition(List<BaseConditionInfor> subjectList) {
        // 类型选择
        subjectView
                .setSubjectsSources(subjectList)
                .setOnSubjectsClickListener(subjectId1 -> {
                    // Choosing a subject keeps the date range and sort order but restarts from
                    // page 1.
                    subjectId = subjectId1;
                    page = 1;
                    mPresenter.listExamRecord(page, examEnd, examStart,sort,subjectId);
                });
    }

    @Override
    public void showErrorTip(String tag, String msg) {
        showLongToast(msg);
        // Also ends the load-more state, so a failed page request can be retried by scrolling
        // again.
        rlvView.setOnLoadMoreComplete();
    }

    @Override
    public void showLoading(String tag, String msg) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @OnClick({R.id.ivExit, R.id.llSort})
    public void onViewClicked(View view) {
        // Drops a click that AntiShake reports as a rapid repeat, before either button is handled.
        if(AntiShake.check(view)){
            return;
        }
        if (view.getId() == R.id.ivExit) {
            finish();
        }else if (view.getId() == R.id.llSort) {
            // Each toggle resets to page 1 and sends the request before updating the arrow icon.
            // Because the reply has current 1, it then replaces the list.
            if (sort==1){
                page = 1;
                sort = 2;
                mPresenter.listExamRecord(page, examEnd, examStart,sort,subjectId);
                ivSort.setImageResource(R.mipmap.icon_up_black);
            }else if (sort==2){
                page = 1;
                sort = 1;
                mPresenter.listExamRecord(page, examEnd, examStart,sort,subjectId);
                ivSort.setImageResource(R.mipmap.icon_xiala_black);
            }
        }
    }
}
