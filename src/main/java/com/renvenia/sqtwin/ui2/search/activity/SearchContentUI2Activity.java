/*
 * Shows paged search results for a title on a focus-driven TV layout: a five-column grid of class
 * records beside a vertical column of page numbers. initView builds the focus highlight, the grid
 * and the pager, then requests page 1 for the intent's "title" extra. returnRecords appends each
 * page to the shared list, fills the page numbers once and highlights the current page. Reaching
 * the end of the grid requests the next page while data.isMore() holds. Scrolling to rest
 * re-highlights the page of the last visible item. oldView and mRecyclerViewBridge are shared by
 * every focus callback, so the highlight always moves from the last focused view.
 */
package com.renvenia.sqtwin.ui2.search.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.adapter.ClassPagerAdapter;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.ui1.search.adapter.SearchContentAdapter;
import com.renvenia.sqtwin.ui1.search.contract.SearchContentContract;
import com.renvenia.sqtwin.ui1.search.model.SearchContentModel;
import com.renvenia.sqtwin.ui1.search.presenter.SearchContentPresenter;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.open.androidtvwidget.recycleview.recycle.ScrollSpeedLinearLayoutManger;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class SearchContentUI2Activity extends BasePGSkinActivity<SearchContentPresenter, SearchContentModel> implements SearchContentContract.View, View.OnClickListener, RecyclerViewTV2.OnItemListener {
    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlvView)
    RecyclerViewTV2 rlvView;
    @BindView(R.id.rlvPager)
    RecyclerViewTV rlvPager;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;

    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is how new pages appear in the grid.
     */
    private ArrayList<ClassRecordsBean> list;
    private SearchContentAdapter adapter;

    /**
     * Holds the page numbers 1 to Pages shown by pagerAdapter. For example, Pages = 3 gives [1, 2,
     * 3].
     */
    private List<Integer> pagers;
    private ClassPagerAdapter pagerAdapter;
    private String title;
    /**
     * The most recent page response. It stays null until the first reply, and load-more reads
     * current and isMore from it.
     */
    private PageInforBean<ClassRecordsBean> data;
    /**
     * Keeps the page-number list from being rebuilt on every later page response.
     */
    private boolean isInitPager = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_content_ui2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {
        // getData calls mPresenter, so the presenter needs this view and model before the first
        // request is made.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Assigned in initMainUpView, which initView runs before any list is wired, so focus callbacks
     * find it set.
     */
    private RecyclerViewBridge mRecyclerViewBridge;

    @Override
    public void onItemPreSelected(RecyclerViewTV2 parent, View itemView, int position) {
        // oldView is still null before the first selection.
        mRecyclerViewBridge.setUnFocusView(oldView);
    }

    @Override
    public void onItemSelected(RecyclerViewTV2 parent, View itemView, int position) {
        mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        // Stored so the next pre-select or global focus change knows which view to unhighlight.
        this.oldView = itemView;
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV2 parent, View itemView, int position) {
        mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        this.oldView = itemView;
    }

    @Override
    public void initView() {
        initMainUpView();
        initRly();
        initPagerView();
        ivLeft.setOnClickListener(this);
        // The tree observer is shared by the whole view hierarchy, so focus moving anywhere,
        // including onto the pager or the back arrow, also moves the highlight. A null newFocus,
        // when focus leaves the window, is ignored.
        ivLeft.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus != null) {
                    updateViewOld(newFocus);
                }
            }
        });
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing "title" key yields a null title that is still sent.
        title = getIntent().getExtras().getString("title");
        // Page numbering starts at 1, matching current - 1 being used as the pager index.
        getData(1);
    }

    @Override
    public void returnRecords(PageInforBean<ClassRecordsBean> pageInforBean) {
        this.data = pageInforBean;
        int Pages = data.getPages();//最大多少页
        int current = data.getCurrent();
        List<ClassRecordsBean> records = data.getRecords();
        // Pages accumulate; nothing here clears the list, so the grid grows with each load.
        list.addAll(records);
        adapter.notifyDataSetChanged();
        // Releases the grid's load-more state so the next end-of-list can trigger another request.
        rlvView.setOnLoadMoreComplete();

        // A response with Pages = 0 leaves the pager empty and the flag unset, so a later response
        // can still build it.
        if (!isInitPager && Pages > 0) { //分页器初始化
            pagers.clear();
            isInitPager = true;
            for (int i = 0; i < Pages; i++) {
                pagers.add(i + 1);
            }
        }
        //分页器刷新
        pagerAdapter.setSelectItem(current - 1);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 班级内容
     */
    private void initRly() {
        list = new ArrayList<>();
        adapter = new SearchContentAdapter(this, R.layout.item_class_view_ui2, list);
        // Five columns per row.
        final GridLayoutManager gridLayoutManager = LayoutManagerHelper.getGridManager(this, 5);
        rlvView.setLayoutManager(gridLayoutManager);
        rlvView.setFocusable(false);
        rlvView.setOnItemListener(this);
        rlvView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The click is ignored when AntiShake.check returns true for this view.
                if (AntiShake.check(view)){ return;}
                ClassRecordsBean classRecordsBean = adapter.get(position);
                ClassTypeDetailActivity.goPlayCourseVideo(mContext, classRecordsBean);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // 滚动停止时按最后可见项同步分页器（每页20条）
        rlvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (pagerAdapter == null) {
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Integer division turns an item index into a 0-based page index: with a
                    // PAGE_SIZE of 20, last visible position 45 gives 2, the third page.
                    // findLastVisibleItemPosition returns -1 when no item is visible, and -1 / 20
                    // is 0, so the first page is highlighted.
                    int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition() / SearchContentModel.PAGE_SIZE;
                    pagerAdapter.setSelectItem(lastVisibleItemPosition);
                }
            }
        });
        //加载更多
        rlvView.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                if (data != null) {
                    if (data.isMore()) {
                        // The next page comes from the last response's current value, not from how
                        // many items the list already holds.
                        int nextPage = data.getCurrent() + 1;
                        getData(nextPage);
                    } else {
                        showLongToast("没有可加载的课程了");
                        // Completing here lets a later end-of-list call reach this branch again
                        // and repeat the toast.
                        rlvView.setOnLoadMoreComplete();
                    }
                }
            }
        });
    }

    private void getData(int page) {
        // The same title is sent with every page number, so all pages belong to one search.
        mPresenter.getRecords( title, page);
    }

    /**
     * 分页器
     */
    private void initPagerView() {
        pagers = new ArrayList<>();
        pagerAdapter = new ClassPagerAdapter(this, pagers);
        pagerAdapter.setHasStableIds(true);
        pagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Selecting a page number only moves its highlight; it neither scrolls the grid
                // nor loads that page.
                pagerAdapter.setSelectItem(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false);
        rlvPager.setFocusable(false);
        rlvPager.setLayoutManager(layoutManager);
        rlvPager.setAdapter(pagerAdapter);
    }

    private void initMainUpView() {
        // The dimension values are multiplied by the screen density, and the RectF is used as the
        // highlight's padding on left, top, right and bottom.
        float h = getResources().getDisplayMetrics().density;
        RectF receF = new RectF(getDimension(R.dimen.w_10) * h, getDimension(R.dimen.h_10) * h,
                getDimension(R.dimen.w_10) * h,  getDimension(R.dimen.h_10) * h);
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = mainUpView.getEffectBridge();
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setDrawUpRectPadding(receF);
    }

    private View oldView;

    // 更新移动边框和旧的Item
    private void updateViewOld(View newFocus) {
        // Refocusing the same view uses the single-view form; otherwise the previous view is
        // passed too, so the bridge moves the highlight off it.
        if (newFocus == oldView) {
            mRecyclerViewBridge.setFocusView(newFocus, 1.0f);
        } else {
            mRecyclerViewBridge.setFocusView(newFocus, oldView, 1.0f);
        }
        this.oldView = newFocus;
    }

    @Override
    public void showErrorTip(String error, String msgStr) {
        // The error text is not shown; ending load-more is all that happens, so a later
        // end-of-list can retry the same page.
        rlvView.setOnLoadMoreComplete();
    }

    @Override
    public void showLoading(String label, String description) {

    }

    @Override
    public void stopLoading(String label) {

    }
}
