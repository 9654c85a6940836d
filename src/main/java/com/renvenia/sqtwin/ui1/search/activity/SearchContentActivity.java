/*
 * Shows the courses matching a search title passed in the launching intent, in a five-column grid
 * that loads more pages as the user scrolls, beside a column of page numbers that tracks the
 * scroll position. initView builds the grid, the page column and the focus frame, reads the title
 * and asks the presenter for page 1. Each reply comes back in returnRecords, which appends the
 * records and, on the first reply with pages, fills the page column. data keeps the latest reply
 * and decides whether load-more asks for another page. Picking a course either requests playback
 * or, for a course taken off shelf, shows a message.
 */
package com.renvenia.sqtwin.ui1.search.activity;

import android.content.SharedPreferences;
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
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.search.adapter.SearchContentAdapter;
import com.renvenia.sqtwin.ui1.search.contract.SearchContentContract;
import com.renvenia.sqtwin.ui1.search.model.SearchContentModel;
import com.renvenia.sqtwin.ui1.search.presenter.SearchContentPresenter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.open.androidtvwidget.recycleview.recycle.ScrollSpeedLinearLayoutManger;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchContentActivity extends BasePGActivity<SearchContentPresenter, SearchContentModel> implements SearchContentContract.View, View.OnClickListener, RecyclerViewTV2.OnItemListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlvPager)
    RecyclerViewTV rlvPager;
    @BindView(R.id.rlvView)
    RecyclerViewTV2 rlvView;

    @BindView(R.id.llBg)
    LinearLayout llBg;
    /**
     * Backing list of the grid adapter; it grows by one server page per reply and is never
     * cleared.
     */
    private ArrayList<ClassRecordsBean> list;
    private ClassPagerAdapter pagerAdapter;
    /**
     * Page numbers from 1 to the total page count, shown in the page column and filled only once.
     */
    private List<Integer> pagers;

    /**
     * Latest page reply; null until the first one arrives, which makes load-more do nothing.
     */
    private PageInforBean<ClassRecordsBean> data;
    private String title;
    private SharedPreferences mSp;
    private int typeId;
    private SearchContentAdapter adapter;
    /**
     * Set once the page column has been filled, so later replies do not rebuild it.
     */
    private boolean isInitPager = false;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    private RecyclerViewBridge mRecyclerViewBridge;
    private View oldView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mSp = getSharedPreferences("config", MODE_PRIVATE);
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
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String msg) {

    }

    @Override
    public void showErrorTip(String code, String msg) {
        // Ends the load-more state after a failed request, so further scrolling can trigger
        // another attempt.
        rlvView.setOnLoadMoreComplete();
    }

    @Override
    public void onItemPreSelected(RecyclerViewTV2 parent, View itemView, int position) {
        // Removes the frame from the previously selected item before the new one is selected.
        mRecyclerViewBridge.setUnFocusView(oldView);
    }

    @Override
    public void onItemSelected(RecyclerViewTV2 parent, View itemView, int position) {
        mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        oldView = itemView;
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV2 parent, View itemView, int position) {
        mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        oldView = itemView;
    }

    @Override
    public void initView() {
        initMainUpView();
        // initRly runs before initPagerView, so its scroll listener can fire while pagerAdapter is
        // still null, which the listener checks for.
        initRly();
        initPagerView();
        ivLeft.setOnClickListener(this);
        ivLeft.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus != null) {
                    updateViewOld(newFocus);
                }
            }
        });
        // getExtras() must not be null here; both launch paths in SearchActivity put a bundle
        // holding "title".
        title = getIntent().getExtras().getString("title");
        getData(1);
    }

    @Override
    public void returnRecords(PageInforBean<ClassRecordsBean> data) {
        this.data = data;
        // Example: a first reply with pages 3 and current 1 fills the column with 1, 2, 3 and
        // highlights index 0; a later reply with current 2 highlights index 1 without rebuilding
        // the column.
        int page = data.getPages();
        int current = data.getCurrent();
        // Appends, so the grid holds every page loaded so far.
        list.addAll(data.getRecords());
        adapter.notifyDataSetChanged();
        rlvView.setOnLoadMoreComplete();
        // When pages is 0 the column stays empty and isInitPager stays false, so a later reply can
        // still fill it.
        if (!isInitPager && page > 0) {
            pagers.clear();
            isInitPager = true;
            for (int i = 0; i < page; i++) {
                pagers.add(i + 1);
            }
        }
        pagerAdapter.setSelectItem(current - 1);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    private void initRly() {
        list = new ArrayList<>();
        adapter = new SearchContentAdapter(this, R.layout.item_class_view, list);
        final GridLayoutManager gridLayoutManager = LayoutManagerHelper.getGridManager(this, 5);
        rlvView.setLayoutManager(gridLayoutManager);
        rlvView.setFocusable(false);
        rlvView.setOnItemListener(this);
        rlvView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                if (AntiShake.check(view)) {
                    return;
                }
                ClassRecordsBean courseListBean = adapter.get(position);
                // A course taken off shelf cannot be played, so a message is shown instead of
                // sending a request.
                if (courseListBean.isUnShelve()) {
                    ToastUtils.showLong(R.string.course_unshelve);
                } else {
                    mPresenter.getPlayRequest(courseListBean.getCourseId());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });
        rlvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                if (pagerAdapter == null) {
                    return;
                }
                if (i == RecyclerView.SCROLL_STATE_IDLE) {
                    // Maps the last visible grid position to a zero-based page index; for example,
                    // if PAGE_SIZE is 10, position 23 gives index 2. This runs only when scrolling
                    // stops, not on every scroll step.
                    int pagerSelected = gridLayoutManager.findLastVisibleItemPosition() / SearchContentModel.PAGE_SIZE;
                    pagerAdapter.setSelectItem(pagerSelected);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {

            }
        });
        rlvView.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // No reply has arrived yet, so the next page number is unknown.
                if (data == null) {
                    return;
                }
                if (data.isMore()) {
                    // The next page comes from the reply's current page, not from a local counter.
                    int page = data.getCurrent() + 1;
                    getData(page);
                } else {
                    showLongToast("没有可加载的课程了");
                    // Ends the loading state even though nothing is requested, so the list does
                    // not stay waiting.
                    rlvView.setOnLoadMoreComplete();
                }
            }
        });
    }

    private void getData(int page) {
        mPresenter.getRecords(title, page);
    }

    private void initPagerView() {
        this.pagers = new ArrayList<>();
        this.pagerAdapter = new ClassPagerAdapter(this, pagers);
        pagerAdapter.setHasStableIds(true);
        pagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Only moves the highlight; the grid does not scroll and no page is requested.
                pagerAdapter.setSelectItem(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });
        // Vertical orientation makes the page numbers run down the side column.
        ScrollSpeedLinearLayoutManger manger = new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false);
        rlvPager.setFocusable(false);
        rlvPager.setLayoutManager(manger);
        rlvPager.setAdapter(pagerAdapter);
    }

    private void initMainUpView() {
        final float density = getResources().getDisplayMetrics().density;
        // Each side's padding is the dimension value times screen density; for example, 10 at
        // density 2 gives 20.
        RectF rectF = new RectF(getDimension(R.dimen.w_10) * density, getDimension(R.dimen.h_10) * density, getDimension(R.dimen.w_10) * density, getDimension(R.dimen.h_10) * density);
        //设置移动框的动画、移动效果Bridge
        mainUpView.setEffectBridge(new RecyclerViewBridge()); // 一般默认动画。
        mRecyclerViewBridge = mainUpView.getEffectBridge();
        //移动框的图片：
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        //设置移动边框的边距
        mRecyclerViewBridge.setDrawUpRectPadding(rectF);
    }

    private void updateViewOld(View v) {
        // For the same view, the frame is redrawn in place; for a different view, it moves from
        // oldView, which may be null at first, to the new one.
        if (v == oldView) {
            mRecyclerViewBridge.setFocusView(v, 1.0f);
        } else {
            mRecyclerViewBridge.setFocusView(v, oldView, 1.0f);
        }
        oldView = v;
    }
}
