/*
 * Shows a settings screen where the user picks which class entries sit in a top grid of saved
 * slots, with a bottom grid of entries that can be added. initView sets up both grids and asks the
 * presenter for both lists, and each result callback refills its own list. A saved slot with a
 * null class type id is an empty placeholder showing the add icon. Deleting an entry moves it to
 * the bottom grid and turns on save mode (isSave). In save mode, tapping a bottom item fills the
 * first placeholder. Pressing tvAdd sends the non-null ids to the presenter. The focus frame is
 * drawn through mRecyclerViewBridge, and oldView is shared by every focus callback.
 */
package com.renvenia.sqtwin.ui1.course.activity;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.renvenia.sqtwin.ui1.course.adapter.ClassSettingAdapter;
import com.renvenia.sqtwin.ui1.course.adapter.ClassSettingSaveAdapter;
import com.renvenia.sqtwin.ui1.course.contract.ClassNiceSettingContract;
import com.renvenia.sqtwin.ui1.course.model.ClassNiceSettingModel;
import com.renvenia.sqtwin.ui1.course.presenter.ClassNiceSettingPresenter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;

import java.util.ArrayList;
import java.util.List;

public class ClassNiceSettingActivity extends BasePGActivity<ClassNiceSettingPresenter, ClassNiceSettingModel> implements
        ClassNiceSettingContract.View, View.OnClickListener, ViewTreeObserver.OnGlobalFocusChangeListener, RecyclerViewTV.OnItemListener {

    @BindView(R.id.rlvMainSaveClass)
    RecyclerViewTV rlvMainSaveClass;
    @BindView(R.id.rlvMainNoSaveClass)
    RecyclerViewTV rlvMainNoSaveClass;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.llBg)
    LinearLayout llBg;

    /**
     * Saved slots, including placeholders. Callbacks change this list in place, because
     * saveAdapter was constructed with this same instance.
     */
    private List<ClassInforBean> saveData;
    private ClassSettingSaveAdapter saveAdapter;
    private List<ClassInforBean> noSaveData;
    private ClassSettingAdapter noSaveAdapter;
    private RecyclerViewBridge mRecyclerViewBridge;
    /**
     * Last view that received the focus frame, written by both the global focus listener and the
     * RecyclerViewTV item callbacks so that the next move can release it.
     */
    private View oldView;
    /**
     * True while tvAdd shows the save button. The add listener of the bottom grid ignores taps
     * while this is false.
     */
    private boolean isSave = false;
    private SharedPreferences mSp;
    private int typeId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The theme id comes from the "config" preferences with default 1 and is read again in
        // onResume, so a theme changed on another screen is applied on return.
        mSp = getSharedPreferences("config", Context.MODE_PRIVATE);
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
    public int getLayoutId() {
        return R.layout.activity_class_nice_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initMainUpView();
        ivLeft.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // The listener is registered on tvAdd's view tree, so the frame follows focus moves across
        // both grids and the button, not only on tvAdd.
        tvAdd.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        initSave();
        initNoSave();
        mPresenter.findCommonUseClass();
        mPresenter.findEnableAddClass();
    }

    @Override
    public void showLoading(String requestName, String msg) {
    }

    @Override
    public void stopLoading(String requestName) {
    }

    @Override
    public void showErrorTip(String requestName, String errMsg) {
        showLongToast(errMsg);
    }

    /**
     * 焦点移动监听
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus != null) {
            updateViewOld(newFocus);
        }
    }

    @Override
    public void onItemPreSelected(RecyclerViewTV rvw, View v, int pos) {
        // 选中变大，未选中恢复正常.
        mRecyclerViewBridge.setUnFocusView(oldView);
    }

    @Override
    public void onItemSelected(RecyclerViewTV rvw, View itemView, int pos) {
        // 选中变大，未选中恢复正常.
        mRecyclerViewBridge.setFocusView(itemView, 1.0F);
        oldView = itemView;
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV rvw, View itemView, int pos) {
        // 选中变大，未选中恢复正常.
        mRecyclerViewBridge.setFocusView(itemView, 1.0F);
        oldView = itemView;
    }

    @Override
    public void returnCommonUseClass(List<ClassInforBean> classInforBeans) {
        // The list is cleared and refilled rather than reassigned, so saveAdapter keeps the list
        // object it was built with.
        saveData.clear();
        saveData.addAll(classInforBeans);
        // Padding happens before the notify, so the placeholders render together with the real
        // entries.
        setDefaultSave(saveData);
        saveAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnEnableAddClass(List<ClassInforBean> classInforBeans) {
        noSaveData.clear();
        noSaveData.addAll(classInforBeans);
        noSaveAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnUpdate(String msg) {
        // Posts an event on mRxManager so that subscribers elsewhere can reload their class data,
        // then leaves save mode.
        mRxManager.post("update_class", new Object());
        saveSuccessUI();
        showLongToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                saveClass();
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    /**
     * Enters save mode and also shows the add markers on the bottom grid.
     */
    private void toAddClassUI() {
        toSaveClassUI();
        noSaveAdapter.setShowAdd(true);
    }

    private void toSaveClassUI() {
        tvAdd.setText("保存班型");
        tvAdd.setVisibility(View.VISIBLE);
        isSave = true;
    }

    private void saveSuccessUI() {
        tvAdd.setVisibility(View.GONE);
        noSaveAdapter.setShowAdd(false);
        isSave = false;
    }

    private void initSave() {
        saveData = new ArrayList<>(7);
        saveAdapter = new ClassSettingSaveAdapter(this, saveData);
        rlvMainSaveClass.setLayoutManager(LayoutManagerHelper.getGridManager(this, 7));
        rlvMainSaveClass.setAdapter(saveAdapter);
        rlvMainSaveClass.setFocusable(false);
        saveAdapter.setListent(new ClassSettingSaveAdapter.DeletListent() {
            @Override
            public void delete(int position) {
                // The removed entry goes to the bottom grid and a placeholder is appended at the
                // end, so the slot count stays unchanged.
                ClassInforBean replace = saveAdapter.get(position);
                ClassInforBean empty = new ClassInforBean();
                empty.setImgPath(String.valueOf(R.mipmap.ic_main_add));
                saveAdapter.remove(replace);
                saveAdapter.add(empty);
                noSaveAdapter.add(replace);
                toSaveClassUI();
            }

            @Override
            public void edit() {
                // When the add markers are already showing, editing only prompts the user to add
                // an item.
                if (noSaveAdapter.getShowAdd()) {
                    showShortToast("请添加...");
                    return;
                }
                toAddClassUI();
            }
        });
        rlvMainSaveClass.setOnItemListener(this);
    }

    private void initNoSave() {
        noSaveData = new ArrayList<>();
        noSaveAdapter = new ClassSettingAdapter(this, noSaveData);
        rlvMainNoSaveClass.setLayoutManager(LayoutManagerHelper.getGridManager(this, 7));
        rlvMainNoSaveClass.setAdapter(noSaveAdapter);
        rlvMainNoSaveClass.setFocusable(false);
        rlvMainNoSaveClass.setOnItemListener(this);
        noSaveAdapter.setListent(new ClassSettingAdapter.AddListent() {
            @Override
            public void add(int position) {
                // Outside save mode, a tap on a bottom item does nothing.
                if (!isSave) {
                    return;
                }
                for (ClassInforBean item :
                        saveData) {
                    // Only the first placeholder is replaced; the break keeps one tap from filling
                    // several slots.
                    if (item.getClassTypeId() == null) {
                        ClassInforBean add = noSaveAdapter.get(position);
                        noSaveAdapter.remove(add);
                        saveAdapter.replace(item, add);
                        break;
                    }
                }
                // Add mode stays on while any placeholder remains. For example, with two
                // placeholders, one tap fills the first, the second stays, and the markers remain
                // visible.
                for (ClassInforBean item :
                        saveData) {
                    if (item.getClassTypeId() == null) {
                        return;
                    }
                }
                noSaveAdapter.setShowAdd(false);
            }
        });
    }

    private void saveClass() {
        // Placeholders are skipped, so only real ids are sent, in the order the slots appear in
        // the grid.
        ArrayList<Integer> list = new ArrayList<>();
        for (ClassInforBean item :
                saveData) {
            if (item.getClassTypeId() != null) {
                list.add(item.getClassTypeId());
            }
        }
        mPresenter.updateClass(list);
    }

    private void setDefaultSave(List<ClassInforBean> data) {
        // Pads the list to five slots. For example, 3 entries get 2 placeholders. With more than
        // five entries, sub is negative, the loop does not run, and the list is left unchanged.
        if (data.size() != 5) {
            int sub = 5 - data.size();
            for (int i = 0; i < sub; i++) {
                ClassInforBean empty = new ClassInforBean();
                empty.setImgPath(String.valueOf(R.mipmap.ic_main_add));
                data.add(empty);
            }
        }
    }

    /**
     * 初始化移动框
     */
    private void initMainUpView() {
        // The frame padding is multiplied by screen density and is the same horizontal and
        // vertical value on both sides of the focused item.
        final float scale = getResources().getDisplayMetrics().density;
        RectF rectF = new RectF(getDimension(R.dimen.w_10) * scale, getDimension(R.dimen.h_10) * scale,
                getDimension(R.dimen.w_10) * scale, getDimension(R.dimen.h_10) * scale);
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        mRecyclerViewBridge = mainUpView.getEffectBridge();
        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_14);
        mRecyclerViewBridge.setDrawUpRectPadding(rectF);
    }

    private void updateViewOld(View newFocus) {
        // When focus returns to the same view, it is framed again with no old view to release;
        // otherwise the frame moves from oldView to the new view.
        if (newFocus == this.oldView) {
            mRecyclerViewBridge.setFocusView(newFocus, 1.0f);
        } else {
            mRecyclerViewBridge.setFocusView(newFocus, oldView, 1.0f);
        }
        oldView = newFocus;// 获取当前焦点
    }

}
