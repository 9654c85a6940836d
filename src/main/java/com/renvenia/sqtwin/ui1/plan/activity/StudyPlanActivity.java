/*
 * Shows a month calendar that marks days with study plans, and lists courses for the selected day:
 * planned courses, recommended courses, or courses found through a filter dialog that can be added
 * to the plan. Selecting a day stores it and asks the presenter for a page of that day's records.
 * Results come back through the return callbacks, which refill the list behind the adapter
 * currently on rlvClass and rebuild the page-number strip. TYPE_VIEW decides which list, member
 * category and request a day tap or page tap uses, and the tab, edit and delete buttons switch it.
 * Delete mode collects plan ids in deletList and add mode collects course ids in addList. tvSave
 * sends the batch, and returnCancle or returnPlan then reload the month marks and the day.
 */
package com.renvenia.sqtwin.ui1.plan.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.plan.adapter.PagerPlanAdapter;
import com.renvenia.sqtwin.ui1.plan.adapter.StudyAddPlanAdapter;
import com.renvenia.sqtwin.ui1.plan.adapter.StudyPlanClassAdapter;
import com.renvenia.sqtwin.ui1.plan.adapter.StudyRecommendAdapter;
import com.renvenia.sqtwin.ui1.plan.contract.StudyPlanContract;
import com.renvenia.sqtwin.ui1.plan.model.StudyPlanModel;
import com.renvenia.sqtwin.ui1.plan.presenter.StudyPlanPresenter;
import com.renvenia.sqtwin.ui1.plan.utils.ScreenDialog;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.ScrollSpeedLinearLayoutManger;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyPlanActivity extends BasePGActivity<StudyPlanPresenter, StudyPlanModel> implements StudyPlanContract.View, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.cdv)
    CalendarView cdv;
    @BindView(R.id.rlvViewPage)
    RecyclerViewTV rlvViewPage;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivGo)
    ImageView ivGo;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.ivEdite)
    ImageView ivEdite;
    @BindView(R.id.ivDetel)
    ImageView ivDetel;
    @BindView(R.id.rlvClass)
    RecyclerViewTV rlvClass;
    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.tvNow)
    TextView tvNow;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llTip)
    LinearLayout llTip;
    @BindView(R.id.llView)
    LinearLayout llView;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * Set by the month arrows so the next onCalendarSelect call also refreshes the header text and
     * the month's plan marks, then reset there.
     */
    private boolean isUpdate = false;
    private List<String> pagers;
    private PagerPlanAdapter pagerAdapter;
    private SharedPreferences mSp;
    private int typeId;
    private ArrayList<ClassRecordsBean> mDatass;
    private StudyPlanClassAdapter adapter;
    private StudyRecommendAdapter recommendAdapter;
    private ArrayList<ClassRecordsBean>  recommendList;
    /**
     * Chooses the tvSave branch: true after ivDetel sends the collected deletions, false after
     * ivEdite adds the collected courses.
     */
    private boolean isDetel = false;
    /**
     * Read at click and callback time, so switching tabs changes what later day taps, page taps
     * and returnPlanDay results do.
     */
    private int TYPE_VIEW=1;//1是计划2是推荐3是添加计划
    private RecyclerViewBridge mRecyclerViewBridge;
    private View oldView;
    private ScreenDialog dialog;
    /**
     * Filter choices for the dialog, filled by returnClassInfo from the getScreenInfo request made
     * in initView.
     */
    private List<BaseConditionInfor> body;
    private BaseConditionInfor selceTeam;
    private BaseConditionInfor selecClassType;
    private BaseConditionInfor selecClassInfo;
    private BaseConditionInfor selecTeacher;
    private StudyAddPlanAdapter addPlanAdapter;
    private ArrayList<ClassRecordsBean> mPlanList;
    /**
     * Plan ids removed in delete mode and not yet sent; cleared after sending and whenever the
     * plan tab reloads.
     */
    private ArrayList<Integer> deletList;
    /**
     * Course ids picked in add mode; the add, recommend and filter paths clear it before a new
     * selection starts.
     */
    private ArrayList<Integer> addList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_plan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The theme id chosen under setTheme (default 1) picks the background drawn on llBg.
        mSp = getSharedPreferences("config", MODE_PRIVATE);
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so a theme changed in another screen shows when the user
        // returns.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(this);
        cdv.setFocusable(false);
        cdv.setOnCalendarSelectListener(this);
        cdv.setOnYearChangeListener(this);
        // Limits the calendar view to the current month's days.
        cdv.setOnlyCurrentMode();
        ivBack.setOnClickListener(this);
        ivGo.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivEdite.setOnClickListener(this);
        ivDetel.setOnClickListener(this);
        tvNow.setOnClickListener(this);
        tvRecommend.setOnClickListener(this);
        // Header starts on the calendar's current year and month; later month changes update it in
        // onCalendarSelect.
        tvData.setText(getString(R.string.study_play_date, String.valueOf(cdv.getCurYear()), String.valueOf(cdv.getCurMonth())));
        pagers = new ArrayList<>();
        dialog=new ScreenDialog(this);
        body=new ArrayList<>();
        // body and addList must exist before init(), because the add and recommend adapter setup
        // calls addList.clear() and would throw on null.
        addList=new ArrayList<>();
        init();
        // Loads the marks for the current month and the filter options; the day list is loaded
        // once a day is selected.
        getPlanDate(cdv.getCurYear(),cdv.getCurMonth());
        mPresenter.getScreenInfo();
    }


    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void showErrorTip(String title, String message) {

    }

    @Override
    public void stopLoading(String message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivBack:
                // The scroll changes the selected month, and the flag makes the following
                // selection callback reload that month's marks.
                isUpdate = true;
                cdv.scrollToPre();
                break;
            case R.id.ivGo:
                isUpdate = true;
                cdv.scrollToNext();
                break;
            case R.id.tvNow:
                // Highlights the active tab and greys the other, then reloads page 1 with member
                // category 0 and shows the edit and delete buttons.
                tvRecommend.setTextColor(Color.parseColor("#ff999999"));
                tvNow.setTextColor(Color.parseColor("#FFFF0000"));
                TYPE_VIEW=1;
                updatePlanView("1");
                ivDetel.setVisibility(View.VISIBLE);
                ivEdite.setVisibility(View.VISIBLE);
                break;
            case R.id.tvRecommend:
                // Recommend tab: page 1 is loaded with member category 1, and edit and delete are
                // hidden because they only work on the plan list.
                tvRecommend.setTextColor(Color.parseColor("#FFFF0000"));
                tvNow.setTextColor(Color.parseColor("#ff999999"));
                TYPE_VIEW=2;
                updateRecommendUi("1");
                ivDetel.setVisibility(View.GONE);
                ivEdite.setVisibility(View.GONE);
                break;
            case R.id.ivDetel:
                // Enters delete mode: the normal controls hide, the save button appears and the
                // plan adapter's show flag is turned on.
                llView.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                tvSave.setText("保存");
                adapter.setShow(true);
                isDetel=true;
                break;
            case R.id.ivEdite:
               // Clearing the flag makes the next tvSave run the add branch once the dialog has
               // produced a selection.
               isDetel=false;
                show();
                break;
            case R.id.tvSave:
                // Delete branch: restores the normal controls and turns the adapter's show flag
                // off before sending the batch.
                if (isDetel){
                    llView.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.GONE);
                    adapter.setShow(false);
                    // Sends every id removed through the delete listener since deletList was last
                    // cleared. The rows already vanished from the screen when tapped.
                    mPresenter.canclePlan(new ArrayList<>(deletList),getDate(selectYear,selectMonth,selectDay),0);
                    deletList.clear();
                }else {
                    // Add branch: restores the controls, and onClick(tvNow) switches back to the
                    // plan tab (TYPE_VIEW 1) and reloads the day. The picked ids are sent only
                    // when a team was chosen in the dialog and at least one course was added.
                    llView.setVisibility(View.VISIBLE);
                    llTip.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.GONE);
                    tvSelect.setVisibility(View.GONE);
                    onClick(tvNow);
                    if (selceTeam!=null && addList.size()>0){
                        mPresenter.addPlans(addList,getDate(selectYear,selectMonth,selectDay),0);
                    }

                }
                break;
        }
    }

    /**
     * 查询本月份日期
     */
    private void  getPlanDate(int year,int month){
        // Day 0 makes getDate return only year and month, which is the key for the month query.
        String data = getDate(year, month, 0);
        mPresenter.getMonthPlanDate(data);
    }
    /**
     * 查询本天计划
     */
    private void  getPlanDay(int year,int month,int day,int memberCategory,int page){
        // memberCategory is 0 for the plan tab and 1 for the recommend tab; page is 1-based.
        String data = getDate(year, month, day);
        mPresenter.getPlanDay(data,memberCategory,page);
    }
    @Override
    public void onYearChange(int year) {

    }

    /**
     * 初始化日历
     * @param list
     */
    private void initCalendarView(List<String> list) throws ParseException {
        // Each plan date becomes a marked day. The key is the marked Calendar's toString(), so a
        // date that appears twice overwrites its own entry.
        Map<String, Calendar> map = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (String string : list) {
            java.util.Calendar instance = java.util.Calendar.getInstance();
            // Dates must be yyyy-MM-dd. A date that fails to parse throws before setSchemeDate, so
            // none of the month's marks are applied.
            Date parse = sdf.parse(string);
            instance.setTime(parse);
            int year = instance.get(java.util.Calendar.YEAR);
            // java.util.Calendar months start at 0, so 1 is added to match the 1-based months used
            // everywhere else here.
            int month = instance.get(java.util.Calendar.MONTH) + 1;
            int day = instance.get(java.util.Calendar.DAY_OF_MONTH);
            map.put(getSchemeCalendar(year, month, day, 0xFF40db25, "事").toString(), getSchemeCalendar(year, month, day, 0xFF40db25, "事"));
        }
        cdv.setSchemeDate(map);
    }

    /**
     * Builds one marked day with the given color and text, plus one empty scheme and two fixed
     * extra scheme entries.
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
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * 获取指定的班级计划
     * @param infor
     */
    @Override
    public void returnClassDetailInfo(PageInforBean<ClassRecordsBean> infor) {
        // Replaces the filtered course list with the returned page. The empty view is hidden even
        // when the page has no records.
        mPlanList.clear();
        mPlanList.addAll(infor.getRecords());
        addPlanAdapter.notifyDataSetChanged();
        initPagerView(infor.getPages(),infor.getCurrent());
        llNoData.setVisibility(View.GONE);
        rlvClass.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnPlan() {
        // After adding, reloads the month marks and page 1 of the selected day's plans so the new
        // courses appear.
        showShortToast("加入计划成功");
        getPlanDate(selectYear,selectMonth);
        getPlanDay(selectYear,selectMonth,selectDay,0,1);
    }

    /**
     * 获取当前月份的所有计划
     * @param infor
     */
    @Override
    public void  returnMonthPlanDate(List<String> infor){
        try {
            // A parse failure is only printed, leaving the calendar marks from the earlier load in
            // place.
            initCalendarView(infor);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取本天所有计划
     * @param list
     */
    @Override
    public void  returnPlanDay(PageInforBean<ClassRecordsBean> list){

          int current = list.getCurrent();
          // A result goes to the plan list only on the plan tab; in any other mode it fills the
          // recommend list.
          if (TYPE_VIEW==1){
              mDatass.clear();
              mDatass.addAll(list.getRecords());
              adapter.notifyDataSetChanged();
          }else {
              recommendList.clear();
              recommendList.addAll(list.getRecords());
              recommendAdapter.notifyDataSetChanged();
          }

        // The empty view is shown only when page 1 reports a total of 0; any later page always
        // shows the list.
        if (current==1){
            if (list.getTotal()==0) {
                llNoData.setVisibility(View.VISIBLE);
                rlvClass.setVisibility(View.GONE);
            }else {
                llNoData.setVisibility(View.GONE);
                rlvClass.setVisibility(View.VISIBLE);
            }
        }else {
            llNoData.setVisibility(View.GONE);
            rlvClass.setVisibility(View.VISIBLE);
        }

        initPagerView(list.getPages(),list.getCurrent());
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The header and month marks reload only after an arrow tap; a normal day tap keeps the
        // current month data.
        if (isUpdate) {
            tvData.setText(getString(R.string.study_play_date, String.valueOf(calendar.getYear()), String.valueOf(calendar.getMonth())));
            getPlanDate(calendar.getYear(),calendar.getMonth());
            isUpdate = false;
        }
        selectYear = calendar.getYear();
        selectMonth = calendar.getMonth();
        selectDay = calendar.getDay();
        // In add mode (TYPE_VIEW 3) a day tap only stores the date and fetches nothing, because
        // that list depends on the filter.
        if (TYPE_VIEW==1) {
            getPlanDay(selectYear, selectMonth, selectDay, 0, 1);
        }else if (TYPE_VIEW==2){
            getPlanDay(selectYear, selectMonth, selectDay, 1, 1);
        }
    }

    /**
     * 分页器
     * @param num 总数
     * @param current 当前页
     */
    private void initPagerView(int num, int current) {
        pagers.clear();
        for (int i = 0; i < num; i++) {
            pagers.add(i+1+"");
        }
        if (pagerAdapter == null) {
            pagerAdapter = new PagerPlanAdapter(this, pagers);
            ScrollSpeedLinearLayoutManger linearLayoutManager = new ScrollSpeedLinearLayoutManger(this, ScrollSpeedLinearLayoutManger.HORIZONTAL, false);
            rlvViewPage.setHasFixedSize(true);
            rlvViewPage.setNestedScrollingEnabled(false);
            rlvViewPage.setLayoutManager(linearLayoutManager);
            rlvViewPage.setAdapter(pagerAdapter);
            pagerAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // The label text is the page number, and TYPE_VIEW at tap time picks the
                    // request: day plans, day recommendations or the filtered course search.
                    pagerAdapter.setSelectItem(position);
                    if (TYPE_VIEW==1){
                        getPlanDay(selectYear, selectMonth,selectDay, 0, Integer.parseInt(pagerAdapter.get(position)));
                    }else if (TYPE_VIEW==2){
                        getPlanDay(selectYear, selectMonth,selectDay, 1, Integer.parseInt(pagerAdapter.get(position)));
                    }else {
                        getSelectData(Integer.parseInt(pagerAdapter.get(position)));
                    }

                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        } else {
            pagerAdapter.setSelectItem(current - 1);
            pagerAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 初始化数据操作
     */
    private void init() {
        // The plan adapter goes on rlvClass first; the tabs and the dialog later swap the adapter
        // on the same view.
        rlvClass.setLayoutManager(getLinearManer());;
        //初始化计划列表
        initPlanAdapter();
        //初始化添加计划列表
        initAddPlanAdapter();
        //初始化推荐列表
        initRecommendAdapter();
        rlvClass.setAdapter(adapter);
    }
    /**
     * 初始化计划列表
     */
    private void initPlanAdapter() {
        mDatass = new ArrayList<>();
        deletList = new ArrayList<>();
        adapter=new StudyPlanClassAdapter(this, R.layout.item_plan_detail_view, mDatass);
        adapter.setDeteListener(new StudyPlanClassAdapter.DetelListener() {
            @Override
            public void delete(int position) {
                //删除点击
                ClassRecordsBean remove = adapter.get(position);
                adapter.remove(remove);
                deletList.add(remove.getId());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // AntiShake.check returning true drops the tap, so quick repeated taps do not send
                // several play requests.
                if (AntiShake.check(view)) return;
                //播放视频
                ClassRecordsBean classRecordsBean = adapter.get(position);
                // Plan rows play by the record's getId(), while recommend rows use getCourseId().
                play(classRecordsBean.getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }
    /**
     * Clears stale rows and drops pending deletions before swapping the plan adapter back in and
     * requesting the page.
     */
    private void updatePlanView(String page){
        mDatass.clear();
        deletList.clear();
        rlvClass.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getPlanDay(selectYear, selectMonth,selectDay, 0,Integer.parseInt(page));
    }
    private void initAddPlanAdapter(){
        mPlanList = new ArrayList<>();
        addList.clear();
        addPlanAdapter=new StudyAddPlanAdapter(this,R.layout.item_addplan_detail_view, mPlanList);
        addPlanAdapter.setListener(new StudyAddPlanAdapter.ListenPlan() {
            @Override
            public void add(int position) {
                // Marks the row as planned for its display and records its course id. Tapping the
                // same row again appends the id a second time.
                addPlanAdapter.get(position).setIsPlan(1);
                addList.add(addPlanAdapter.get(position).getCourseId());
                addPlanAdapter.notifyDataSetChanged();
            }

            @Override
            public void cancle(int position) {

            }
        });
        addPlanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                        if (AntiShake.check(view)) return;
                ClassRecordsBean classRecordsBean = addPlanAdapter.get(position);
                play(classRecordsBean.getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Puts the filtered course adapter on rlvClass with an empty list, then requests the page from
     * the current dialog selection.
     */
    private void updateAddPlanView(String page){
        mPlanList.clear();
        addList.clear();
        rlvClass.setAdapter(addPlanAdapter);
        addPlanAdapter.notifyDataSetChanged();
        getSelectData(Integer.parseInt(page));
    }


    private void  initRecommendAdapter(){
        recommendList = new ArrayList<>();
        addList.clear();
        recommendAdapter=new StudyRecommendAdapter(this,R.layout.item_plan_detail_view, recommendList);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (AntiShake.check(view)) return;
                ClassRecordsBean classRecordsBean = recommendAdapter.get(position);
                play(classRecordsBean.getCourseId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Also empties addList, so ids picked before switching to recommendations are not saved later.
     */
    private void  updateRecommendUi(String page){
        recommendList.clear();
        addList.clear();
        rlvClass.setAdapter(recommendAdapter);
        recommendAdapter.notifyDataSetChanged();
        getPlanDay(selectYear, selectMonth, selectDay, 1,Integer.parseInt(page));
    }
    /**
     * 拼接日期，日为0时只返回年月
     */
    private String getDate(int selectYear, int selectMonth, int selectDay){
        String data=null;
        if (10 > selectMonth) {
           data = selectYear + "-" + "0" + selectMonth;
        }else {
           data = selectYear + "-" + selectMonth;
        }
        if (10 > selectDay && selectDay>0) {
            data+="-"+"0"+selectDay;
        }else if (selectDay>9) {
            data+="-"+selectDay;
        }
     return data;
    }

    private void show() {
        // The dialog is filled from body, so it only offers choices if returnClassInfo ran
        // earlier.
        dialog.showDialog(body, new ScreenDialog.SelectListen() {
            @Override
            public void selectInfo(BaseConditionInfor team, BaseConditionInfor classType, BaseConditionInfor classInfo, BaseConditionInfor teacher) {
                // Stores the four choices, any of which may be null, for getSelectData and for the
                // team check on save.
                selceTeam = team;
                selecClassType = classType;
                selecClassInfo = classInfo;
                selecTeacher = teacher;
                // Enters add mode: loads page 1 of matching courses, hides the normal controls and
                // shows the save button and selection view.
                TYPE_VIEW=3;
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
    private void getSelectData(int page){
        // Each filter left unchosen is sent as null. The fifth argument is always null here.
        Integer farmTeamId =null;
        Integer classTypeId =null;
        Integer trainClassId =null;
        Integer coachId =null ;
        if (selceTeam!=null){
            farmTeamId=selceTeam.getId();
        }
        if (selecClassType!=null){
            classTypeId=selecClassType.getId();
        }
        if (selecClassInfo!=null){
            trainClassId=selecClassInfo.getId();
        }
        if (selecTeacher!=null){
            coachId=selecTeacher.getId();
        }
        mPresenter.getClassDetailInfo(farmTeamId,classTypeId,trainClassId,coachId,null, page);
    }

    @Override
    public void returnClassInfo(List<BaseConditionInfor>classInfor){
        // Appends rather than replaces, so a second result would add its entries after the first.
        body.addAll(classInfor);
    }
    private ScrollSpeedLinearLayoutManger getLinearManer() {
        return new ScrollSpeedLinearLayoutManger(this, ScrollSpeedLinearLayoutManger.VERTICAL, false);
    }
    private void play(Integer courseId){
        mPresenter.getPlayRequest(courseId);
    }

    @Override
    public void returnCancle() {
        // Reloads the month marks, since a day may have lost its last plan, and page 1 of the
        // selected day's plans.
        showShortToast("取消计划成功");
        //默认查询当前月所有计划
        getPlanDate(selectYear,selectMonth);
        getPlanDay(selectYear,selectMonth,selectDay,0,1);
    }

}
