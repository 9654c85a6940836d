/*
 * Lists free-trial courses, or audit-test courses when started with the audit extra, in a paged
 * grid filtered by a condition panel. initView configures the condition view, then asks the
 * presenter for the filter conditions. The condition view's callback requests page data with the
 * chosen filter map. Each page response is appended to mDatass (page 1 replaces it) and rebuilds
 * the page indicator. Header scrolling and clicks switch between the expanded condition panel and
 * a collapsed result bar. Load-more asks for the page after the one stored in body, reusing
 * hashMap.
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
import com.renvenia.sqtwin.ui1.course.adapter.StudyFreeAdapter;
import com.renvenia.sqtwin.ui1.course.contract.ClassContract;
import com.renvenia.sqtwin.ui1.course.model.ClassModel;
import com.renvenia.sqtwin.ui1.course.presenter.ClassPresenter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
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

public class StudyFreeClassActivity extends BasePGActivity<ClassPresenter,
        ClassModel> implements ClassContract.View {

    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.tvTitle)
    TextView textview;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlvResult)
    RecyclerViewTV rlvResult;
    @BindView(R.id.rlvView)
    RecyclerViewTV2 rlvView;
    @BindView(R.id.rlvPager)
    RecyclerViewTV rlvPager;
    @BindView(R.id.classConditionView)
    ClassConditionView classConditionView;
    @BindView(R.id.llExpanded)
    LinearLayout llExpanded;
    @BindView(R.id.expandable_layout_result)
    ExpandableLayout expandableLayoutResult;
    @BindView(R.id.headerSV)
    HeaderScrollView headerSV;
    @BindView(R.id.expandable_layout_condition)
    ExpandableLayout expandableLayoutCondition;
    private StudyFreeAdapter recommendAdapter;
    private ClassPagerAdapter pagerAdapter;
    /**
     * Page numbers 1 to pages shown in rlvPager, rebuilt on every page response.
     */
    private ArrayList<Integer> pagerList = new ArrayList();
    /**
     * Records from all loaded pages, shared with recommendAdapter.
     */
    private ArrayList<ClassRecordsBean> mDatass = new ArrayList<>();
    private SharedPreferences mSp;
    private int typeId;
    /**
     * Latest page response. Load-more reads its current page and isMore; while this is null,
     * load-more sends no request.
     */
    private PageInforBean<ClassRecordsBean> body;
    private boolean isAuditRole = false; //旁听
    public static final String EXTRA_AUDITROLE = "extra_auditrole";
    /**
     * Last filter map chosen in the condition view, reused by load-more so that later pages keep
     * the same filters.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();


    /**
     * Only this starter sets the extra; an intent without it leaves isAuditRole at its default of
     * false.
     */
    public static void startWithAuditRole(Activity from) {
        Intent intent = new Intent(from, StudyFreeClassActivity.class);
        intent.putExtra(EXTRA_AUDITROLE, true);
        from.startActivity(intent);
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
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void returnClassConditionInfo(List<BaseConditionInfor> list) {

    }

    @Override
    public void returnPlan() {

    }

    @Override
    public void returnClassInstructionInfor(ClassInstructionInfor classInstructionInfor) {

    }

    @Override
    public void initView() {
        // Read before initData, because initClassView passes the flag into the adapter at
        // construction.
        isAuditRole = getIntent().getBooleanExtra(EXTRA_AUDITROLE, false);
        if (isAuditRole) {
            textview.setText("班型测试");
        } else {
            textview.setText("免费体验");
        }
        // The close button collapses the conditions and expands the result bar, and the result-bar
        // callback goes back to the condition panel.
        classConditionView.initModel(GlobalContent.CLASS_CONDITION.CONDITION_MODEL_FREE_PG, GlobalContent.CLASS_CONDITION.CONDITION_PARAM_FREE_PG)
                .buildRootResource(R.layout.layout_condition_view, R.layout.item_conditionstruct_view, R.id.rvCondition)
                .buildItemResource(R.layout.item_detail_text, R.drawable.shape_bg_txt)
                .buildExpandableResource(R.id.llClose, () -> {
                    expandableLayoutCondition.collapse();
                    expandableLayoutResult.expand();
                }, rlvResult, view -> {
                    expandedResultView(view);
                }).buildView("100");
        // The adapter and listeners must exist before the presenter call, whose results can lead
        // to page responses that use recommendAdapter.
        initData();
        mPresenter.getFreeClassCondition(isAuditRole);

    }

    private void initData() {
        headerSV.setCurrentScrollableContainer(() -> rlvView);
        headerSV.setOnScrollListener(new HeaderScrollView.OnScrollListener() {

            @Override
            public void onScroll(int currentY, int maxY) {
                Log.i("onScroll", "currentY:" + currentY + " maxY:" + maxY);
                // A position of 0 changes nothing. At maxY the result bar expands; anywhere
                // between 0 and maxY it collapses.
                if (currentY == 0) {
                    return;
                }
                if (currentY == maxY) {
                    expandableLayoutResult.expand();
                } else if (currentY < maxY) {
                    expandableLayoutResult.collapse();
                }
            }
        });
        llExpanded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedResultView(v);
            }
        });
        initClassView();
        ivLeft.setOnClickListener(v -> finish());
    }

    private void expandedResultView(View v) {
        // When AntiShake.check returns true for this view, the call is dropped.
        if(AntiShake.check(v)){
            return;
        }
        expandableLayoutCondition.expand();
        expandableLayoutResult.collapse();
        // Scrolls both the list and the header back to the top, so the reopened condition panel is
        // visible.
        rlvView.smoothScrollToPosition(0);
        headerSV.scrollTo(0, 0);
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String msg) {

    }


    @Override
    public void returnFreeClassCondition(List<BaseConditionInfor> classInforBeans) {
        // Hands over the current map. The callback stores the map the view returns before
        // requesting the given page.
        classConditionView.setDataSource(classInforBeans, hashMap, (page, map) -> {
            hashMap = map;
            getClassData(map, page);
        });
    }


    @Override
    public void returnClassDetailInfo(PageInforBean<ClassRecordsBean> body) {
        this.body = body;
        int pages = body.getPages();
        int current = body.getCurrent();
        // Page 1 starts a new query, so old records are dropped; later pages are appended. For
        // example, current 2 of 5 appends, builds five indicator items and selects index 1.
        if (current == 1) {
            mDatass.clear();
        }
        mDatass.addAll(body.getRecords());
        recommendAdapter.notifyDataSetChanged();
        initPagerView(pages, current);
        // Ends the load-more state here and in showErrorTip, so both success and error end it.
        rlvView.setOnLoadMoreComplete();
    }


    @Override
    public void showErrorTip(String title, String errMsg) {
        showLongToast(errMsg);
        rlvView.setOnLoadMoreComplete();
    }

    private void initClassView() {
        recommendAdapter = new StudyFreeAdapter(this, R.layout.item_class_view, mDatass, isAuditRole);
        GridLayoutManager gridLayoutManager = LayoutManagerHelper.getGridManager(this, 5);
        rlvView.setLayoutManager(gridLayoutManager);
        rlvView.setAdapter(recommendAdapter);
        rlvView.setFocusable(false);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if(AntiShake.check(view)){
                    return;
                }
                // The second argument is the inverse of the audit flag.
                mPresenter.getPlayRequest(recommendAdapter.get(position).getCourseId(),!isAuditRole);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        rlvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // pagerAdapter is null until the first page response, so scroll events before that
                // are ignored.
                if (pagerAdapter == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Integer division maps the last visible item to a zero-based page. Positions
                    // below PAGE_SIZE give 0, and a position equal to PAGE_SIZE gives 1.
                    int position = gridLayoutManager.findLastVisibleItemPosition() / GlobalContent.CLASS_CONDITION.PAGE_SIZE;
                    pagerAdapter.setSelectItem(position);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        rlvView.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                if (body != null) {
                    if (body.isMore()) {
                        // Requests the page after the last one received, with the stored filters.
                        int current = body.getCurrent() + 1;
                        getClassData(hashMap, current);
                    } else {
                        showLongToast("没有可加载的课程了");
                        rlvView.setOnLoadMoreComplete();
                    }
                }
            }
        });
    }

    private void initPagerView(int pages, int selected) {
        // The adapter and layout manager are created once; later calls only rebuild pagerList.
        if (pagerAdapter == null) {
            pagerAdapter = new ClassPagerAdapter(this, pagerList);
            rlvPager.setLayoutManager(LayoutManagerHelper.getGridManager(this, 1));
            pagerAdapter.setHasStableIds(true);
            rlvPager.setAdapter(pagerAdapter);
        }
        pagerList.clear();
        for (int i = 0; i < pages; i++) {
            pagerList.add(i + 1);
        }
        // selected is a one-based page number, while the adapter index is zero-based.
        pagerAdapter.setSelectItem(selected - 1);
        pagerAdapter.notifyDataSetChanged();
    }

    private void getClassData(HashMap<String, Object> hashMap, int page) {
        mPresenter.getClassDetailInfo(hashMap, page,isAuditRole, true);
    }
}
