/*
 * Lists the user's exam records in a paged TV list, filtered by date range and subject and ordered
 * by one of two sort values. Every filter change resets to page 1 and re-requests. The presenter
 * answers through returnListExamRecord, which replaces the list on page 1 and appends later pages
 * into the same list the adapter reads. Load-more requests the page after the last response's
 * current page, and each row's details button opens AnswerResultActivity for that record id.
 */
package com.norsatec.exercisetopic.ui.exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsatec.exercisetopic.R;
import com.norsatec.exercisetopic.R2;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.baseUi.BaseActivity;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.ExamRecordInfor;
import com.norsatec.common_lib.utils.TimeUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.exercisetopic.ui.exercise.contract.ExerciseHistoryContract;
import com.norsatec.exercisetopic.ui.exercise.model.ExerciseHistoryModel;
import com.norsatec.exercisetopic.ui.exercise.presenter.ExerciseHistoryPresenter;
import com.norsatec.exercisetopic.weight.CalendarFilterView;
import com.norsatec.exercisetopic.weight.SubjectsFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 *@ Description: 测评记录(按日期、科目筛选，可排序，分页加载)，点击详情进入答题结果
 * 筛选条件变化时从第1页重新请求，第1页替换列表，之后的页追加
 **/
@Route(path = "/exercise/ExerciseHistoryActivity")
public class ExerciseHistoryActivity extends BaseActivity<ExerciseHistoryPresenter, ExerciseHistoryModel> implements ExerciseHistoryContract.View {
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvTitleCenter)
    TextView tvTitleCenter;
    @BindView(R2.id.rlvView)
    RecyclerViewTV2 rlvView;
    @BindView(R2.id.subjectView)
    SubjectsFilterView subjectView;
    @BindView(R2.id.ivSort)
    ImageView ivSort;
    @BindView(R2.id.calendarFilterView)
    CalendarFilterView calendarFilterView;

    /**
     * Backing list shared with examHistoryAdapter; it is mutated in place and the adapter
     * notified, never replaced.
     */
    private List<ExamRecordInfor> examRecordInfors = new ArrayList<>();
    private CommonRecycleViewAdapter<ExamRecordInfor> examHistoryAdapter;
    /**
     * Last page response; null until the first one arrives, and load-more does nothing while it is
     * null.
     */
    private PageInforBean<ExamRecordInfor> pageInforBean;
    /**
     * Only ever set to 1 for fresh requests; following pages are computed from pageInforBean
     * instead.
     */
    private int page = 1;
    private String examEnd = null;
    private String examStart = null;
    /** 排序 1、2 两种 */
    private Integer sort = 1;
    /**
     * Starts as null and is replaced by the id chosen in the subject filter.
     */
    private Integer subjectId = null;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ExerciseHistoryActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_history;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setVisibility(View.GONE);
        tvTitleCenter.setVisibility(View.VISIBLE);
        tvTitleCenter.setText(getResources().getString(R.string.history_exam));
        // 与 ExerciseHistoryUI2Activity 相同：presenter 的参数顺序为 (页码, 结束日期, 开始日期, 排序, 科目)
        calendarFilterView.setOnCalendarPopSelectListener((begin, end) -> {
            examStart = begin;
            examEnd = end;
            page = 1;
            // A date change restarts from page 1 and keeps the current sort and subject.
            mPresenter.listExamRecord(page, examEnd, examStart, sort, subjectId);
        });
        initExamHistoryRV();
        // Subject options and the first record page are requested together; the subject listener
        // is attached only when returnSubjectCondition delivers the options.
        mPresenter.getSubjectCondition();
        mPresenter.listExamRecord(page, examEnd, examStart, sort, subjectId);
    }

    private void initExamHistoryRV() {
        examHistoryAdapter = new CommonRecycleViewAdapter<ExamRecordInfor>(this, R.layout.item_exam_record_view, examRecordInfors) {
            @Override
            public void convert(ViewHolderHelper helper, ExamRecordInfor item, int position) {
                helper.setText(R.id.tvSubject, item.getSubjectName());
                helper.setText(R.id.tvClassTypeName, item.getClassTypeName());
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvScore, item.getScore() + "分");
                // Reformats the creation time from the TimeUtils.YYYYMMDDHHMMSS pattern into the
                // YYYYMMDDHHMM pattern.
                helper.setText(R.id.tvDate, TimeUtils.stringDateToStringDate(item.getCreateTime(), TimeUtils.YYYYMMDDHHMMSS,
                        TimeUtils.YYYYMMDDHHMM));
                // The divider is hidden on the last row: with 3 records, positions 0 and 1 show it
                // and position 2 does not. Because this is decided at bind time, appending a page
                // relies on notifyDataSetChanged to rebind the former last row.
                helper.setVisible(R.id.line, !(position == mDatas.size() - 1));
                helper.setOnClickListener(R.id.tvDetails, view -> {
                    if (AntiShake.check(view)) {
                        return;
                    }
                    // Opens the result page in id mode, so it fetches the record instead of
                    // receiving a result object.
                    AnswerResultActivity.startActivity(ExerciseHistoryActivity.this, item.getId());
                });
            }
        };
        rlvView.setLayoutManager(new LinearLayoutManager(this));
        rlvView.setAdapter(examHistoryAdapter);
        rlvView.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                if (pageInforBean != null) {
                    if (pageInforBean.isMore()) {
                        // Example: if the last response had current 2, page 3 is requested with
                        // the same filters and sort.
                        mPresenter.listExamRecord(pageInforBean.getCurrent() + 1, examEnd, examStart, sort, subjectId);
                    } else {
                        showLongToast("没有可加载的数据了");
                        // Nothing was requested, so the loading state is ended here directly.
                        rlvView.setOnLoadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    public void returnListExamRecord(PageInforBean<ExamRecordInfor> bean) {
        pageInforBean = bean;
        // Page 1 means a fresh query after a filter or sort change, so earlier rows are dropped
        // before the new ones are added.
        if (bean.getCurrent() == 1) {
            examRecordInfors.clear();
        }
        examRecordInfors.addAll(bean.getRecords());
        rlvView.setOnLoadMoreComplete();
        examHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnSubjectCondition(List<BaseConditionInfor> subjectList) {
        subjectView.setSubjectsSources(subjectList)
                .setOnSubjectsClickListener(id -> {
                    subjectId = id;
                    page = 1;
                    mPresenter.listExamRecord(page, examEnd, examStart, sort, subjectId);
                });
    }

    @Override
    public void showLoading(String tag, String msg) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void showErrorTip(String tag, String msg) {
        showLongToast(msg);
        // Also ends load-more on failure, matching the success path.
        rlvView.setOnLoadMoreComplete();
    }

    @OnClick({R2.id.ivExit, R2.id.llSort})
    public void onViewClicked(View view) {
        if (AntiShake.check(view)) {
            return;
        }
        if (view.getId() == R.id.ivExit) {
            finish();
        } else if (view.getId() == R.id.llSort) {
            // 排序在1、2之间切换并从第1页重新请求
            page = 1;
            // Example: sort 1 becomes 2 and the up icon is shown; pressing again returns to 1 with
            // the drop-down icon.
            sort = sort == 1 ? 2 : 1;
            mPresenter.listExamRecord(page, examEnd, examStart, sort, subjectId);
            ivSort.setImageResource(sort == 2 ? R.mipmap.icon_up_black : R.mipmap.icon_xiala_black);
        }
    }
}
