/*
 * Lists a set of ClassRecordsBean records in a five-column grid. The presenter loads them through
 * getCommPany and returns them through returnCommpany. Choosing an item sends that item's course
 * id to the presenter's play request. A MainUpView frame follows focus, moved both by the grid's
 * item callbacks and by a window-wide focus listener; both share oldView. The background is chosen
 * from the "setTheme" preference in onCreate and in onResume.
 */
package com.renvenia.sqtwin.ui1.main.activity;

import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.main.adapter.CommpanyAdapter;
import com.renvenia.sqtwin.ui1.main.contract.CommpanyContract;
import com.renvenia.sqtwin.ui1.main.model.CommpanyModel;
import com.renvenia.sqtwin.ui1.main.presenter.CommpanyPresenter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class CommpanyActivity extends BasePGActivity<CommpanyPresenter, CommpanyModel> implements CommpanyContract.View, RecyclerViewTV.OnItemListener {

    @BindView(R.id.llBg)
    LinearLayout llBg;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.rlv)
    RecyclerViewTV rlv;

    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    private RecyclerViewBridge mRecyclerViewBridge;


    /**
     * The same list instance is given to the adapter, so returnCommpany refills it in place rather
     * than replacing it.
     */
    private List<ClassRecordsBean> mDatass;
    private CommpanyAdapter recommendAdapter;

    private SharedPreferences mSp;
    private int typeId;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //****************更换背景******************
        mSp = getSharedPreferences("config", MODE_PRIVATE);
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);

    }

    //刷新背景
    @Override
    protected void onResume() {
        super.onResume();
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    public void initView() {
        mSp = getSharedPreferences("config", android.content.Context.MODE_PRIVATE);
        initMainUpView();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mDatass = new ArrayList<>();
        // Five columns per row in the grid.
        rlv.setLayoutManager(LayoutManagerHelper.getGridManager(this,5));
        recommendAdapter = new CommpanyAdapter(this, R.layout.item_study_search_view, mDatass);
        rlv.setAdapter(recommendAdapter);
        // The grid itself does not take focus, so focus goes to its item views, which the item and
        // focus callbacks then highlight.
        rlv.setFocusable(false);
        rlv.setOnItemListener(this);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // When AntiShake.check reports true for the clicked view, the click is dropped and
                // no play request is sent.
                if (AntiShake.check(view)) {
                    return;
                }
                //进入播放
                mPresenter.getPlayRequest(recommendAdapter.get(position).getCourseId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        // A global focus listener reports focus changes anywhere in the window, including grid
        // items, so it runs alongside the RecyclerViewTV item callbacks.
        ivLeft.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus != null) {
                    updateViewOld(newFocus);
                }
            }
        });
        // Sent last, after the adapter and listeners are in place, so the reply from
        // returnCommpany has a list and adapter to fill.
        mPresenter.getCommPany();
    }

    @Override
    public void showLoading(String tag, String msg) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void showErrorTip(String code, String msg) {

    }

    @Override
    public void returnCommpany(List<ClassRecordsBean> commp) {
        // Replaces all earlier items. An empty list leaves the grid empty, and commp must not be
        // null because addAll would throw.
        mDatass.clear();
        mDatass.addAll(commp);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
        // Takes the frame off the previously selected item before the new selection is reported.
        mRecyclerViewBridge.setUnFocusView(oldView);
    }

    @Override
    public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
        // Records the item so that updateViewOld and onItemPreSelected know which view was last
        // highlighted.
        mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        oldView = itemView;
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
        // Handled like a selection: the frame jumps to the item whose focus position was adjusted.
        mRecyclerViewBridge.setFocusView(itemView, 1.0f);
        oldView = itemView;

    }

    /*MainUpView 处理*/
    private void initMainUpView() {
        // UpView设置 中间悬停框
        float scale = getResources().getDisplayMetrics().density;
        // All four sides get the same density-scaled padding, taken from the w_10 and h_10
        // dimensions.
        RectF rectF = new RectF(getDimension(R.dimen.w_10) * scale, getDimension(R.dimen.h_10) * scale, getDimension(R.dimen.w_10) * scale, getDimension(R.dimen.h_10) * scale);
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = mainUpView.getEffectBridge();
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14); // 设置移动边框的图片.
        mRecyclerViewBridge.setDrawUpRectPadding(rectF);
    }

    /**
     * Shared by updateViewOld and the three item callbacks. It is null until the first focus
     * event.
     */
    private View oldView;

    private void updateViewOld(View newFocus) {
        if (newFocus == oldView) {
            mRecyclerViewBridge.setFocusView(newFocus, 1.0f);
        } else {
            mRecyclerViewBridge.setFocusView(newFocus, oldView, 1.0f);
        }
        oldView = newFocus;
    }

}
