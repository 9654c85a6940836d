/*
 * Shows the user's study records from the presenter in a five-column grid, loading pages on
 * demand, with a page-number column beside it and an edit mode for deleting records. initView
 * requests page 1; the presenter answers through returnRecords, which appends to the shared list,
 * builds the page column once and ends the load-more state. Reaching the end asks for the current
 * page plus one while the last response says more exist. In edit mode the adapter reports marked
 * records into deleteList, and leaving edit mode sends their ids to the presenter; delete-all
 * empties the grid and asks the presenter to remove everything. The background follows the same
 * "setTheme" preference that SettingThemeActivity writes.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renvenia.sqtwin.ui1.personal.adapter.StudyNotesAdapter;
import com.renvenia.sqtwin.ui1.personal.contract.StudyNotesContract;
import com.renvenia.sqtwin.ui1.personal.model.StudyNotesModel;
import com.renvenia.sqtwin.ui1.personal.presenter.StudyNotesPresenter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyNotesActivity extends BasePGActivity<StudyNotesPresenter, StudyNotesModel>
        implements StudyNotesContract.View, View.OnClickListener, RecyclerViewTV2.OnItemListener {

    /**
     * Set by initMainUpView, which initView runs first; the item selection callbacks use it.
     */
    private RecyclerViewBridge mRecyclerViewBridge;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvDeleteAll)
    TextView tvDeleteAll;
    @BindView(R.id.rlvView)
    RecyclerViewTV2 rlvView;
    @BindView(R.id.rlvPager)
    RecyclerViewTV rlvPager;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    /**
     * Grid item currently highlighted; onItemPreSelected removes the highlight from it before the
     * next item takes it.
     */
    private View oldView;
    /**
     * Backing list handed to the adapter; returnRecords only ever appends to it.
     */
    private ArrayList<ClassRecordsBean> list;
    /**
     * Last page response; the load-more listener reads its current page and more flag, and does
     * nothing while it is null.
     */
    private PageInforBean<ClassRecordsBean> data;
    private StudyNotesAdapter adapter;
    /**
     * Page numbers shown in rlvPager, starting at 1.
     */
    private List<Integer> pagers = new ArrayList<>();
    private ClassPagerAdapter pagerAdapter;
    /**
     * Records marked for deletion during edit mode; emptied after each submit and on delete-all.
     */
    private List<ClassRecordsBean> deleteList = new ArrayList<>();
    /**
     * True while edit mode is on; each tvDelete press flips it.
     */
    private boolean isSave = false;
    private int typeId;
    private SharedPreferences mSp;
    @BindView(R.id.llBg)
    LinearLayout llBg;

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
        // Re-read so the background follows a theme picked while this screen was hidden.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_notes;
    }

    @Override
    public void initPresenter() {
        // Links the presenter with this view and model; the presenter answers through
        // returnRecords, returnDelete and showErrorTip.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onItemPreSelected(RecyclerViewTV2 parent, View itemView, int position) {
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
        // The bridge must exist before initRly registers the item listener that uses it, and
        // getData relies on the list and adapter that initRly creates.
        initMainUpView();
        initRly();
        ivLeft.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvDeleteAll.setOnClickListener(this);
        getData(1);
    }

    @Override
    public void returnRecords(PageInforBean<ClassRecordsBean> data) {
        this.data = data;
        // Appends rather than replaces, so pages accumulate: after pages 1 and 2 the grid holds
        // both.
        list.addAll(data.getRecords());
        adapter.notifyDataSetChanged();
        // Only the first call builds the page column; page counts in later responses are ignored
        // by initPagerView.
        initPagerView(data.getPages());
        rlvView.setOnLoadMoreComplete();
    }

    @Override
    public void returnDelete() {
        // Only shows a toast; the grid is not changed here.
        showLongToast("删除学习记录成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvDelete:
                // First press enters edit mode; the second leaves it and submits the marked
                // records.
                isSave = !isSave;
                if (isSave) {
                    tvDelete.setText("保存编辑");
                    tvDeleteAll.setVisibility(View.VISIBLE);
                    adapter.setDete(true);
                } else {
                    tvDelete.setText("删除记录");
                    tvDeleteAll.setVisibility(View.GONE);
                    adapter.setDete(false);
                    // delete copies the ids into its own list, so clearing deleteList right after
                    // does not affect the request.
                    delete(deleteList);
                    deleteList.clear();
                }
                break;
            // Resets edit mode as a second tvDelete press would, but drops the marked records and
            // empties the grid locally before asking the presenter to delete all.
            case R.id.tvDeleteAll:
                tvDeleteAll.setVisibility(View.GONE);
                tvDelete.setText("删除记录");
                isSave = false;
                adapter.setDete(false);
                deleteList.clear();
                adapter.clear();
                mPresenter.deleteAllRecords();
                break;
        }
    }

    @Override
    public void showErrorTip(String code, String message) {
        showLongToast(message);
        // Ends the load-more state just as a successful response does.
        rlvView.setOnLoadMoreComplete();
    }

    @Override
    public void showLoading(String code, String message) {

    }

    @Override
    public void stopLoading(String message) {

    }

    private void initRly() {
        list = new ArrayList<>();
        // returnRecords adds to this same list and then notifies the adapter.
        adapter = new StudyNotesAdapter(this, R.layout.item_study_notes_view, list);
        // Each call adds the bean with no duplicate check.
        adapter.setDeletListen(new StudyNotesAdapter.DeletListen() {
            @Override
            public void delete(ClassRecordsBean bean) {
                deleteList.add(bean);
            }
        });
        final GridLayoutManager layoutManager = LayoutManagerHelper.getGridManager(this, 5);
        rlvView.setLayoutManager(layoutManager);
        rlvView.setFocusable(false);
        rlvView.setOnItemListener(this);
        rlvView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object t, int position) {
                // When AntiShake.check returns true the click is dropped.
                if (AntiShake.check(view)){
                    return;
                }
                // Unshelved courses show a message instead of requesting playback.
                if (adapter.get(position).isUnShelve()) {
                    ToastUtils.showLong(R.string.course_unshelve);
                } else {
                    mPresenter.getPlayRequest(adapter.get(position).getCourseId());
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object t, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rlvView.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Before the first response there is no page to continue from.
                if (data != null) {
                    if (data.isMore()) {
                        // e.g. current 2 gives a request for page 3.
                        int page = data.getCurrent() + 1;
                        getData(page);
                    } else {
                        showLongToast("没有可加载的课程了");
                        rlvView.setOnLoadMoreComplete();
                    }
                }
            }
        });
        rlvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The page column exists only after the first response.
                if (pagerAdapter == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Integer division by 20: last visible position 45 gives 2, so pager index 2
                    // is selected; positions 0 to 19 give 0.
                    int position = layoutManager.findLastVisibleItemPosition() / 20;
                    pagerAdapter.setSelectItem(position);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    private void getData(int page) {
        mPresenter.getRecords(page);
    }

    private void initPagerView(int mCount) {
        // Built once; e.g. mCount 3 gives pages 1, 2, 3, and mCount 0 gives an empty column.
        if (pagerAdapter == null) {
            pagers.clear();
            for (int i = 0; i < mCount; i++) {
                pagers.add(i + 1);
            }
            pagerAdapter = new ClassPagerAdapter(this, pagers);
            pagerAdapter.setHasStableIds(true);
            rlvPager.setFocusable(false);
            rlvPager.setLayoutManager(LayoutManagerHelper.getGridManager(this, 1));
            rlvPager.setAdapter(pagerAdapter);
        }
    }


    private void delete(List<ClassRecordsBean> list) {
        // A null or empty selection shows a toast and sends no request.
        if (list == null || list.size() == 0) {
            showLongToast("请选择需要删除的记录");
            return;
        }
        ArrayList<Integer> temp = new ArrayList<>();
        for (ClassRecordsBean bean : list) {
            temp.add(bean.getId());
        }
        mPresenter.deleteRecords(temp);
    }


    private void initMainUpView() {
        // Each dimension is multiplied by the density in mScreenW, e.g. 10 at density 2 gives 20
        // of padding on that side.
        float mScreenW = this.getResources().getDisplayMetrics().density;
        RectF mRoundRectF = new RectF(getDimension(R.dimen.w_10) * mScreenW,
                getDimension(R.dimen.h_10) * mScreenW, getDimension(R.dimen.w_10) * mScreenW,
                getDimension(R.dimen.h_10) * mScreenW);
        mainUpView.setEffectBridge(new RecyclerViewBridge());

        mRecyclerViewBridge = mainUpView.getEffectBridge();

        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);

        mRecyclerViewBridge.setDrawUpRectPadding(mRoundRectF); // 外阴影的Padding.
    }

    private void updateViewOld(View newView) {
        if (newView == oldView) {
            mRecyclerViewBridge.setFocusView(newView, 1f);
        } else {
            mRecyclerViewBridge.setFocusView(newView, oldView, 1f);
        }
        oldView = newView;
    }
}
