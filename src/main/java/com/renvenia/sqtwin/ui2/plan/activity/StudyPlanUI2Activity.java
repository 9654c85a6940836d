/*
 * Runs a study-plan screen with a month calendar whose dates are marked from presenter data, above
 * one list that shows the selected day's plan (TYPE_VIEW 1), recommendations (2) or filter-search
 * results that can be added to the plan (3). initView wires the clicks, builds the three adapters
 * and asks the presenter for the month's marked dates and the filter options. Results come back
 * through the return* callbacks, which refill whichever list TYPE_VIEW selects and rebuild the
 * page strip. Calendar selection stores selectYear/Month/Day, and every day-level request and save
 * uses that date. rlvClass swaps between the adapters as the mode changes, and tvSave either
 * cancels the rows collected in deletList or adds the course ids in addList, chosen by isDetel.
 */
package com.renvenia.sqtwin.ui2.plan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.ui1.plan.adapter.PagerPlanAdapter;
import com.renvenia.sqtwin.ui1.plan.adapter.StudyAddPlanAdapter;
import com.renvenia.sqtwin.ui1.plan.adapter.StudyPlanClassAdapter;
import com.renvenia.sqtwin.ui1.plan.adapter.StudyRecommendAdapter;
import com.renvenia.sqtwin.ui1.plan.contract.StudyPlanContract;
import com.renvenia.sqtwin.ui1.plan.model.StudyPlanModel;
import com.renvenia.sqtwin.ui1.plan.presenter.StudyPlanPresenter;
import com.renvenia.sqtwin.ui1.plan.utils.ScreenDialog;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.ScrollSpeedLinearLayoutManger;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习计划
 */

