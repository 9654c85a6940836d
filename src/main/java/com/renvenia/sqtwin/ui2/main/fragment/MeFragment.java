/*
 * Shows the signed-in user's personal screen: a greeting, a horizontal menu of account pages, a
 * paged strip of purchased courses with a sort control, daily study records and a settings popup.
 * refreshData sends presenter requests, and the return callbacks fill the shared lists and update
 * the adapters. The course strip is loaded one server page of 8 at a time. The fields page, pages
 * and isMore record what has been fetched, and the right arrow either fetches the next page or
 * scrolls to one already loaded. Preference choices go to the presenter and come back through
 * returnSaveUserPreference, which reloads data or opens the preference screen.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.adapter.StudyRecordAdapter;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.bean.NavigateInfor;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;
import com.renvenia.sqtwin.ui1.main.event.MainEvent;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.exercise.activity.ExerciseHistoryUI2Activity;
import com.renvenia.sqtwin.ui2.main.contract.MeContract;
import com.renvenia.sqtwin.ui2.main.model.MeModel;
import com.renvenia.sqtwin.ui2.main.presenter.MePresenter;
import com.renvenia.sqtwin.ui2.mine.activity.ChangePasswordUI2Activity;
import com.renvenia.sqtwin.ui2.mine.activity.MyAccountUi2Activity;
import com.renvenia.sqtwin.ui2.mine.activity.MyFavoritesActivity;
import com.renvenia.sqtwin.ui2.mine.activity.StudyRecordUI2Activity;
import com.renvenia.sqtwin.ui2.plan.activity.StudyPlanUI2Activity;
import com.renvenia.sqtwin.utils.AutoIncrementUtil;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.renvenia.sqtwin.widget.CourseSortViewGroup;
import com.renvenia.sqtwin.widget.HoverRelativeLayout;
import com.renvenia.sqtwin.widget.NavigateViewGroup;
import com.renvenia.sqtwin.widget.TipDialogHelper;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.dialog.EmulatorTipHelper;
import com.open.androidtvwidget.imageview.MyRoundCornersTransformation;
import com.open.androidtvwidget.popupwindow.EasyPopup;
import com.open.androidtvwidget.recycleview.pageSnapHelper.PagerGridLayoutManager;
import com.open.androidtvwidget.recycleview.pageSnapHelper.PagerGridSnapHelper;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.norsatec.common_lib.utils.exam.ExamEntranceHelper;
import com.norsatec.common_lib.utils.location.AMapLocationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeFragment extends BasePGFragment<MePresenter, MeModel> implements MeContract.View, View.OnClickListener {
    /**
     * Title of the extra menu entry that returnUserInfo appends for audit-role accounts and
     * removes otherwise. The menu click handler matches this title to open the audit view of
     * course details.
     */
    private static final String TEST_NAME = "课程评审";
    /**
     * Menu titles, index-aligned with icons: entry i of both arrays forms menu item i. The click
     * handler compares titles against these entries, so reordering one array without the other
     * mislabels or misroutes items.
     */
    private static final String[] names = {
            "账户信息",
            "学习计划",
            "学习记录",
            "测评记录",
            "错题本",
            "我的收藏"
    };

    private static final int[] icons = {
            R.mipmap.icon_me_account,
            R.mipmap.icon_study_plan_ui2,
            R.mipmap.icon_study_record_ui2,
            R.mipmap.icon_exam_record_ui2,
            R.mipmap.icon_mistake_ui2,
            R.mipmap.icon_myfavorite
    };

    /**
     * Backing list of the menu adapter. It starts with one entry per title in names and may gain
     * the TEST_NAME entry at its end.
     */
    private List<NavigateInfor> navigateInfors = new ArrayList<>();


    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.rvMyCourse)
    RecyclerView rvMyCourse;
    @BindView(R.id.rvStudyRecord)
    RecyclerView rvStudyRecord;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.tvPageIndex)
    TextView tvPageIndex;
    @BindView(R.id.llIndex)
    LinearLayout llIndex;
    @BindView(R.id.llTotalNum)
    LinearLayout llTotalNum;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.dots)
    View dots;

    @BindView(R.id.tvTotalNumHour)
    TextView tvTotalNumHour;
    @BindView(R.id.tvTotalNumMin)
    TextView tvTotalNumMin;
    @BindView(R.id.courseSortView)
    CourseSortViewGroup courseSortView;

    /**
     * Sort code for the course strip. It is set from the sort control or from the preference
     * callback and sent with every page request.
     */
    private String sortWay;
    private View dotsInner;
    private CommonRecycleViewAdapter<NavigateInfor> menuRvAdapter;
    private BaseQuickAdapter<AccountClassTypeInfo, BaseViewHolder> myCourseAdapter;
    /**
     * Courses shown in the strip. Page 1 results replace its contents and later pages are
     * appended, so its order follows the server's paging.
     */
    List<AccountClassTypeInfo> myCourseList = new ArrayList<>();
    private StudyRecordAdapter studyRecordAdapter;
    private List<StudyRecordForDay> studyRecordForDays = new ArrayList<>();

    /**
     * Settings popup, built on first use in showPopupWindow and reused afterwards.
     */
    private EasyPopup settingPopup;

    /**
     * Total number of server pages of courses from the last returnSurplusTimeData call; 0 means
     * the user has no courses.
     */
    private int pages;
    private PagerGridLayoutManager pagerGridLayoutManager;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me_ui2;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // The three lists are set up here, before any data request. refreshData runs later from
        // lazyLoadData, so the adapters already exist when the return callbacks arrive.
        initMenuRv();
        initMyCourseRv();
        initStudyRecordRv();
        // Choosing a sort option stores its code at once and saves it as a preference. The strip
        // reloads only after the presenter reports the save through returnSaveUserPreference.
        courseSortView.setOnCourseSortClickListener((SystemDictVOSBean systemDictVOSBean) -> {
            sortWay = systemDictVOSBean.getCode();
            savePreference(systemDictVOSBean);
        });
    }

    @Override
    public void lazyLoadData(View view) {
        super.lazyLoadData(view);
        // Data is loaded here on lazy load rather than in initView, and again on the navigation
        // broadcast handled in dealWithBroadcastAction.
        refreshData();
    }

    private void savePreference(SystemDictVOSBean systemDictVOSBean) {
        mPresenter.savePreference(systemDictVOSBean);
    }

    private void initStudyRecordRv() {
        rvStudyRecord.setLayoutManager(new LinearLayoutManager(mContext));
        studyRecordAdapter = new StudyRecordAdapter(studyRecordForDays);
        rvStudyRecord.setAdapter(studyRecordAdapter);
        // When studyRecordForDays is empty, the adapter shows this 135 by 170 dp placeholder
        // instead of rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_data, null, false);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dip2px(mContext, 135), DisplayUtils.dip2px(mContext, 170)));
        studyRecordAdapter.setEmptyView(emptyView);

    }

    private void initMyCourseRv() {
        myCourseAdapter = new BaseQuickAdapter<AccountClassTypeInfo, BaseViewHolder>(R.layout.item_mycourse, myCourseList) {

            @Override
            protected void convert(BaseViewHolder helper, AccountClassTypeInfo item) {
                ImageView ivClassTypePic = helper.getView(R.id.ivClassTypePic);
                // Loads the cover with only the top corners rounded by 8 dp, falling back to the
                // default course icon.
                ImageLoaderUtils.displayWithCorner(getActivity(), ivClassTypePic, item.getNewImagePath(), R.mipmap.icon_common_course, DisplayUtils.dip2px(mContext, 8), MyRoundCornersTransformation.CornerType.TOP);

                helper.setText(R.id.tvClassTypeName, item.getClassTypeName());
                // tvTime shows the remaining balance by default. The hover callbacks below swap it
                // to time studied while the pointer is over the card and restore the balance when
                // the pointer leaves.
                helper.setText(R.id.tvTime, String.format("剩余%s", item.getBalanceStr()));
                // setGone makes tvStatus visible only when isLastShowClass is true and hides it
                // otherwise.
                helper.setGone(R.id.tvStatus, item.isLastShowClass());

                HoverRelativeLayout hoverRl = helper.getView(R.id.hoverRl);
                hoverRl.setHoverCallBack(new HoverRelativeLayout.HoverCallBack() {
                    @Override
                    public void innerHover() {
                        helper.setText(R.id.tvTime, String.format("已学习%s", item.getConsumptionStr()));
                    }

                    @Override
                    public void outerHover() {
                        helper.setText(R.id.tvTime, String.format("剩余%s", item.getBalanceStr()));
                    }
                });
            }
        };
        myCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When AntiShake.check returns true for this view, the click is dropped before
                // anything opens.
                if (AntiShake.check(view)) {
                    return;
                }
                // A course without balance still leads to the detail page, but only through the
                // tip dialog's button, whose listener opens it. Dismissing the tip any other way
                // opens nothing.
                if(myCourseList.get(position).noBalance()){
                    new TipDialogHelper.Builder(mContext)
                            .buildContent(getString(R.string.no_balance))
                            .buildShowBtn()
                            .setOnBtnClickListener(()-> ClassTypeDetailActivity.start(getActivity(),myCourseList.get(position).getClassTypeId(),false))
                            .show();
                    return;
                }
                ClassTypeDetailActivity.start(getActivity(), myCourseList.get(position).getClassTypeId(), false);
            }
        });

        // The 8 here matches the page size passed to every getSurplusTimeRequest call in this
        // class.
        pagerGridLayoutManager = new PagerGridLayoutManager(1, 8, 1);
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {

            }

            @Override
            public void onPageSelect(int pageIndex) {
                // ivLeft shows on every page after the first. ivRight shows while a loaded page
                // lies to the right or the server has more. For example, with page 3 fetched,
                // pageIndex 1 passes 1 < 2; on pageIndex 2 it shows only if isMore is true.
                if (pageIndex > 0) {
                    ivLeft.setVisibility(View.VISIBLE);
                } else {
                    ivLeft.setVisibility(View.INVISIBLE);
                }
                if (pageIndex < page - 1 || isMore) {
                    ivRight.setVisibility(View.VISIBLE);
                } else {
                    ivRight.setVisibility(View.INVISIBLE);
                }
                // Labels the position as a 1-based index over pages, the server's total. For
                // example, pageIndex 0 with 3 pages reads 1/3.
                tvPageIndex.setText(String.format("%d/%d", (pageIndex + 1), pages));
            }
        });
        rvMyCourse.setLayoutManager(pagerGridLayoutManager);
        new PagerGridSnapHelper().attachToRecyclerView(rvMyCourse);
        rvMyCourse.setAdapter(myCourseAdapter);
        // Shown in the strip while myCourseList is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_data, null, false);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dip2px(mContext, 131), DisplayUtils.dip2px(mContext, 160)));
        myCourseAdapter.setEmptyView(emptyView);
    }

    private void initMenuRv() {
        // Clearing first keeps the list at one entry per title if initView runs again for a
        // recreated view.
        navigateInfors.clear();
        for (int i = 0; i < names.length; i++) {
            navigateInfors.add(new NavigateInfor(names[i], icons[i]));
        }
        rvMenu.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        menuRvAdapter = new CommonRecycleViewAdapter<NavigateInfor>(mContext, R.layout.item_me_menu, navigateInfors) {
            @Override
            public void convert(ViewHolderHelper viewHolderHelper, NavigateInfor o, int i) {
                viewHolderHelper.setImageResource(R.id.ivIcon, o.selectIcon);
                viewHolderHelper.setText(R.id.tvName, o.name);
            }
        };
        menuRvAdapter.setOnItemClickListener(new com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // Dispatch goes by title rather than by position. The TEST_NAME entry, which
                // exists only for audit-role accounts, can therefore sit at the end without
                // affecting the other cases.
                String itemTitle = navigateInfors.get(position).name;
                if (names[0].equals(itemTitle)) {
                    MyAccountUi2Activity.start(getActivity());
                } else if (names[1].equals(itemTitle)) {
                    StudyPlanUI2Activity.start(getActivity());
                } else if (names[2].equals(itemTitle)) {
                    StudyRecordUI2Activity.start(mContext);
                } else if (names[3].equals(itemTitle)) {
                    ExerciseHistoryUI2Activity.start(getActivity());
                } else if (names[4].equals(itemTitle)) {
                    ExamEntranceHelper.goToExamMistakes();
                } else if (names[5].equals(itemTitle)) {
                    MyFavoritesActivity.start(getActivity());
                } else if (TEST_NAME.equals(itemTitle)) {
                    ClassTypeDetailActivity.startWithAuditRole(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvMenu.setAdapter(menuRvAdapter);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.llSetting})
    public void onViewClicked(View view) {
        if (AntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivLeft:
                pagerGridLayoutManager.smoothPrePage();
                break;
            case R.id.ivRight:
                // While isMore is true, a right press fetches page + 1 instead of scrolling, even
                // when loaded pages remain to the right. returnSurplusTimeData then appends the
                // new page and scrolls one page forward. Once every page is loaded, the press only
                // scrolls.
                if (isMore) {
                    mPresenter.getSurplusTimeRequest(page + 1, 8, sortWay);
                } else {
                    pagerGridLayoutManager.smoothNextPage();
                }
                break;
            case R.id.llSetting:
                showPopupWindow(view);
                break;
        }
    }

    private Dialog mDialogMSG;

    @Override
    public void onClick(View view) {
        if (AntiShake.check(view)) {
            return;
        }
        // Every popup item closes the popup before its own action runs.
        settingPopup.dismiss();
        switch (view.getId()) {
            case R.id.rlChangePassword:
                ChangePasswordUI2Activity.start(getActivity());
                break;
            case R.id.rlPreferences:
                // the preference item may not have been loaded yet
                if (preferenceSetDictVOSBean == null) {
                    break;
                }
                // A selected preference opens the preference screen directly. An unselected one is
                // saved first, and returnSaveUserPreference opens the screen once the save reports
                // a change.
                if(preferenceSetDictVOSBean.isSelect()){
                    MyAccountUi2Activity.startToPreference(getActivity());
                }else{
                    savePreference(preferenceSetDictVOSBean);
                }
                break;
            case R.id.rlSetting:
                AppUtils.setKeyBoard(mContext);
                break;
            case R.id.rlExit:
                // Posts MainEvent with code 2 on the default EventBus; this fragment does nothing
                // further for exit.
                EventBus.getDefault().post(new MainEvent(2));
                break;
            case R.id.rlReturnOld:
                // Records the choice with false. returnSaveUiResult then opens MainOldActivity
                // whatever the result.
                mPresenter.saveUiRecords(false);
                break;
            case R.id.rlFeedBack:
                showFeedBackDialog();
                break;
        }
    }

    public void showPopupWindow(View view) {
        // The views and listeners are built once; later calls reuse the cached popup and
        // dotsInner.
        if (settingPopup == null) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_setting_popup, null);
            v.findViewById(R.id.rlPreferences).setOnClickListener(this);

            dotsInner = v.findViewById(R.id.dots);

            v.findViewById(R.id.rlChangePassword).setOnClickListener(this);
            v.findViewById(R.id.rlSetting).setOnClickListener(this);
            v.findViewById(R.id.rlFeedBack).setOnClickListener(this);
            v.findViewById(R.id.rlReturnOld).setOnClickListener(this);
            v.findViewById(R.id.rlExit).setOnClickListener(this);
            settingPopup = new EasyPopup(mContext)
                    .setContentView(v)
                    .setFocusAndOutsideEnable(true)
                    .setWidth(DisplayUtils.dip2px(mContext, 61))
                    .createPopup();
        }
        // The inner dot is refreshed on every show because preferenceSetDictVOSBean may have
        // changed since the popup was built.
        refreshDotsState(dotsInner);
        settingPopup.showAsDropDown(view);
    }

    private void showFeedBackDialog() {
        // A fresh dialog is built on each call. mDialogMSG is set to null when either button
        // closes the dialog.
        mDialogMSG = new Dialog(mContext, R.style.MyDialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_discuss_view, null);
        mDialogMSG.setContentView(view);
        mDialogMSG.setCanceledOnTouchOutside(true);
        mDialogMSG.setCancelable(true);

        final TextView yesView = (TextView) view.findViewById(R.id.yes);
        final TextView noView = (TextView) view.findViewById(R.id.no);
        final EditText etMsg = (EditText) view.findViewById(R.id.etMsg);

        yesView.setFocusable(true);
        yesView.requestFocus();
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sMsg = etMsg.getText().toString();
                // Messages shorter than six characters, such as five letters, are rejected with a
                // toast and the dialog stays open.
                if (sMsg.length() < 6) {
                    showLongToast("问题描述需要大于5字!");
                    return;
                }
                // The dialog closes without waiting for the submission. A success toast comes
                // later through returnFeedbackInput.
                mPresenter.inputFeedbackInit(sMsg);
                if (mDialogMSG != null) {
                    mDialogMSG.dismiss();
                }
                mDialogMSG = null;
            }
        });

        noView.setFocusable(true);
        noView.requestFocus();
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogMSG != null) {
                    mDialogMSG.dismiss();
                }
                mDialogMSG = null;
            }
        });
        if (mDialogMSG != null) {
            mDialogMSG.show();
        }
    }

    @Override
    public void showLoading(String title, String progress) {

    }

    @Override
    public void stopLoading(String title) {

    }

    @Override
    public void showErrorTip(String title, String msgStr) {
        // Only the message text is shown; the title is ignored.
        showLongToast(msgStr);
    }


    @Override
    public void returnUserInfo(AccountBaseInfor accountBaseInfor) {
        tvUserName.setText(String.format("%s,你好。", accountBaseInfor.getName()));
        // Only the last menu entry is checked, because TEST_NAME is only ever appended at the end.
        // This keeps repeated refreshes from adding it twice or removing a regular entry.
        NavigateInfor lastInfor = navigateInfors.get(navigateInfors.size() - 1);
        if (accountBaseInfor.isAuditRole()) {
            if (!TEST_NAME.equals(lastInfor.name)) {
                menuRvAdapter.add(new NavigateInfor(TEST_NAME, R.mipmap.icon_test_ui2));
            }
        } else {
            if (TEST_NAME.equals(lastInfor.name)) {
                menuRvAdapter.removeAt(navigateInfors.size() - 1);
            }
        }
        // For accounts not allowed on emulators, the location helper runs an emulator check and
        // shows a tip dialog when the check reports an emulator.
        if (!accountBaseInfor.allowEmulatorUse()) {
            AMapLocationUtil.getInstance().init(mContext, null).setOnEmulatorResultListener(new AMapLocationUtil.OnEmulatorResultListener() {
                @Override
                public void onEmulatorResult(boolean isEmulator) {
                    if (isEmulator) {
                        EmulatorTipHelper.getInstance().showTipDialog(mContext);
                    }
                }
            }).startLocation();
        }

    }

    private SystemDictVOSBean preferenceSetDictVOSBean;
    private void refreshDotsState(View v) {
        // The dot is hidden only when a preference item is loaded and selected. A null or
        // unselected item shows it.
        if(preferenceSetDictVOSBean!=null&&preferenceSetDictVOSBean.isSelect()){
            v.setVisibility(View.GONE);
        }else{
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void returnAppFunction(List<PreferenceSettingBean> data) {
        // Only the first setting group is read. The first entry flagged isPreferenceSet takes the
        // group's id as its dict type id and is kept for the popup. If no entry is flagged, the
        // previously stored item and the dot state stay as they were.
        PreferenceSettingBean preferenceStudyBean = data.get(0);
        for (SystemDictVOSBean systemDictVOSBean : preferenceStudyBean.getSystemDictVOS()) {
            if (systemDictVOSBean.isPreferenceSet()) {
                systemDictVOSBean.setDictTypeId(preferenceStudyBean.getId());
                preferenceSetDictVOSBean = systemDictVOSBean;
                refreshDotsState(dots);
                return;
            }
        }
    }

    @Override
    public void returnUserPreference(List<PreferenceSettingBean> dictBeans, String[] preferences) {
        PreferenceSettingBean bean = dictBeans.get(0);
        // When the sort control invokes this callback, a non-null code shows the control and null
        // hides it. The code then becomes sortWay, and the strip reloads from page 1, replacing
        // its contents.
        courseSortView.setCourseSortSources(bean, (String code) -> {
            if(code!=null){
                courseSortView.setVisibility(View.VISIBLE);
            }else{
                courseSortView.setVisibility(View.GONE);
            }
            this.sortWay = code;
            page = 1;
            mPresenter.getSurplusTimeRequest(page, 8, code);
        });
    }

    @Override
    public void returnSaveUserPreference(boolean isModify, SystemDictVOSBean dictVOS) {
        // Nothing happens when the save reports no change.
        if (!isModify) {
            return;
        }
        switch (dictVOS.getDictTypeCode()) {
            // For the app-function preference, a set value hides both the outer and inner dots and
            // opens the preference screen.
            case "app_function":
                if(dictVOS.isPreferenceSet()){
                    dots.setVisibility(View.GONE);
                    dotsInner.setVisibility(View.GONE);
                    MyAccountUi2Activity.startToPreference(getActivity());
                }
                break;
            // A changed course sort re-requests the course preference, and returnUserPreference
            // then reloads the strip from page 1.
            case "my_course":
                mPresenter.getUserPreference(GlobalContent.PreferenceCode.MY_COURSE_PREFERENCE_0);
                break;
        }
    }

    /**
     * Last server page fetched, 1-based; reset to 1 before each fresh load of the strip.
     */
    private int page = 1;
    /**
     * True while page < pages, that is, while the server still has unfetched pages.
     */
    private boolean isMore = true;

    @Override
    public void returnSurplusTimeData(String allConsumptionStr, List<AccountClassTypeInfo> accountClassTypeInfos, int page, int pages) {
        this.page = page;
        this.pages = pages;
        // For example, page 2 of 3 leaves isMore true, and page 3 of 3 sets it false.
        this.isMore = page < pages;
        // Page 1 replaces the list and later pages are appended. A null or empty page adds
        // nothing, but the adapter is still notified.
        if (page == 1) {
            myCourseList.clear();
        }
        if (accountClassTypeInfos != null && accountClassTypeInfos.size() > 0) {
            myCourseList.addAll(accountClassTypeInfos);
        }
        myCourseAdapter.notifyDataSetChanged();
        // Runs 100 ms after the notify. With no pages, the total is hidden. On page 1, the label
        // is set to 1/pages, the total is shown and allConsumptionStr is animated into the hour
        // and minute fields. On later pages, the strip scrolls one page right onto the items just
        // appended.
        rvMyCourse.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pages == 0) {
                    llTotalNum.setVisibility(View.GONE);
                } else {
                    if (page == 1) {
                        tvPageIndex.setText(String.format("%d/%d", 1, pages));
                        llTotalNum.setVisibility(View.VISIBLE);
                        AutoIncrementUtil.start(allConsumptionStr, tvTotalNumHour,tvTotalNumMin);
                    } else {
                        pagerGridLayoutManager.smoothNextPage();
                    }
                }
            }
        }, 100);
        // The arrows and index show only when there is more than one server page. For example,
        // page 1 of 3 shows ivRight and hides ivLeft.
        if (pages > 1) {
            llIndex.setVisibility(View.VISIBLE);
            if (isMore) {
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.INVISIBLE);
            }
            if (page > 1) {
                ivLeft.setVisibility(View.VISIBLE);
            } else {
                ivLeft.setVisibility(View.INVISIBLE);
            }
        } else {
            llIndex.setVisibility(View.GONE);
        }

    }

    @Override
    public void returnRecords(List<StudyRecordForDay> strList) {
        // Replaces rather than appends, so each call shows exactly the given days. A null or empty
        // list leaves the placeholder from initStudyRecordRv.
        studyRecordForDays.clear();
        if (strList != null && strList.size() > 0) {
            studyRecordForDays.addAll(strList);
        }
        studyRecordAdapter.notifyDataSetChanged();
    }

    private void refreshData() {
        // None of these calls waits on another. The course and app-function requests differ only
        // by preference code, and records always start from page 1.
        mPresenter.getUserInfo();
        mPresenter.getUserPreference(GlobalContent.PreferenceCode.MY_COURSE_PREFERENCE_0);
        mPresenter.getAppFunction(GlobalContent.PreferenceCode.MY_COURSE_PREFERENCE_1);
        mPresenter.getRecords(1);
    }

    @Override
    public List<String> getLocalBroadcastAction() {
        // NavigateViewGroup's names[2] entry and the batch-upload action are the two actions
        // dealWithBroadcastAction reacts to.
        return Arrays.asList(NavigateViewGroup.names[2],"playBatch_upload_complete");
    }

    @Override
    public void dealWithBroadcastAction(Context context, Intent intent) {
        super.dealWithBroadcastAction(context, intent);
        if(intent==null){
            return;
        }
        String action = intent.getAction();
        // The navigation action triggers a full refresh. An upload completion reloads only the
        // course strip, through the preference request, and the first page of records, leaving
        // user info and the app-function item as they are.
        if(NavigateViewGroup.names[2].equals(action)){
            refreshData();
        }else if("playBatch_upload_complete".equals(action)){
            mPresenter.getUserPreference(GlobalContent.PreferenceCode.MY_COURSE_PREFERENCE_0);
            mPresenter.getRecords(1);
        }


    }

    @Override
    public void returnSaveUiResult(boolean result) {
        // Switches to MainOldActivity regardless of the value of result.
        ActivityUtils.startActivity(MainOldActivity.class);
    }

    @Override
    public void returnFeedbackInput(ComRespose<Object> result) {
        showLongToast("反馈提交成功");
    }

}
