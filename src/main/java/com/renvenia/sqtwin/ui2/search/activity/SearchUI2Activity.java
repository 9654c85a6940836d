/*
 * Runs a TV search screen with three parts. A text field saves each submitted query into the
 * "history" string set in the "config" preferences and opens SearchContentUI2Activity with it as
 * the "title" extra. A horizontal history row is rebuilt from that set on every onResume. A
 * five-column recommended grid is filled one page at a time through the presenter's
 * getClassDetailInfo and the returnClassDetailInfo callback. A MainUpView with a
 * RecyclerViewBridge draws the focus highlight, and oldView records which view last had it so the
 * next move can start from there.
 */
package com.renvenia.sqtwin.ui2.search.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.ui1.search.adapter.HistoryAdapter;
import com.renvenia.sqtwin.ui1.search.adapter.RecommendClassAdapter;
import com.renvenia.sqtwin.ui1.search.contract.SearchContract;
import com.renvenia.sqtwin.ui1.search.model.SearchModel;
import com.renvenia.sqtwin.ui1.search.presenter.SearchPresenter;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.ScrollSpeedLinearLayoutManger;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchUI2Activity extends BasePGSkinActivity<SearchPresenter, SearchModel>
        implements SearchContract.View, RecyclerViewTV.OnItemListener, View.OnClickListener {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.rlvRecommend)
    RecyclerViewTV rlvRecommend;
    @BindView(R.id.rlvHistory)
    RecyclerViewTV rlvHistory;
    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;

    /**
     * Last view given the highlight, shared by updateViewOld and the item selection callbacks so
     * the bridge can move from it to the new view.
     */
    private View oldView;
    private RecyclerViewBridge mRecyclerViewBridge;
    private RecommendClassAdapter recommendAdapter;
    private List<ClassRecordsBean> historyList;
    private ArrayList<ClassRecordsBean> mDatass;
    /**
     * Recommended page last requested, replaced by the page number the response reports.
     */
    int page;
    /**
     * Whether the last response said more pages exist; it decides whether the refresh button moves
     * on or starts again at page 1.
     */
    boolean isUpdate;
    private SharedPreferences mSp;
    /**
     * In-memory copy of the saved history set, reloaded by initHistory.
     */
    private Set<String> histroyData = new HashSet<>();
    private HistoryAdapter historyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The history rows are read from these preferences in onResume, which Android runs after
        // onCreate, so mSp is set before initHistory uses it.
        mSp = getSharedPreferences("config", MODE_PRIVATE);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_view_search_ui2;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        initMainUpView();
        ivLeft.setOnClickListener(this);
        // The observer belongs to the whole view tree, so every focus change in the window moves
        // the highlight, not just changes on ivLeft; a null newFocus is skipped.
        ivLeft.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus != null) {
                    mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
                    updateViewOld(newFocus);
                }
            }
        });
        ivLeft.requestFocus();
        tvUpdate.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        rlvHistory.setLayoutManager(getManager());
        rlvRecommend.setLayoutManager(LayoutManagerHelper.getGridManager(this, 5));
        // These list instances go to the adapters and are later only cleared and refilled, never
        // replaced.
        historyList= new ArrayList<>();
        mDatass = new ArrayList<>();
        page = 1;
        isUpdate = true;
        rlvHistory.setFocusable(false);
        historyAdapter = new HistoryAdapter(this,historyList);
        rlvHistory.setAdapter(historyAdapter);
        rlvHistory.setOnItemListener(this);
        // A history entry opens the results screen with its title under the same "title" key the
        // search button uses.
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                Intent intent = new Intent(SearchUI2Activity.this, SearchContentUI2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", historyAdapter.get(position).getTitle());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        recommendAdapter = new RecommendClassAdapter(this, R.layout.item_class_view_ui2, mDatass);

        rlvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // A click flagged by AntiShake.check is dropped, so the detail screen is not
                // opened for it.
                if (AntiShake.check(view)) {
                    return;
                }
                ClassTypeDetailActivity.goPlayCourseVideo(mContext, recommendAdapter.get(position));

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        rlvRecommend.setFocusable(false);
        rlvRecommend.setOnItemListener(this);
        // Asks for page 1; the grid fills when returnClassDetailInfo is called.
        mPresenter.getClassDetailInfo( page);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key acts like tapping ivSearch and is consumed; other
                // actions return false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(ivSearch);
                    return true;
                }
                return false;
            }
        });
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the text field has focus the bridge's highlight image is made transparent,
                // and mainUpView then marks or unmarks the field.
                if (v.getId() == R.id.et) {
                    mRecyclerViewBridge.setUpRectResource(R.color.transparent);
                } else
                    mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
                selectViewChange(v, hasFocus);
            }
        });
    }

    /**
     * Rebuilds historyList from the saved set, one row per title; the row order follows the
     * HashSet's iteration order, which is unspecified. For example, a stored set of "math" and
     * "art" gives two rows with those titles.
     */
    private void initHistory() {
        historyList.clear();
        // If the "history" key is missing, the current histroyData stays as the default, which is
        // empty on first use.
        histroyData = mSp.getStringSet("history", histroyData);
        String []ss  = histroyData.toArray(new String[0]);
        for (int i = 0; i < histroyData.size(); i++) {
            ClassRecordsBean classRecordsBean = new ClassRecordsBean();
            classRecordsBean.setTitle(ss[i]);
           historyList.add(classRecordsBean);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setUnFocusView(oldView);
    }

    @Override
    public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setFocusView(itemView, 1f);
        oldView = itemView;
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setFocusView(itemView, 1f);
        oldView = itemView;
    }

    @Override
    public void returnClassDetailInfo(PageInforBean<ClassRecordsBean> page) {
        isUpdate = page.isMore();
        this.page = page.getCurrent();
        mDatass.clear();
        mDatass.addAll(page.getRecords());
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg, String dialogType) {

    }

    @Override
    public void stopLoading(String dialogType) {

    }

    @Override
    public void showErrorTip(String msg, String dialogType) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvUpdate:
                // load the next recommend page, or start over when there is no more
                if (isUpdate) {
                    // With page 2 and isUpdate true the request is for page 3;
                    // returnClassDetailInfo then sets page to whatever page the response reports.
                    page++;
                    mPresenter.getClassDetailInfo(page);
                } else {
                    page = 1;
                    mPresenter.getClassDetailInfo(page);
                }
                break;
            case R.id.ivSearch:
                String title = et.getText().toString();
                // An empty query saves nothing and does not navigate.
                if (!TextUtils.isEmpty(title)) {
                    // the set returned by SharedPreferences must not be modified, so store a copy
                    Set<String> h = new HashSet<>(histroyData);
                    // A repeated title leaves the set unchanged. histroyData itself is not updated
                    // here; the new entry shows up when onResume calls initHistory after the user
                    // comes back.
                    h.add(title);
                    mSp.edit().putStringSet("history", h).apply();
                    Intent intent = new Intent(this, SearchContentUI2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Horizontal, non-reversed layout manager for the history row.
     */
    private LinearLayoutManager getManager() {

        return new ScrollSpeedLinearLayoutManger(this, ScrollSpeedLinearLayoutManger.HORIZONTAL, false);
    }

    /**
     * Builds the highlight bridge that every focus callback uses, so initView calls this first.
     * Each padding side is the w_10 or h_10 dimension value multiplied by the screen density.
     */
    private void initMainUpView() {
        float density = getResources().getDisplayMetrics().density;
        RectF rectF = new RectF(getDimension(R.dimen.w_10) * density,
                getDimension(R.dimen.h_10) * density,
                getDimension(R.dimen.w_10) * density,
                getDimension(R.dimen.h_10) * density);
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = mainUpView.getEffectBridge();
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setDrawUpRectPadding(rectF);
    }

    /**
     * A repeat focus on the same view is drawn in place; a new view gets the two-view call with
     * the old view so the bridge can move from one to the other.
     */
    private void updateViewOld(View newFocus) {
        if (newFocus == oldView) {
            mRecyclerViewBridge.setFocusView(newFocus, 1.0f);
        } else {
            mRecyclerViewBridge.setFocusView(newFocus, oldView, 1.0f);
        }
        oldView = newFocus;
    }

    private void selectViewChange(View v, boolean isSelect) {
        // Returns early without a highlight when the view is not bound.
        if (mainUpView == null) {
            return;
        }
        if (isSelect) {
            mainUpView.setFocusView(v, 1f);
        } else {
            mainUpView.setUnFocusView(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the history on every return to the screen, so queries saved before leaving
        // appear.
        initHistory();
    }
}
