/*
 * Lets a user type a course search on a TV screen, keep past search terms, and browse a paged list
 * of recommended courses, sending a chosen term on to SearchContentActivity. initView wires the
 * lists, adapters and listeners and asks the presenter for recommendation page 1. The presenter
 * answers through returnClassDetailInfo, which replaces the grid contents. Search history lives as
 * a string set under "history" in the "config" preferences; it is written when a search starts and
 * reloaded into the history row on each onResume. A MainUpView frame follows focus: the list item
 * callbacks and a window-wide focus listener move it and record the framed view in oldView.
 */
package com.renvenia.sqtwin.ui1.search.activity;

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
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.search.adapter.HistoryAdapter;
import com.renvenia.sqtwin.ui1.search.adapter.RecommendClassAdapter;
import com.renvenia.sqtwin.ui1.search.contract.SearchContract;
import com.renvenia.sqtwin.ui1.search.model.SearchModel;
import com.renvenia.sqtwin.ui1.search.presenter.SearchPresenter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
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

/**
 * @description 搜索课程
 */

public class SearchActivity extends BasePGActivity<SearchPresenter, SearchModel> implements SearchContract.View, RecyclerViewTV.OnItemListener, View.OnClickListener {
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
    private HistoryAdapter historyAdapter;
    private RecommendClassAdapter recommendAdapter;
    private int typeId;
    private SharedPreferences mSp;
    /**
     * Backing list shared with recommendAdapter; it is changed in place and the adapter notified,
     * so replacing it with a new list would detach it from the adapter.
     */
    private ArrayList<ClassRecordsBean> mDatass;
    /**
     * Last set read from preferences; it starts empty so getStringSet has a non-null default
     * before anything has been stored.
     */
    private Set<String> histroyData = new HashSet<>();
    /**
     * Backing list of historyAdapter, rebuilt from histroyData with one bean per term and only its
     * title set.
     */
    private List<ClassRecordsBean> historyList;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    private RecyclerViewBridge mRecyclerViewBridge;
    /**
     * View the frame last surrounded, used as the starting point of the next move; null until the
     * first focus change.
     */
    private View oldView;
    /**
     * Recommendation page last shown, as reported back by the server.
     */
    int page;
    /**
     * Whether the server reported pages after the current one; decides if the refresh button
     * advances or wraps back to page 1.
     */
    boolean isUpdate;

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void showErrorTip(String code, String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The same preferences file holds both the theme id and the search history.
        mSp = getSharedPreferences("config", MODE_PRIVATE);
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a theme changed on another screen shows on return; 1 is
        // used when nothing is stored.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
        // Reloads history each time the screen returns, so a term saved just before opening the
        // results screen appears on coming back; needs the historyAdapter that initView creates.
        initHistory();
    }