public class StudyPlanUI2Activity extends BasePGSkinActivity<StudyPlanPresenter, StudyPlanModel>
        implements StudyPlanContract.View, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,
        View.OnClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.cdv)
    CalendarView cdv;//这个是日历控件
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDetel)
    ImageView ivDetel;
    @BindView(R.id.ivEdite)
    ImageView ivEdite;
    @BindView(R.id.llView)
    LinearLayout llView;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.ivGo)
    ImageView ivGo;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.rlvClass)
    RecyclerViewTV rlvClass;
    @BindView(R.id.rlvViewPage)
    RecyclerViewTV rlvViewPage;
    @BindView(R.id.tvNow)
    TextView tvNow;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.llTip)
    LinearLayout llTip;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Adapter for the plan list, backed by mDatass; in delete mode its callback removes rows and
     * records their ids in deletList.
     */
    private StudyPlanClassAdapter adapter;
    private StudyAddPlanAdapter addPlanAdapter;
    private StudyRecommendAdapter recommendAdapter;
    /**
     * Course ids picked in add mode, sent by addPlans on save; initAddPlanAdapter and
     * initRecommendAdapter clear it, so it must be allocated before init() runs.
     */
    private ArrayList<Integer> addList;
    /**
     * Set by the month arrows so the next onCalendarSelect also refreshes the header and the month
     * marks; that call resets it.
     */
    private boolean isUpdate = false;
    /**
     * Chooses what tvSave does: true cancels the ids in deletList, false adds the ids in addList.
     */
    private boolean isDetel = false;
    private ScreenDialog dialog;
    /**
     * mDatass backs the plan adapter and recommendList backs the recommend adapter; both are
     * cleared and refilled in place so the adapters keep the same list object.
     */
    private ArrayList<ClassRecordsBean> mDatass, recommendList;
    /**
     * Backs the add-plan adapter with filter-search results from returnClassDetailInfo.
     */
    private ArrayList<ClassRecordsBean> mPlanList;
    private ArrayList<Integer> deletList;
    /**
     * Date of the last calendar selection, used by every day-level request, add and cancel.
     */
    private int selectYear, selectMonth, selectDay;
    /**
     * Filter choices from the dialog; any may be null, and getSelectData then sends a null id for
     * it.
     */
    private BaseConditionInfor selceTeam, selecClassType, selecClassInfo, selecTeacher;
    /**
     * Page labels "1".."n" for rlvViewPage, rebuilt in place by initPagerView.
     */
    private List<String> pagers;
    /**
     * Filter options for the dialog, appended by returnClassInfo.
     */
    private List<BaseConditionInfor> body;
    private PagerPlanAdapter pagerAdapter;
    /**
     * Current mode: 1 plan, 2 recommended, 3 filter search; it decides which list returnPlanDay
     * fills and what a page click requests.
     */
    private int TYPE_VIEW = 1;

    public static void start(Activity mContext) {
        Intent intent = new Intent(mContext, StudyPlanUI2Activity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_plan_ui2;
    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void stopLoading(String message) {

    }

    @Override
    public void showErrorTip(String title, String message) {

    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model so its results come back through the return*
        // callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(this);
        // Keeps the calendar from taking focus, so focus stays on the buttons around it.
        cdv.setFocusable(false);
        cdv.setOnCalendarSelectListener(this); //日历点击事件监听
        cdv.setOnYearChangeListener(this);
        cdv.setOnlyCurrentMode();
        ivBack.setOnClickListener(this);
        ivGo.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivEdite.setOnClickListener(this);
        ivDetel.setOnClickListener(this);
        tvNow.setOnClickListener(this);
        tvRecommend.setOnClickListener(this);

        // Header starts on the calendar's current year and month; onCalendarSelect updates it
        // after arrow scrolling.
        tvData.setText(getString(R.string.study_play_date, String.valueOf(cdv.getCurYear()),
                String.valueOf(cdv.getCurMonth())));
        pagers = new ArrayList<>();
        dialog = new ScreenDialog(this);
        body = new ArrayList<>();
        addList = new ArrayList<>();
        // The adapters and their backing lists must exist before any request below can return into
        // them.
        init();
        getPlanDate(cdv.getCurYear(), cdv.getCurMonth());
        // Loads the filter options that show() later passes to the dialog.
        mPresenter.getScreenInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivBack:
                // Flags the scroll so the selection it leads to also reloads the new month's
                // header and marks.
                isUpdate = true;
                cdv.scrollToPre();
                break;
            case R.id.ivGo:
                isUpdate = true;
                cdv.scrollToNext();
                break;
            case R.id.ivEdite://编辑
                isDetel = false;
                show();
                break;
            case R.id.ivDetel://删除
                // Enters delete mode: hides the toolbar, shows the save button and turns on the
                // adapter's delete controls.
                llView.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                tvSave.setText("保存");
                adapter.setShow(true);
                isDetel = true;
                break;
            case R.id.tvSave:
                // isDetel was set by the last ivDetel or ivEdite click, so save finishes whichever
                // mode is open.
                if (isDetel) {//删除计划
                    llView.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.GONE);
                    adapter.setShow(false);
                    // Sends the collected ids with the selected day, e.g. 2024, 3, 5 gives
                    // "2024-03-05"; returnCancle then clears deletList and reloads.
                    mPresenter.canclePlan(deletList, getDate(selectYear, selectMonth, selectDay), 0);
                } else {//添加计划
                    llView.setVisibility(View.VISIBLE);
                    llTip.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.GONE);
                    tvSelect.setVisibility(View.GONE);
                    // Switches back to the plan tab; updatePlanView does not clear addList, so the
                    // ids chosen in add mode are still there for the request below.
                    onClick(tvNow);
                    // Adds only when a team was chosen in the filter and at least one course was
                    // marked.
                    if (selceTeam != null && addList.size() > 0) {//保存选中班级添加到已有计划中
                        mPresenter.addPlans(addList, getDate(selectYear, selectMonth, selectDay), 0);
                    }

                }
                break;
            case R.id.tvNow:
                // Red marks the active tab and grey the other.
                tvRecommend.setTextColor(Color.parseColor("#ff999999"));
                tvNow.setTextColor(Color.parseColor("#FFFF0000"));
                TYPE_VIEW = 1;
                updatePlanView("1");
                // The plan tab offers delete only; the edit icon is hidden here too.
                ivDetel.setVisibility(View.VISIBLE);
                ivEdite.setVisibility(View.GONE);
                break;
            case R.id.tvRecommend:
                tvRecommend.setTextColor(Color.parseColor("#FFFF0000"));
                tvNow.setTextColor(Color.parseColor("#ff999999"));
                // Mode 2 makes returnPlanDay fill recommendList and page clicks request type 1.
                TYPE_VIEW = 2;
                updateRecommendUi("1");
                ivDetel.setVisibility(View.GONE);
                ivEdite.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取当月学习计划
     */
    private void getPlanDate(int year, int month) {
        // Day 0 makes getDate return only "yyyy-MM", e.g. 2024, 3 gives "2024-03".
        String date = getDate(year, month, 0);
        mPresenter.getMonthPlanDate(date);
    }

    private void getPlanDay(int year, int month, int day, int type, int page) {
        String date = getDate(year, month, day);
        // type is 0 for the plan list and 1 for recommendations, matching TYPE_VIEW 1 and 2.
        mPresenter.getPlanDay(date, type, page);
    }

    /**
     * 初始化日历
     */
    private void initCalendarView(List<String> dates) throws ParseException {
        // Each "yyyy-MM-dd" string is parsed and turned into a marked calendar day.
        // java.util.Calendar months are 0-based, hence the +1. The key is the marked day's
        // toString, so repeated dates keep one entry. A parse failure throws before setSchemeDate,
        // so no marks are set for that response.
        Map<String, Calendar> map = new HashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (String item : dates) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(format.parse(item));
            int year = calendar.get(java.util.Calendar.YEAR);
            int month = calendar.get(java.util.Calendar.MONTH) + 1;
            int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            map.put(getSchemeCalendar(year, month, day, 0xFF40db25, "事").toString()
                    , getSchemeCalendar(year, month, day, 0xFF40db25, "事"));
        }
        // Replaces the calendar's marks with this map.
        cdv.setSchemeDate(map);
    }

    /**
     * Builds a marked day with the given color and text and adds three more schemes on top.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }


    @Override
    public void returnClassDetailInfo(PageInforBean<ClassRecordsBean> body) {
        // Filter-search results for one page replace mPlanList, then the page strip is rebuilt
        // from pages and current.
        mPlanList.clear();
        mPlanList.addAll(body.getRecords());
        addPlanAdapter.notifyDataSetChanged();
        initPagerView(body.getPages(), body.getCurrent());
        // Unlike returnPlanDay, this always shows the list, even when there are no records.
        llNoData.setVisibility(View.GONE);
        rlvClass.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnPlan() {
        // After a successful add, reloads the month marks and page 1 of the selected day's plan
        // (type 0).
        showShortToast("加入计划成功");
        getPlanDate(selectYear, selectMonth);
        getPlanDay(selectYear, selectMonth, selectDay, 0, 1);
    }

    @Override
    public void returnMonthPlanDate(List<String> body) {
        try {
            initCalendarView(body);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void returnPlanDay(PageInforBean<ClassRecordsBean> body) {
        // TYPE_VIEW 1 fills the plan list; any other value, including 3, fills recommendList.
        int current = body.getCurrent();
        if (TYPE_VIEW == 1) {
            mDatass.clear();
            mDatass.addAll(body.getRecords());
            adapter.notifyDataSetChanged();
        } else {
            recommendList.clear();
            recommendList.addAll(body.getRecords());
            recommendAdapter.notifyDataSetChanged();
        }
        // The empty view shows only when page 1 reports a total of 0.
        if (current == 1 && body.getTotal() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rlvClass.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            rlvClass.setVisibility(View.VISIBLE);
        }
        initPagerView(body.getPages(), body.getCurrent());

    }


    @Override
    public void returnClassInfo(List<BaseConditionInfor> body) {
        // Appends, so each call adds to the options already held.
        this.body.addAll(body);
    }

    @Override
    public void returnCancle() {
        // Clears the ids just cancelled, then reloads the marks and page 1 of the day's plan.
        showShortToast("取消计划成功");
        deletList.clear();
        getPlanDate(selectYear, selectMonth);
        getPlanDay(selectYear, selectMonth, selectDay, 0, 1);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // After an arrow scroll, refreshes the header and month marks for the newly shown month.
        if (isUpdate) {
            tvData.setText(getString(R.string.study_play_date, String.valueOf(calendar.getYear()),
                    String.valueOf(calendar.getMonth())));
            getPlanDate(calendar.getYear(), calendar.getMonth());
            isUpdate = false;
        }
        selectYear = calendar.getYear();
        selectMonth = calendar.getMonth();
        selectDay = calendar.getDay();
        // Loads page 1 of the day for the current tab; in mode 3 a date change loads nothing.
        if (TYPE_VIEW == 1) {
            getPlanDay(selectYear, selectMonth, selectDay, 0, 1);
        } else if (TYPE_VIEW == 2) {
            getPlanDay(selectYear, selectMonth, selectDay, 1, 1);
        }

    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * pager is the total page count and the parameter pagers is the current page, which shadows
     * the field. Three pages give labels "1","2","3". The first call creates the strip and its
     * click listener. Later calls mark current - 1 as selected, since positions are 0-based, e.g.
     * page 2 selects position 1.
     */
    private void initPagerView(int pager, int pagers) {
        this.pagers.clear();
        for (int i = 0; i < pager; i++) {
            this.pagers.add(i + 1 + "");
        }
        if (pagerAdapter == null) {
            pagerAdapter = new PagerPlanAdapter(this, this.pagers);
            ScrollSpeedLinearLayoutManger manger = new ScrollSpeedLinearLayoutManger(this,
                    LinearLayoutManager.HORIZONTAL, false);
            rlvViewPage.setHasFixedSize(true);
            rlvViewPage.setNestedScrollingEnabled(false);
            rlvViewPage.setLayoutManager(manger);
            rlvViewPage.setAdapter(pagerAdapter);
            pagerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object itemData, int position) {
                    // The label is parsed back to a page number and routed by the mode: 1 and 2
                    // reload the day, 3 repeats the filter search.
                    pagerAdapter.setSelectItem(position);
                    if (TYPE_VIEW == 1) {
                        getPlanDay(selectYear, selectMonth, selectDay, 0,
                                Integer.parseInt(pagerAdapter.get(position)));
                    } else if (TYPE_VIEW == 2) {
                        getPlanDay(selectYear, selectMonth, selectDay, 1,
                                Integer.parseInt(pagerAdapter.get(position)));
                    } else {
                        getSelectData(Integer.parseInt(pagerAdapter.get(position)));
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object itemData, int position) {
                    return false;
                }
            });
        } else {
            pagerAdapter.setSelectItem(pagers - 1);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void init() {
        // All three adapters share rlvClass with one vertical layout manager; the plan adapter is
        // shown first.
        rlvClass.setLayoutManager(getLinearManer());
        initPlanAdapter();
        initAddPlanAdapter();
        initRecommendAdapter();
        rlvClass.setAdapter(adapter);
    }

    private void initPlanAdapter() {
        mDatass = new ArrayList<>();
        deletList = new ArrayList<>();
        adapter = new StudyPlanClassAdapter(this, R.layout.item_plan_detail_view,
                mDatass);
        // Removes the row from the list and keeps its id so save can cancel it.
        adapter.setDeteListener(new StudyPlanClassAdapter.DetelListener() {
            @Override
            public void delete(int info) {
                ClassRecordsBean bean = adapter.get(info);
                adapter.remove(bean);
                deletList.add(bean.getId());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object itemData, int position) {
                // A click that AntiShake.check flags is ignored, so a fast repeat does not open
                // playback twice.
                if (AntiShake.check(view))
                    return;
                play(adapter.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object itemData, int position) {
                return false;
            }
        });
    }

    private void updatePlanView(String pager) {
        // Drops the old rows and pending deletes, puts the plan adapter back on rlvClass and
        // requests the given page.
        mDatass.clear();
        deletList.clear();
        rlvClass.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getPlanDay(selectYear, selectMonth, selectDay, 0, Integer.parseInt(pager));
    }

    private void initAddPlanAdapter() {
        mPlanList = new ArrayList<>();
        addList.clear();
        addPlanAdapter = new StudyAddPlanAdapter(this,
                R.layout.item_addplan_detail_view, mPlanList);
        addPlanAdapter.setListener(new StudyAddPlanAdapter.ListenPlan() {
            @Override
            public void add(int info) {
                addPlanAdapter.get(info).setIsPlan(1);
                addList.add(addPlanAdapter.get(info).getCourseId());
                addPlanAdapter.notifyDataSetChanged();
            }

            @Override
            public void cancle(int info) {

            }
        });
        addPlanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object itemData, int position) {
                if (AntiShake.check(view))
                    return;
                play(addPlanAdapter.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object itemData, int position) {
                return false;
            }
        });
    }

    private void updateAddPlanView(String pager) {
        // Empties the search list and chosen ids, shows the add-plan adapter and runs the filter
        // search for the page.
        mPlanList.clear();
        addList.clear();
        rlvClass.setAdapter(addPlanAdapter);
        addPlanAdapter.notifyDataSetChanged();
        getSelectData(Integer.parseInt(pager));
    }

    private void initRecommendAdapter() {
        recommendList = new ArrayList<>();
        addList.clear();
        recommendAdapter = new StudyRecommendAdapter(this,
                R.layout.item_plan_detail_view, recommendList);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object itemData, int position) {
                if (AntiShake.check(view))
                    return;
                play(recommendAdapter.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object itemData, int position) {
                return false;
            }
        });
    }

    private void updateRecommendUi(String pager) {
        // Empties the recommendations and chosen ids, shows the recommend adapter and requests
        // type 1 for the selected day.
        recommendList.clear();
        addList.clear();
        rlvClass.setAdapter(recommendAdapter);
        recommendAdapter.notifyDataSetChanged();
        getPlanDay(selectYear, selectMonth, selectDay, 1, Integer.parseInt(pager));
    }

    /**
     * Zero-pads month and day; a day of 0 or less leaves the day out. For example 2024, 3, 5 gives
     * "2024-03-05" and 2024, 11, 0 gives "2024-11".
     */
    private String getDate(int year, int month, int day) {
        String date;
        if (10 > month) {
            date = year + "-0" + month;
        } else {
            date = year + "-" + month;
        }
        if (10 > day && day > 0) {
            date += "-0" + day;
        } else if (day > 9) {
            date += "-" + day;
        }
        return date;
    }

    //打开筛选框
    private void show() {
        // A confirmed filter switches to mode 3, loads page 1 of matching classes and swaps the
        // toolbar for the "保存计划" save button.
        dialog.showDialog(body, new ScreenDialog.SelectListen() {
            @Override
            public void selectInfo(BaseConditionInfor team, BaseConditionInfor type, BaseConditionInfor classs, BaseConditionInfor teacher) {
                selceTeam = team;
                selecClassType = type;
                selecClassInfo = classs;
                selecTeacher = teacher;
                TYPE_VIEW = 3;
                updateAddPlanView("1");
                llView.setVisibility(View.GONE);
                llTip.setVisibility(View.GONE);
                tvSelect.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
                tvSave.setText("保存计划");
                addList.clear();
            }
        });
    }

    private void getSelectData(int pages) {
        // Each unset filter is sent as a null id; the fifth argument is always null.
        Integer teamId = selceTeam == null ? null : selceTeam.getId();
        Integer classTypeId = selecClassType == null ? null : selecClassType.getId();
        Integer classIds = selecClassInfo == null ? null : selecClassInfo.getId();
        Integer teacherId = selecTeacher == null ? null : selecTeacher.getId();
        mPresenter.getClassDetailInfo(teamId, classTypeId, classIds, teacherId, null, pages);
    }

    /**
     * 获取竖向滚动的线性布局管理器
     */
    private ScrollSpeedLinearLayoutManger getLinearManer() {
        return new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 开始播放
     */
    private void play(ClassRecordsBean info) {
        // Copies id into courseId before the bean goes to ClassTypeDetailActivity for playback.
        info.setCourseId(info.getId());
        ClassTypeDetailActivity.goPlayCourseVideo(mContext, info);
    }

}
