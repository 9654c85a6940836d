/*
 * Lets the user pick one of three playback sources and stores the choice through PublicPreference.
 * initView sets up the highlight frame, listeners and theme, then calls click with the stored
 * source and flag true, repainting the current choice without a toast. Each later tap on an option
 * calls click with flag false, which repaints, saves and shows a confirmation toast. onClick and
 * the focus listener both go through updateViewOld, which moves the frame from oldView to the new
 * view.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.utils.sp.PublicPreference;

public class SettingScreenActivity extends BasePGActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalFocusChangeListener {
    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.llALHight)
    RelativeLayout llALHight;
    @BindView(R.id.llALNormal)
    RelativeLayout llALNormal;
    @BindView(R.id.llHWHight)
    RelativeLayout llHWHight;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    private RecyclerViewBridge mRecyclerViewBridge;
    private View oldView;
    @BindView(R.id.ivhw)
    ImageView ivhw;
    @BindView(R.id.ivALHight)
    ImageView ivALHight;
    @BindView(R.id.ivALNormal)
    ImageView ivALNormal;
    private SharedPreferences mSp;
    private int typeId;
    /**
     * Read from PublicPreference in initView and used only to paint the first selection.
     */
    private int sourcePalyer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_screen;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mSp is assigned in initView, so this relies on initView having run before the first
        // onResume.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    public void initView() {
        // The bridge must exist before the focus listeners are added, since they call
        // updateViewOld on it.
        initMainUpView();
        llALNormal.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        llALHight.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        llHWHight.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        ivLeft.setOnClickListener(this);
        llALHight.setOnClickListener(this);
        llALNormal.setOnClickListener(this);
        llHWHight.setOnClickListener(this);
        sourcePalyer = PublicPreference.getLocalPlaySource();
        mSp = getSharedPreferences("config", MODE_PRIVATE);
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
        // flag true restores the saved choice silently, and also writes the same value back.
        click(sourcePalyer, true);
    }

    private void click(int source, boolean flag) {
        // The chosen row gets the black background and its check icon; the other two turn gray
        // with icons GONE. A source matching no case changes nothing on screen.
        switch (source) {
            case GlobalContent.PLAYSOURCE.HUAWEI_HD:
                llHWHight.setBackgroundResource(R.drawable.shape_bg_black);
                llALHight.setBackgroundResource(R.drawable.shape_bg_gray);
                llALNormal.setBackgroundResource(R.drawable.shape_bg_gray);

                ivhw.setVisibility(View.VISIBLE);
                ivALHight.setVisibility(View.GONE);
                ivALNormal.setVisibility(View.GONE);
                break;
            case GlobalContent.PLAYSOURCE.ALI_HD:
                llHWHight.setBackgroundResource(R.drawable.shape_bg_gray);
                llALHight.setBackgroundResource(R.drawable.shape_bg_black);
                llALNormal.setBackgroundResource(R.drawable.shape_bg_gray);

                ivhw.setVisibility(View.GONE);
                ivALHight.setVisibility(View.VISIBLE);
                ivALNormal.setVisibility(View.GONE);
                break;
            case GlobalContent.PLAYSOURCE.ALI_SD:
                llHWHight.setBackgroundResource(R.drawable.shape_bg_gray);
                llALHight.setBackgroundResource(R.drawable.shape_bg_gray);
                llALNormal.setBackgroundResource(R.drawable.shape_bg_black);

                ivhw.setVisibility(View.GONE);
                ivALHight.setVisibility(View.GONE);
                ivALNormal.setVisibility(View.VISIBLE);
                break;
        }
        // Saved even when source matched no case above.
        PublicPreference.setLocalPlaySource(source);
        // Toast only for user taps; the initial restore from initView passes true.
        if (!flag) {
            showShortToast("设置成功！");
        }
    }

    @Override
    public void onClick(View view) {
        // The frame moves to the tapped view before acting, ivLeft included just before finish.
        updateViewOld(view);
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.llALHight:
                click(GlobalContent.PLAYSOURCE.ALI_HD, false);
                break;
            case R.id.llALNormal:
                click(GlobalContent.PLAYSOURCE.ALI_SD, false);
                break;
            case R.id.llHWHight:
                click(GlobalContent.PLAYSOURCE.HUAWEI_HD, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // A null newFocus is ignored, so oldView keeps its last value.
        if (newFocus != null) {
            updateViewOld(newFocus);
        }
    }

    private void initMainUpView() {
        float density = getResources().getDisplayMetrics().density;
        // Same padding rule as MyAccountActivity, e.g. a value of 10 at density 1.5 gives 15;
        // width value left and right, height value top and bottom.
        RectF rctf = new RectF(getDimension(R.dimen.w_10) * density, getDimension(R.dimen.h_10) * density,
                getDimension(R.dimen.w_10) * density, getDimension(R.dimen.h_10) * density);
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = mainUpView.getEffectBridge();
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setDrawUpRectPadding(rctf);
    }

    private void updateViewOld(View v) {
        // Same view: redraw in place; a different view: pass oldView so the bridge moves the frame
        // from it.
        if (v == this.oldView) {
            this.mRecyclerViewBridge.setFocusView(v, 1.0f);
        } else {
            this.mRecyclerViewBridge.setFocusView(v, this.oldView, 1.0f);
        }
        this.oldView = v;
    }
}
