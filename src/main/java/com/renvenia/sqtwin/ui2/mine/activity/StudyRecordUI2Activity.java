/*
 * Lists the user's study records in an eight-column grid, with a sticky header that shows the date
 * of the group at the top. initView asks for the records. The reply replaces the list and then
 * requests page 1, keyed by the day date of the second-to-last record. Later pages arrive through
 * load-more, which uses currentPage. Runs of related records are merged into one row, and tapping
 * that row inserts the merged courses after it. An upload-complete broadcast reloads everything.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.adapter.StudyRecordAllAdapter;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.contract.StudyRecordContract;
import com.renvenia.sqtwin.ui2.mine.model.StudyRecordModel;
import com.renvenia.sqtwin.ui2.mine.presenter.StudyRecordPresenter;
import com.open.androidtvwidget.dialog.TipDialog;
import com.open.androidtvwidget.recycleview.decoration.OnStickyChangeListener;
import com.open.androidtvwidget.recycleview.decoration.StickyHeadContainer;
import com.open.androidtvwidget.recycleview.decoration.StickyItemDecoration;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.TimeUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudyRecordUI2Activity extends BasePGSkinActivity<StudyRecordPresenter, StudyRecordModel>
        implements StudyRecordContract.View {

    @BindView(R.id.rvStudyRecord)
    RecyclerView rvStudyRecord;
    @BindView(R.id.stickyHeadContainer)
    StickyHeadContainer stickyHeadContainer;
    @BindView(R.id.tvDate)
    TextView tvDate;
    private List<ClassRecordsBean> classRecordsBeans = new ArrayList<>();
    private StudyRecordAllAdapter classRecordAdapter;

    /**
     * Day date of the second-to-last record in the last full load; every page request uses it as
     * its key.
     */
    private String lastDayDate;
    /**
     * Set from each page reply and incremented just before a load-more request.
     */
    private int currentPage;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, StudyRecordUI2Activity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        initStudyRecordRv();
        mPresenter.getRecords(2);
    }

    private void initStudyRecordRv() {
        StickyItemDecoration stickyItemDecoration = new StickyItemDecoration(stickyHeadContainer, 1);

        stickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int mTopChildPosition) {
                stickyHeadContainer.scrollChild(mTopChildPosition);
                stickyHeadContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                // The header is reset and hidden when no sticky row applies.
                stickyHeadContainer.reset();
                stickyHeadContainer.setVisibility(View.GONE);
            }
        });

        stickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                List<ClassRecordsBean> showList = classRecordAdapter.getData();
                // Guards against a position beyond the loaded data. The literal label "更早" is
                // shown unchanged because it is not a date; other day dates are converted from the
                // YYYYMMDD format to the Chinese-style format.
                if (showList.size() > pos) {
                    String date = showList.get(pos).getDayDate();
                    if (!"更早".equals(date)) {
                        String dateCh = TimeUtils.stringDateToStringDate(date, TimeUtils.YYYYMMDD, TimeUtils.YYYYMMDD_CH);
                        tvDate.setText(dateCh);
                    } else {
                        tvDate.setText(date);
                    }
                }
            }
        });

        classRecordAdapter = new StudyRecordAllAdapter(classRecordsBeans);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Slows the add animation to 1000 ms so rows inserted when a record expands appear
        // gradually.
        itemAnimator.setAddDuration(1000);
        rvStudyRecord.setItemAnimator(itemAnimator);
        GridLayoutManager mLayoutManager = new GridLayoutManager(StudyRecordUI2Activity.this, 8);
        rvStudyRecord.setLayoutManager(mLayoutManager);
        rvStudyRecord.addItemDecoration(stickyItemDecoration);

        rvStudyRecord.setAdapter(classRecordAdapter);
        // The adapter is bound before load-more is configured, and load-more is turned off while
        // the items do not fill the screen.
        classRecordAdapter.bindToRecyclerView(rvStudyRecord);
        classRecordAdapter.disableLoadMoreIfNotFullPage();

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_data, null, false);
        // Inflated without a parent, and its background is cleared so the screen's background
        // shows through.
        emptyView.setBackground(null);
        classRecordAdapter.setEmptyView(emptyView);

        //展开合并课程
        classRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only view type 0 responds. If a record is still closed and has merged courses,
                // it is marked open, redrawn, and its courses are inserted right after it; a
                // record at position 3 with two courses gets them at positions 4 and 5. Any other
                // click, on an open record or one with no merged courses, plays the record.
                ClassRecordsBean classRecordsBean = classRecordsBeans.get(position);
                // 只处理视图类型为0的条目
                if (adapter.getItemViewType(position) == 0) {
                    if (!classRecordsBean.isOpen() && classRecordsBean.getCourseList() != null &&
                            classRecordsBean.getCourseList().size() > 0) {
                        classRecordsBean.setOpen(true);
                        classRecordAdapter.notifyItemChanged(position);
                        classRecordAdapter.addData(position + 1, classRecordsBean.getCourseList());
                    } else {
                        ClassTypeDetailActivity.goPlayCourseVideo(mContext, classRecordsBean);
                    }
                }
            }
        });

        //上拉加载
        classRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request; returnClassRecordsForPage then
                // overwrites it with the page the server reports.
                currentPage++;
                mPresenter.getRecordsForPage(lastDayDate, currentPage);
            }
        }, rvStudyRecord);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_record_ui2;
    }

    @Override
    public void showLoading(String s, String s1) {

    }

    @Override
    public void stopLoading(String s) {

    }

    @Override
    public void showErrorTip(String s, String s1) {
        // Shows the message in a custom tip layout; the code in s is ignored.
        TipDialog.getInstance().showTipDialog(this, s1, R.layout.dialog_view_tips);
    }


    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        // A repeated click within the check window is ignored, so finish runs only once.
        if (AntiShake.check(view)) {   //判断是否多次点击
            return;
        }
        finish();
    }

    @Override
    public void returnClassRecords(List<ClassRecordsBean> courseRecordsList) {
        // The loop only writes a log line; it does not change the data.
        for (ClassRecordsBean classRecordsBean : courseRecordsList) {
            Log.e("---->tag", classRecordsBean.getClassTypeId() + "--" + classRecordsBean.getSubjectId());
        }

        // A full load replaces everything shown, then merges runs within this list. With more than
        // one record, the second-to-last record's day date keys page 1. For example, five records
        // give index 3. With zero or one record, no page is requested and lastDayDate keeps its
        // previous value.
        classRecordsBeans.clear();
        classRecordsBeans.addAll(setDataBeanList(courseRecordsList));
        classRecordAdapter.notifyDataSetChanged();
        if (courseRecordsList.size() > 1) {
            lastDayDate = courseRecordsList.get(courseRecordsList.size() - 2).getDayDate();
            mPresenter.getRecordsForPage(lastDayDate, 1);
        }
    }

    @Override
    public void returnClassRecordsForPage(int current, int Pages, List<ClassRecordsBean> courseRecordsList) {
        // Each page is merged on its own and appended, so a run split across two pages stays as
        // two rows. Load-more ends when Pages is 0 or current equals Pages, e.g. current 3 of 3;
        // otherwise the next page may be requested.
        currentPage = current;
        classRecordAdapter.addData(setDataBeanList(courseRecordsList));
        if (Pages == 0 || current == Pages) {
            classRecordAdapter.loadMoreEnd(false);
        } else {
            classRecordAdapter.loadMoreComplete();
        }
    }

    /**
     * Walks the records in order. A record is folded into the previous head when neither has type
     * 1 and both share class type id and subject id; folded records go into the head's course list
     * and are left out of the result. Each head gets a new empty course list, replacing any it
     * had. For example, A(c1,s2), B(c1,s2), C(c1,s3) becomes A with [B], then C.
     */
    private List<ClassRecordsBean> setDataBeanList(List<ClassRecordsBean> courseRecordsList) {
        List<ClassRecordsBean> classRecordsBeans = new ArrayList<>();
        ClassRecordsBean preCourseRecordsBean = null;
        for (int i = 0; i < courseRecordsList.size(); i++) {
            ClassRecordsBean classRecordsBean = courseRecordsList.get(i);
            if (preCourseRecordsBean != null
                    && classRecordsBean.getType() != 1
                    && preCourseRecordsBean.getType() != 1
                    && preCourseRecordsBean.getClassTypeId().equals(classRecordsBean.getClassTypeId())
                    && preCourseRecordsBean.getSubjectId() == classRecordsBean.getSubjectId()) {
                preCourseRecordsBean.getCourseList().add(classRecordsBean);
            } else {
                classRecordsBean.setCourseList(new ArrayList<>());
                classRecordsBeans.add(classRecordsBean);
                preCourseRecordsBean = classRecordsBean;
            }
        }
        return classRecordsBeans;
    }

    @Override
    public List<String> getLocalBroadcastAction() {
        return Collections.singletonList("playBatch_upload_complete");
    }

    @Override
    public void dealWithBroadcastAction(Context context, Intent intent) {
        // The base handling runs first and null intents are ignored. On upload complete, the same
        // full request as initView runs, which replaces the list and restarts paging from page 1.
        super.dealWithBroadcastAction(context, intent);
        if (intent == null)
            return;
        if ("playBatch_upload_complete".equals(intent.getAction())) {
            mPresenter.getRecords(2);
        }
    }
}
