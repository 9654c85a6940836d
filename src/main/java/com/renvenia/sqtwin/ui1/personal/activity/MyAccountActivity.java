/*
 * Shows account details on a TV-style focus screen: user info, a four-column grid of class
 * entries, and a highlight frame that follows focus. initView builds the grid and the frame and
 * hooks focus changes. It then asks the presenter for user info and surplus-time data, which come
 * back through returnUserInfo and returnSurplusTimeData. The grid's item callbacks and the global
 * focus listener both move the frame through mRecyclerViewBridge and share oldView as the last
 * framed view. The background comes from the "setTheme" preference in onCreate and again on every
 * onResume, so a theme changed on another screen shows on return.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.course.activity.StudyFreeClassActivity;
import com.renvenia.sqtwin.ui1.personal.adapter.AccountClassAdapter;
import com.renvenia.sqtwin.ui1.personal.contract.SurplusTimeContract;
import com.renvenia.sqtwin.ui1.personal.model.SurplusTimeModel;
import com.renvenia.sqtwin.ui1.personal.presenter.SurplusTimePresenter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BasePGActivity<SurplusTimePresenter, SurplusTimeModel> implements SurplusTimeContract.View, RecyclerViewTV.OnItemListener {
    @BindView(R.id.llBg)
    NestedScrollView llBg;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlvClass)
    RecyclerViewTV rlvClass;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.schoolName)
    TextView schoolName;
    @BindView(R.id.telNum)
    TextView telNum;
    @BindView(R.id.tvMacAddress)
    TextView tvMacAddress;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    @BindView(R.id.llBase)
    LinearLayout llBase;
    @BindView(R.id.tvAuditRole)
    TextView tvAuditRole;
    private AccountClassAdapter adapter;

    private RecyclerViewBridge mRecyclerViewBridge;
    /**
     * Last view the highlight frame was drawn on; the item callbacks and updateViewOld read it to
     * clear or move the frame from it, then replace it.
     */
    private View oldView;
    /**
     * Same list instance the adapter is built around, so changing it and calling
     * notifyDataSetChanged updates the grid.
     */
    private List<AccountClassTypeInfo> list;
    private SharedPreferences mSp;
    private int typeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myaccount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // mSp is assigned here, before the first onResume, because onResume reads it with no null
        // check; the theme id defaults to 1 when unset.
        mSp = getSharedPreferences("config", MODE_PRIVATE);
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return to the screen so a theme changed elsewhere takes effect.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The list must exist before initData, since the adapter is constructed with this
        // instance.
        list = new ArrayList<>();
        initData();
        initMainUpView();
        // Any focus change inside llBase moves the frame to the newly focused view; a null
        // newFocus is ignored, so the frame stays where it was.
        llBase.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus != null) {
                    updateViewOld(newFocus);
                }
            }
        });
        // Both requests start only after the grid and adapter exist, so returnSurplusTimeData can
        // notify the adapter.
        mPresenter.getUserInfo();
        mPresenter.getSurplusTimeRequest();
    }

    @Override
    public void returnUserInfo(AccountBaseInfor t) {
        // Name and project id are joined before formatting, e.g. name "A" and id 7 give "姓名：A(7)".
        tvName.setText(String.format("姓名：%s", t.getName() + "(" + t.getUserProjectId() + ")"));
        schoolName.setText(String.format("学校：%s", t.getSchoolName()));
        telNum.setText(String.format("电话：%s", t.getPhone()));
        tvMacAddress.setText(String.format("MAC：%s", PublicKetUtils.getWireMacAddr()));
        // Only the exact string "1" shows the audit-role entry; any other value, null included,
        // hides it with GONE so it takes no layout space.
        if ("1".equals(t.getAuditRole())) {
            tvAuditRole.setVisibility(View.VISIBLE);
        } else {
            tvAuditRole.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorTip(String message, String msg) {
        // Only the second argument is shown; message is not used.
        showLongToast(msg);
    }

    @Override
    public void showLoading(String tag, String msg) {

    }

    @Override
    public void stopLoading(String tag) {

    }


    @Override
    public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
        // Clears the frame from the previously selected item before the new item is selected.
        mRecyclerViewBridge.setUnFocusView(oldView);
    }

    @Override
    public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
        // Scale 1f draws the frame without enlarging the item; oldView is kept so the next
        // pre-select can clear it.
        mRecyclerViewBridge.setFocusView(itemView, 1f);
        this.oldView = itemView;
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
        mRecyclerViewBridge.setFocusView(itemView, 1f);
        this.oldView = itemView;
    }

    @Override
    public void returnSurplusTimeData(List<AccountClassTypeInfo> classInfo) {
        // Results are copied into the existing list rather than replacing it, keeping the
        // adapter's reference valid.
        list.clear();
        if (classInfo.size() != 0){
            list.addAll(classInfo);
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        adapter = new AccountClassAdapter(this, R.layout.item_account_class_info, list);
        rlvClass.setHasFixedSize(true);
        // Turning off nested scrolling leaves all scrolling to the outer NestedScrollView, and the
        // grid view itself takes no focus.
        rlvClass.setNestedScrollingEnabled(false);
        rlvClass.setFocusable(false);
        rlvClass.setLayoutManager(LayoutManagerHelper.getGridManager(this, 4));
        rlvClass.setAdapter(adapter);
        rlvClass.setOnItemListener(this);
    }

    private void initMainUpView() {
        float density = getResources().getDisplayMetrics().density;
        // Padding is each dimension times screen density, e.g. a value of 10 at density 2 pads 20;
        // the width value is used left and right, the height value top and bottom.
        RectF rctf = new RectF(getDimension(R.dimen.w_10) * density, getDimension(R.dimen.h_10) * density,
                getDimension(R.dimen.w_10) * density, getDimension(R.dimen.h_10) * density);
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = mainUpView.getEffectBridge();
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setDrawUpRectPadding(rctf);
    }

    private void updateViewOld(View v) {
        // When focus comes back to the same view the frame is just redrawn on it; otherwise
        // oldView is passed so the bridge moves the frame from it to the new view.
        if (v == this.oldView) {
            this.mRecyclerViewBridge.setFocusView(v, 1.0f);
        } else {
            this.mRecyclerViewBridge.setFocusView(v, this.oldView, 1.0f);
        }
        this.oldView = v;
    }

    @OnClick({R.id.ivLeft, R.id.tvAuditRole, R.id.tvMacAddress})
    public void onViewClicked(View view) {
        if (AntiShake.check(view)) {  //判断是否多次点击
            return;
        }
        // tvAuditRole can only be clicked while returnUserInfo has made it visible; tvMacAddress
        // opens the local study record screen.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvAuditRole:
                StudyFreeClassActivity.startWithAuditRole(this);
                break;
            case R.id.tvMacAddress:
                startActivity(new Intent(this, StudyRecordLocalActivity.class));
                break;
        }
    }
}
