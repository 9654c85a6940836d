/*
 * Shows badge tiers for a total time value that the presenter delivers through returnBadge.
 * updateUi switches the icon and text colour of each tier whose threshold the total reaches. A
 * MainUpView frame follows focus: focus changes and the back-button click both go through
 * updateViewOld, which needs the bridge that initMainUpView creates. The background is chosen from
 * the "setTheme" preference in onCreate and again in onResume.
 */
package com.renvenia.sqtwin.ui1.main.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.main.contract.BadgeContract;
import com.renvenia.sqtwin.ui1.main.model.BadgeModel;
import com.renvenia.sqtwin.ui1.main.presenter.BadgePresenter;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.view.MainUpView;

/**
 * The activity is its own click listener (back button) and global focus listener, so both paths
 * move the highlight frame through updateViewOld.
 */
@Deprecated
public class BadgeActivity extends BasePGActivity<BadgePresenter, BadgeModel> implements BadgeContract.View, View.OnClickListener, ViewTreeObserver.OnGlobalFocusChangeListener {

    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.llZl)
    LinearLayout llZl;

    @BindView(R.id.ivZL)
    ImageView ivZL;
    @BindView(R.id.tvZLName)
    TextView tvZLName;
    @BindView(R.id.tvZLTime)
    TextView tvZLTime;

    @BindView(R.id.ivCG)
    ImageView ivCG;
    @BindView(R.id.tvCGName)
    TextView tvCGName;
    @BindView(R.id.tvCGTime)
    TextView tvCGTime;

    @BindView(R.id.ivWW)
    ImageView ivWW;
    @BindView(R.id.tvWWName)
    TextView tvWWName;
    @BindView(R.id.tvWWTime)
    TextView tvWWTime;

    @BindView(R.id.ivXC)
    ImageView ivXC;
    @BindView(R.id.tvXCName)
    TextView tvXCName;
    @BindView(R.id.tvXCTime)
    TextView tvXCTime;

    @BindView(R.id.ivJG)
    ImageView ivJG;
    @BindView(R.id.tvJGName)
    TextView tvJGName;
    @BindView(R.id.tvJGTime)
    TextView tvJGTime;

    @BindView(R.id.ivMS)
    ImageView ivMS;
    @BindView(R.id.tvMSName)
    TextView tvMSName;
    @BindView(R.id.tvMSTime)
    TextView tvMSTime;

    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    /**
     * Created in initMainUpView and used by updateViewOld, so initMainUpView must run before any
     * focus or click event arrives.
     */
    private RecyclerViewBridge mRecyclerViewBridge;


    private SharedPreferences mSp;
    private  int typeId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_badge;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //****************更换背景******************
        mSp = getSharedPreferences("config", MODE_PRIVATE);
        // A default of 1 is used when no theme has been saved yet.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    //刷新背景
    @Override
    protected void onResume() {
        super.onResume();
        // Reads the preference again so that a theme changed elsewhere while this screen was
        // paused shows when the user comes back.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(this);
        // Must come before the focus listener is added, because that listener calls updateViewOld,
        // which uses mRecyclerViewBridge.
        initMainUpView();
        // A global focus listener on a view tree observer fires for focus changes anywhere in that
        // window's hierarchy, not only inside llZl.
        llZl.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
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
    public void returnBadge(int TotalTime) {
        // updateUi only recolours tiers and the label is set separately, so a total under 600
        // still shows its value and changes nothing else.
        updateUi(TotalTime);
        tvTime.setText(TotalTime + "分钟");
    }

    @Override
    public void onClick(View v) {
        // Only ivLeft uses this listener. The frame moves to the clicked view and then the screen
        // closes.
        updateViewOld(v);
        finish();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus != null) {
            updateViewOld(newFocus);
        }
    }

    /**
     * Each threshold is checked on its own, so tiers add up and nothing is ever reset. For
     * example, 2000 unlocks the 600, 1200 and 1800 tiers but not 3600. Any value below 600 returns
     * at once.
     */
    private void updateUi(int TotalTime) {
        if (600 > TotalTime)
            return;

        if (TotalTime > 600 || TotalTime == 600) {
            ivZL.setImageResource(R.mipmap.ic_zl_while);
            setTextColor(tvZLName, tvZLTime);
        }

        if (TotalTime > 1200 || TotalTime == 1200) {
            ivCG.setImageResource(R.mipmap.ic_cg_while);
            setTextColor(tvCGName, tvCGTime);

        }

        if (TotalTime > 1800 || TotalTime == 1800) {
            ivWW.setImageResource(R.mipmap.ic_ww_while);
            setTextColor(tvWWName, tvWWTime);

        }

        if (TotalTime > 3600 || TotalTime == 3600) {
            ivXC.setImageResource(R.mipmap.ic_xc_while);
            setTextColor(tvXCName, tvXCTime);

        }


        if (TotalTime > 10800 || TotalTime == 10800) {
            ivJG.setImageResource(R.mipmap.ic_jg_while);
            setTextColor(tvJGName, tvJGTime);

        }


        if (TotalTime > 21600 || TotalTime == 21600) {
            ivMS.setImageResource(R.mipmap.ic_ms_while);
            setTextColor(tvMSName, tvMSTime);
        }
    }

    private void setTextColor(TextView textName, TextView textTime) {
        // The colour is opaque dark grey. It marks the tier as reached, and the same colour is
        // used for both the name and the time text.
        textName.setTextColor(Color.parseColor("#ff333333"));
        textTime.setTextColor(Color.parseColor("#ff333333"));
    }

    private void initMainUpView() {
        // The padding dimensions are multiplied by the screen density, so the frame's margin
        // around the focused view grows with the density.
        float scale = getResources().getDisplayMetrics().density;
        RectF rectF = new RectF(getDimension(R.dimen.w_10) * scale,
            getDimension(R.dimen.h_10) * scale,
            getDimension(R.dimen.w_10) * scale,
            getDimension(R.dimen.h_10) * scale);
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = mainUpView.getEffectBridge();
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setDrawUpRectPadding(rectF);
    }

    /**
     * Starts as null, so the first highlight passes null as the previous view.
     */
    private View oldView;

    private void updateViewOld(View newFocus) {
        // When focus returns to the view that already has the frame, it is refocused without an
        // old-to-new transition.
        if (newFocus == oldView) {
            mRecyclerViewBridge.setFocusView(newFocus, 1.0f);
        } else {
            mRecyclerViewBridge.setFocusView(newFocus, oldView, 1.0f);
        }
        oldView = newFocus;
    }

}
