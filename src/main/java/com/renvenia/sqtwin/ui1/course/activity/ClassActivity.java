/*
 * Shows a filterable, paged grid of courses for one course type on a TV screen. The launcher
 * passes a title and a type id, and initView builds the condition panel, wires the grid and asks
 * the presenter for the filter conditions. returnClassConditionInfo installs those conditions into
 * the condition view. Each filter change or load-more sends the current filter map and a page
 * number to getClassDetailInfo, and returnClassDetailInfo replaces or appends records and rebuilds
 * the page-number strip. The hashMap and body fields carry the active filter and the last page
 * between these calls, while two expandable layouts swap between the condition panel and a result
 * summary.
 */
package com.renvenia.sqtwin.ui1.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.adapter.ClassPagerAdapter;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.course.adapter.ClassViewAdapter;
import com.renvenia.sqtwin.ui1.course.contract.ClassContract;
import com.renvenia.sqtwin.ui1.course.model.ClassModel;
import com.renvenia.sqtwin.ui1.course.presenter.ClassPresenter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.utils.TimeDialogUtil;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.dialog.TipDialog;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.open.androidtvwidget.scrollview.HeaderScrollView;
import com.open.androidtvwidget.view.conditionview.ClassConditionView;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassInstructionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ClassActivity extends BasePGActivity<ClassPresenter, ClassModel>
        implements ClassContract.View {

    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlvView)
    RecyclerViewTV2 rlvView;
    @BindView(R.id.rlvPager)
    RecyclerViewTV rlvPager;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.classConditionView)
    ClassConditionView classConditionView;
    @BindView(R.id.headerSV)
    HeaderScrollView headerSV;
    @BindView(R.id.expandable_layout_result)
    ExpandableLayout expandableLayoutResult;
    @BindView(R.id.expandable_layout_condition)
    ExpandableLayout expandableLayoutCondition;
    @BindView(R.id.rlvResult)
    RecyclerViewTV rlvResult;
    @BindView(R.id.llExpanded)
    LinearLayout llExpanded;

    /**
     * Theme index read from the "config" preferences under "setTheme" (default 1) and passed to
     * UpdateBgUtil; it is separate from the course type held in classTypeId.
     */
    private int typeId;
    private ClassPagerAdapter pagerAdapter;
    /**
     * Page numbers 1..pages shown in rlvPager; initPagerView clears and refills it on every page
     * response.
     */
    private ArrayList<Integer> pagerList = new ArrayList<>();
    private ClassViewAdapter recommendAdapter;
    /**
     * Backing list shared with recommendAdapter: cleared when page 1 arrives and appended for
     * later pages, so it holds every page loaded so far.
     */
    private ArrayList<ClassRecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Last page response; null until the first one arrives, and onLoadMoreItems does nothing while
     * it is null.
     */
    private PageInforBean<ClassRecordsBean> body;
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_CLASS_TYPEID = "extra_class_typeid";
    /**
     * Current filter parameters: seeded with "classType" in initView, then replaced by the map the
     * condition view hands back on each change and reused for load-more.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private int classTypeId;
    /**
     * Record whose add-plan dialog was opened last; returnPlan marks this record as planned.
     */
    private ClassRecordsBean classRecordBean;
    private SharedPreferences mSp;

    /**
     * The type id is read back in initView with -1 as the default when the extra is absent.
     */
    public static void start(Activity context, String typeName, int typeId) {
        Intent intent = new Intent(context, ClassActivity.class);
        intent.putExtra(EXTRA_TITLE, typeName);
        intent.putExtra(EXTRA_CLASS_TYPEID, typeId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mSp = getSharedPreferences("config", Context.MODE_PRIVATE);
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the preference on resume applies a theme changed elsewhere when the user
        // returns to this screen.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    public void initPresenter() {
        // Connects this view and the model to the presenter that initView and the listeners call.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Without the extra this is -1, and that value still goes into hashMap and
        // getClassCondition.
        classTypeId = getIntent().getIntExtra(EXTRA_CLASS_TYPEID, -1);

        tvTitle.setText(title);
        // Seeds the filter map so that every detail request carries the course type.
        hashMap.put("classType", classTypeId);

        // The close button collapses the condition panel and expands the result summary; a click
        // in rlvResult reopens the conditions through expandedResultView.
        classConditionView
                .initModel(GlobalContent.CLASS_CONDITION.CONDITION_MODEL_NORMAL_PG, GlobalContent.CLASS_CONDITION.CONDITION_PARAM_NORMAL_PG)
                .buildRootResource(R.layout.layout_condition_view, R.layout.item_conditionstruct_view, R.id.rvCondition)
                .buildItemResource(R.layout.item_detail_text, R.drawable.shape_bg_txt)
                .buildExpandableResource(R.id.llClose, () -> {
                    expandableLayoutCondition.collapse();
                    expandableLayoutResult.expand();
                }, rlvResult, view -> expandedResultView( view))
                .buildView("100");
        classConditionView.setPUGAOCLASS(true);
        initData();
        // The answer arrives in returnClassConditionInfo, which installs the conditions and the
        // filter callback.
        mPresenter.getClassCondition(classTypeId);
    }

    private void initData() {
        // The header scroll view treats the course grid as its inner scrollable container.
        headerSV.setCurrentScrollableContainer(() -> rlvView);

        headerSV.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY,int maxY) {
                Log.i("onScroll","currentY:" +scrollY +" maxY:" +maxY);
                // At scrollY 0 nothing changes; when scrollY equals maxY (for example 300 of 300)
                // the result summary expands, and at any smaller nonzero value (for example 120)
                // it collapses.
                if(scrollY !=0){
                    if(scrollY == maxY){
                        ClassActivity.this.expandableLayoutResult.expand();
                    } else if (scrollY < maxY) {
                        ClassActivity.this.expandableLayoutResult.collapse();
                    }
                }
            }
        });

        llExpanded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedResultView( v);
            }
        });

        initClassView();


        ivLeft.setOnClickListener(view -> finish());
        // The reply goes to returnClassInstructionInfor, which opens ClassInfoActivity.
        ivRight.setOnClickListener(view -> mPresenter.getClassInfoDetail(ClassActivity.this.classTypeId));

    }

    private void expandedResultView(View v) {
        // When AntiShake.check returns true, the tap is treated as a repeat and ignored.
        if(AntiShake.check(v)){
            return;
        }
        this.expandableLayoutCondition.expand();
        this.expandableLayoutResult.collapse();
        // Scrolls the grid and the header back to the top so the reopened condition panel is in
        // view.
        this.rlvView.smoothScrollToPosition(0);
        this.headerSV.scrollTo(0,0);

    }

    @Override
    public void returnClassConditionInfo(List<BaseConditionInfor> conditionInfor) {
        // Each change stores the new parameter map first, so a later load-more reuses it, and then
        // requests the given page.
        classConditionView.setDataSource(conditionInfor, hashMap, (page, params) -> {
            hashMap = params;
            getClassData(params, page);
        });
    }

    @Override
    public void returnFreeClassCondition(List<BaseConditionInfor> conditionInfor) {

    }

    @Override
    public void returnClassInstructionInfor(ClassInstructionInfor infoBean) {
        Intent intent = new Intent(this, ClassInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Info", infoBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void returnClassDetailInfo(PageInforBean<ClassRecordsBean> body) {
        this.body = body;
        int pages = body.getPages();//总分页数
        int current = body.getCurrent();//当前页数
        if (current == 1) {
            recordsBeans.clear();
        }
        recordsBeans.addAll(body.getRecords());
        recommendAdapter.notifyDataSetChanged();

        // Rebuilds the page strip for the new total and highlights the page that just arrived.
        initPagerView(pages, current);
        // Ends the load-more state so the grid can trigger the next page.
        rlvView.setOnLoadMoreComplete();
    }

    @Override
    public void returnPlan() {
        // Marks the record saved in addPlan as planned and redraws the grid to show it.
        classRecordBean.setIsPlan(1);
        recommendAdapter.notifyDataSetChanged();
        showShortToast("加入计划成功");
    }

    @Override
    public void showErrorTip(String flag, String msg) {
        TipDialog.getInstance().showTipDialog(this, msg);
        // A failed page request also ends the load-more state started in onLoadMoreItems.
        rlvView.setOnLoadMoreComplete();
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String msg) {
    }

    private void initClassView() {
        // The adapter reads recordsBeans directly, so every change to that list needs a
        // notifyDataSetChanged.
        recommendAdapter = new ClassViewAdapter(this, R.layout.item_class_view, recordsBeans);
        // Five-column grid; the page arithmetic in onScrollStateChanged works on positions in this
        // layout.
        final GridLayoutManager gridLayoutManager = LayoutManagerHelper.getGridManager(this, 5);
        rlvView.setLayoutManager(gridLayoutManager);
        rlvView.setFocusable(false);
        recommendAdapter.setHasStableIds(true);
        rlvView.setAdapter(recommendAdapter);

        // Whether or not the record already has a plan, this opens the time dialog for the course
        // id and saves the record for returnPlan.
        recommendAdapter.setTimeOnClick(new ClassViewAdapter.TimeOnClick() {
            @Override
            public void addPlan(String str, Integer id, int pos) {
                if (recommendAdapter.get(pos).hasAddedPlan()) {
                    addDialog(id);
                    classRecordBean = recommendAdapter.get(pos);
                } else {
                    addDialog(id);
                    classRecordBean = recommendAdapter.get(pos);
                }
            }
        });

        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if(AntiShake.check(view)){
                    return;
                }
                // Highlights the chosen course, then asks the presenter to play it; false is
                // passed through as is.
                recommendAdapter.setSelectItem(position);
                mPresenter.getPlayRequest(recommendAdapter.get(position).getCourseId(), false);

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        rlvView.setSelected(true);
        rlvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                Log.d("onScrolled", "scrollState==" + scrollState);
                // No pager exists until the first page response has built it.
                if (pagerAdapter == null) return;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastIndex = gridLayoutManager.findLastVisibleItemPosition();
                    // The visible page is found from the last visible position, for example with a
                    // PAGE_SIZE of 20, index 45 gives 45 / 20 = 2, which highlights the button
                    // labelled 3.
                    int currentPager = lastIndex / GlobalContent.CLASS_CONDITION.PAGE_SIZE;
                    Log.d("onScrolled", "lastIndex==" + lastIndex);
                    pagerAdapter.setSelectItem(currentPager);
                }
            }
        });
        rlvView.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // While body is null no page has arrived and nothing happens; when no more pages
                // exist a toast shows and the loading state is ended by hand.
                if (body != null) {
                    if (body.isMore()) {
                        // The next page is the last received page plus one, sent with the filters
                        // now stored in hashMap.
                        int page = body.getCurrent() + 1;
                        getClassData(hashMap, page);
                    } else {
                        showLongToast("没有可加载的课程了");
                        rlvView.setOnLoadMoreComplete();
                    }
                }

            }
        });
    }

    /**
     * Creates the pager adapter and its one-column grid once, then refills the numbers on each
     * call; with pages 3 and nowPage 2 the list becomes [1, 2, 3] and position 1 is selected,
     * because positions start at zero.
     */
    private void initPagerView(int pages, int nowPage) {
        if (pagerAdapter == null) {
            pagerAdapter = new ClassPagerAdapter(this, pagerList);
            rlvPager.setLayoutManager(LayoutManagerHelper.getGridManager(this, 1));
            pagerAdapter.setHasStableIds(true);
            rlvPager.setFocusable(false);
            rlvPager.setAdapter(pagerAdapter);
        }

        pagerList.clear();
        for (int i = 0; i < pages; i++) {
            pagerList.add(i + 1);
        }
        pagerAdapter.setSelectItem(nowPage - 1);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 根据筛选条件请求课程数据
     */
    private void getClassData(HashMap<String, Object> map, int page) {
        // The two false flags are passed to the presenter unchanged.
        mPresenter.getClassDetailInfo(map, page, false, false);
    }

    /**
     * 加入计划
     */
    private void addDialog(Integer id) {
        // The dialog calls onAdd with the chosen time string, which is forwarded to the
        // presenter's addPlan with 0 as the third argument.
        TimeDialogUtil.getInstance().showDialog(this, new TimeDialogUtil.AddPlanListener() {
            @Override
            public void onAdd(String s) {
                updatePlan(id, s);
            }
        });
    }

    private void updatePlan(Integer courseId, String s) {
        mPresenter.addPlan(courseId, s, 0);
    }
}