    @Override
    public void stopLoading(String code) {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initMainUpView();
        ivLeft.setOnClickListener(this);
        // The listener is registered on the whole view tree, so it fires for any focus change in
        // the window; it restores the frame image, which the edit box listener may have made
        // transparent, and moves the frame to the new view.
        ivLeft.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if(newFocus!=null) {
                    mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
                    updateViewOld(newFocus);
                }
            }
        });
        // Initial focus on the back button gives the frame a first view to surround.
        ivLeft.requestFocus();
        tvUpdate.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        //历史
        rlvHistory.setLayoutManager(getManager());
        //推荐课程
        rlvRecommend.setLayoutManager(LayoutManagerHelper.getGridManager(this, 5));
        historyList = new ArrayList<>();
        mDatass = new ArrayList<>();
        // Page and isUpdate start at 1 and true before the first request; returnClassDetailInfo
        // overwrites both with the server's values.
        page = 1;
        isUpdate = true;
        // The lists themselves are not focusable, so focus goes to their items, which is what
        // drives the onItem callbacks.
        rlvHistory.setFocusable(false);
        historyAdapter = new HistoryAdapter(this, historyList);
        rlvHistory.setAdapter(historyAdapter);
        rlvHistory.setOnItemListener(this);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                Intent intent = new Intent(SearchActivity.this, SearchContentActivity.class);
                Bundle bundle = new Bundle();
                // The item title is the stored search term, so choosing a history entry repeats
                // that search.
                bundle.putString("title", historyAdapter.get(position).getTitle());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });

        recommendAdapter = new RecommendClassAdapter(this, R.layout.item_class_view, mDatass);
        rlvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                if (AntiShake.check(view)) {     //判断是否多次点击
                    return;
                }
                // A recommended course is played directly by its id instead of opening the results
                // screen.
                mPresenter.getPlayRequest(recommendAdapter.get(position).getCourseId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });
        rlvRecommend.setFocusable(false);
        rlvRecommend.setOnItemListener(this);
        // First recommendation request; the reply arrives in returnClassDetailInfo.
        mPresenter.getClassDetailInfo(page);

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's search action takes the same path as pressing the search icon,
                // including saving the term to history.
                if(i==EditorInfo.IME_ACTION_SEARCH) {
                    onClick(ivSearch);
                    return true;
                }
                return false;
            }
        });

        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // When the edit box gains or loses focus, the frame image becomes transparent so
                // the box is not outlined; selectViewChange then frames or unframes it by focus
                // state.
                if(view.getId()==R.id.et) {
                    mRecyclerViewBridge.setUpRectResource(R.color.transparent);
                } else {
                    mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
                }
                selectViewChange(view, isFocus);
            }
        });

    }

    private void initHistory() {
        historyList.clear();
        // Returns the stored set or, when none is stored, the current field as default; the result
        // is only read here, because a set returned by getStringSet must not be modified.
        histroyData = mSp.getStringSet("history", histroyData);
        // HashSet order is not defined, so history entries appear in no fixed order and each term
        // appears once.
        String[] mHistories = histroyData.toArray(new String[0]);
        for (int i = 0; i < histroyData.size(); i++) {
            ClassRecordsBean mRecordsBean = new ClassRecordsBean();
            mRecordsBean.setTitle(mHistories[i]);
            historyList.add(mRecordsBean);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
        // Removes the frame from the previously selected item before the new one is selected.
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setUnFocusView(oldView);
    }

    @Override
    public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        oldView = itemView;
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        oldView = itemView;
    }

    @Override
    public void returnClassDetailInfo(PageInforBean<ClassRecordsBean> recordsBeanPageInforBean) {
        // Replaces the list rather than appending, so each refresh shows one page. Example: a
        // reply with current 3 and isMore false sets page to 3 and isUpdate to false, so the next
        // refresh asks for page 1.
        isUpdate = recordsBeanPageInforBean.isMore();
        page = recordsBeanPageInforBean.getCurrent();
        mDatass.clear();
        mDatass.addAll(recordsBeanPageInforBean.getRecords());
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvUpdate:
                if (isUpdate) {
                    // With more pages left this moves to the next page; otherwise the else branch
                    // wraps around to page 1.
                    page++;
                    mPresenter.getClassDetailInfo(page);
                } else {
                    page = 1;
                    mPresenter.getClassDetailInfo(page);
                }
                break;
            case R.id.ivSearch:
                String title = et.getText().toString();
                // Empty text does nothing: no history entry is saved and no screen is opened.
                if (!TextUtils.isEmpty(title)) {
                    // Copies into a new set before adding, because the set from preferences must
                    // not be modified in place; a term already stored stays a single entry.
                    // histroyData itself is refreshed only when onResume reads preferences again.
                    Set<String> set = new HashSet<>(histroyData);
                    set.add(title);
                    mSp.edit().putStringSet("history", set).apply();
                    Intent intent = new Intent(SearchActivity.this, SearchContentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private LinearLayoutManager getManager() {
        // Horizontal orientation keeps the history terms in a single row.
        return new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.HORIZONTAL, false);
    }

    private void initMainUpView() {
        final float density = getResources().getDisplayMetrics().density;
        // Each side's padding is the dimension value times screen density; for example, 10 at
        // density 1.5 gives 15.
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
        // the old view to the new one. oldView may be null on the first focus change.
        if (v == oldView) {
            mRecyclerViewBridge.setFocusView(v, 1.0f);
        } else {
            mRecyclerViewBridge.setFocusView(v, oldView, 1.0f);
        }
        oldView = v;
    }
    private void selectViewChange(View v,boolean hasFocus) {
        // Returns early once the bound views have been cleared.
        if (mainUpView == null) {
            return;
        }
        if (hasFocus){
            mainUpView.setFocusView(v, 1.0f);
        }else {
            mainUpView.setUnFocusView(v);
        }
    }
}
