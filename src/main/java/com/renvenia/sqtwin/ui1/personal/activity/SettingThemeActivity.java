/*
 * Lets the user pick one of four background themes and shows the current choice as a preview. The
 * choice is an int from 1 to 4 kept under "setTheme" in the "config" preferences. onCreate and
 * onResume read it and pass it to UpdateBgUtil for the background, and onResume also sets the
 * preview through updateNowTheme. Clicking a tile writes its number back and updates preview and
 * background at once. Focus is drawn in two ways: each tile's own focus listener drives
 * mainUpView, and a global focus listener moves the bridge highlight through updateViewOld, which
 * remembers the last focused view in oldView.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.view.MainUpView;

public class SettingThemeActivity extends BasePGActivity implements View.OnClickListener, View.OnFocusChangeListener {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivTheme)
    ImageView ivTheme;
    @BindView(R.id.ivTheme1)
    ImageView ivTheme1;
    @BindView(R.id.ivTheme2)
    ImageView ivTheme2;
    @BindView(R.id.ivTheme3)
    ImageView ivTheme3;
    @BindView(R.id.ivTheme4)
    ImageView ivTheme4;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    /**
     * Effect bridge taken from mainUpView in initViewBridge; updateViewOld needs it set before the
     * first focus change or click.
     */
    private RecyclerViewBridge mRecyclerViewBridge;
    /**
     * Last view given the highlight; null until the first call to updateViewOld.
     */
    private View oldView;
    private SharedPreferences mSp;
    /**
     * Theme number read from preferences; 1 when nothing has been stored yet.
     */
    private int typeId;
    @BindView(R.id.llBg)
    LinearLayout llBg;

    @Override
    public void initPresenter() {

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
        // Reading again here lets the preview and background follow a value stored while this
        // screen was in the background.
        super.onResume();
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
        updateNowTheme(typeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_theme;
    }


    @Override
    public void initView() {
        initViewBridge();
        ivLeft.setOnClickListener(this);
        ivTheme1.setOnClickListener(this);
        ivTheme2.setOnClickListener(this);
        ivTheme3.setOnClickListener(this);
        ivTheme4.setOnClickListener(this);
        // ivTheme gets a focus listener but no click listener, and ivLeft gets neither; the global
        // listener below still moves the bridge highlight onto ivLeft.
        ivTheme1.setOnFocusChangeListener(this);
        ivTheme.setOnFocusChangeListener(this);
        ivTheme2.setOnFocusChangeListener(this);
        ivTheme3.setOnFocusChangeListener(this);
        ivTheme4.setOnFocusChangeListener(this);

        updateNowTheme(typeId);

        // Fires for any focus change in the window's view tree, not just for ivTheme, so the
        // highlight follows focus across every view on the screen.
        ivTheme.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldView, View newView) {
                if (newView != null) {
                    updateViewOld(newView);
                }
            }
        });

    }


    /**
     * Maps 1 to 4 onto preview drawables; any other value leaves the preview as it was.
     */
    private void updateNowTheme(int mainTheme) {
        switch (mainTheme) {
            case 1:
                ivTheme.setImageResource(R.mipmap.bj);
                break;
            case 2:
                ivTheme.setImageResource(R.mipmap.b22);
                break;
            case 3:
                ivTheme.setImageResource(R.mipmap.b33);
                break;
            case 4:
                ivTheme.setImageResource(R.mipmap.b44);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Moves the highlight onto the clicked view before acting, so a touched tile also shows
        // the focus frame.
        updateViewOld(v);
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // Tiles are not numbered like the themes: ivTheme1 stores 2, ivTheme2 stores 3,
            // ivTheme3 stores 1 and ivTheme4 stores 4.
            case R.id.ivTheme1:
                ivTheme.setImageResource(R.mipmap.b22);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next onResume already reads the new value.
                mSp.edit().putInt("setTheme", 2).apply();
                UpdateBgUtil.updateBg(2, llBg);
                break;
            case R.id.ivTheme2:
                ivTheme.setImageResource(R.mipmap.b33);
                mSp.edit().putInt("setTheme", 3).apply();
                UpdateBgUtil.updateBg(3, llBg);
                break;
            case R.id.ivTheme3:
                ivTheme.setImageResource(R.mipmap.bj);
                mSp.edit().putInt("setTheme", 1).apply();
                UpdateBgUtil.updateBg(1, llBg);
                break;
            case R.id.ivTheme4:
                ivTheme.setImageResource(R.mipmap.b44);
                mSp.edit().putInt("setTheme", 4).apply();
                UpdateBgUtil.updateBg(4, llBg);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mainUpView.setFocusView(v, 1f);
        } else {
            mainUpView.setUnFocusView(v);
        }
    }


    private void initViewBridge() {
        // mScreenW holds the display density, not a width; each getDimension value is multiplied
        // by it, e.g. 10 at density 2 gives 20, with w_10 for left and right and h_10 for top and
        // bottom.
        float mScreenW = this.getResources().getDisplayMetrics().density;
        RectF mRoundRectF = new RectF(getDimension(R.dimen.w_10) * mScreenW,
                getDimension(R.dimen.h_10) * mScreenW, getDimension(R.dimen.w_10) * mScreenW,
                getDimension(R.dimen.h_10) * mScreenW);
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = mainUpView.getEffectBridge();
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setDrawUpRectPadding(mRoundRectF); // 外阴影的Padding.
    }

    /**
     * When focus comes back to the same view only that view is passed; otherwise the previous one
     * goes along so the bridge can move from it. On the first call oldView is null and the
     * two-view form is used.
     */
    private void updateViewOld(View newView) {
        if (newView == oldView) {
            mRecyclerViewBridge.setFocusView(newView, 1f);
        } else {
            mRecyclerViewBridge.setFocusView(newView, oldView, 1f);
        }
        oldView = newView;
    }
}
