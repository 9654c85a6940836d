/*
 * Builds the account screen: a user info block, a grid of the user's courses with time used and
 * time left, a preference list, a course-sort selector and a panel that swaps between the WeChat
 * QR code and an info block. initView starts two presenter requests whose answers come back
 * through returnUserInfo and returnUserPreference. The course-sort entry in the preference answer
 * sets up courseSortView, whose callback asks for the course list that returnSurplusTimeData then
 * shows. Saving any preference goes through the presenter, and returnSaveUserPreference picks
 * which preference set to reload. The fields sortWay, toPreference and goToClassTypeDetails carry
 * state between these callbacks and onResume.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.adapter.PreferenceSettingAdapter;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.ui1.personal.activity.StudyRecordLocalActivity;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.main.contract.MeContract;
import com.renvenia.sqtwin.ui2.main.model.MeModel;
import com.renvenia.sqtwin.ui2.main.presenter.MePresenter;
import com.renvenia.sqtwin.utils.AutoIncrementUtil;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.utils.ThemeSettingHelper;
import com.renvenia.sqtwin.widget.CourseSortViewGroup;
import com.renvenia.sqtwin.widget.SkinCompatCircleImageView;
import com.renvenia.sqtwin.widget.TipDialogHelper;
import com.open.androidtvwidget.dialog.TipDialog;
import com.open.androidtvwidget.imageview.MyRoundCornersTransformation;
import com.open.androidtvwidget.recycleview.widget.MaxRecyclerView;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describe:我的账号-主界面(二代UI)
 */
public class MyAccountUi2Activity extends BasePGSkinActivity<MePresenter, MeModel> implements MeContract.View {
    @BindView(R.id.tvInfor)
    TextView tvInfor;
    @BindView(R.id.tvMac)
    TextView tvMac;
    @BindView(R.id.rv)
    MaxRecyclerView rv;
    @BindView(R.id.tvTotalNumHour)
    TextView tvTotalNumHour;
    @BindView(R.id.tvTotalNumMin)
    TextView tvTotalNumMin;
    @BindView(R.id.llTotalNum)
    LinearLayout llTotalNum;
    @BindView(R.id.rvPreference)
    MaxRecyclerView rvPreference;
    @BindView(R.id.courseSortView)
    CourseSortViewGroup courseSortView;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tvPreference)
    TextView tvPreference;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.flWeiXin)
    FrameLayout flWeiXin;
    @BindView(R.id.ivQrCode)
    SkinCompatCircleImageView ivQrCode;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.flWeiXinInfor)
    LinearLayout flWeiXinInfor;

    /**
     * Intent extra key; only startToPreference sets it, and initView reads it into toPreference
     * with false as the default.
     */
    private static final String EXTRA_PREFERENCE = "extra_preference";

    /**
     * 我的课程列表
     */
    List<AccountClassTypeInfo> myCourseList = new ArrayList<>();
    /**
     * Renders myCourseList itself, so returnSurplusTimeData refills that same list in place rather
     * than replacing it.
     */
    private BaseQuickAdapter<AccountClassTypeInfo, BaseViewHolder> myCourseAdapter;

    /**
     * 偏好设置
     */
    private List<PreferenceSettingBean> preferenceSettingBeanList = new ArrayList<>();
    /**
     * Bound to preferenceSettingBeanList, which returnUserPreference clears and refills in place
     * before notifying.
     */
    private PreferenceSettingAdapter preferenceSettingAdapter;

    /**
     * Set from the sort view's default code and from each user pick; onResume reuses it so a
     * reload keeps the current order. It can be null when the sort entry has no default.
     */
    private String sortWay;//课程排序方式
    private boolean toPreference;//是否定位到偏好设置地方
    /**
     * Set on every course tap, even when the no-balance dialog is closed without opening the
     * detail page; onResume then reloads the courses once and clears it.
     */
    boolean goToClassTypeDetails;//是否去课程详情了

    public static void start(Activity context) {
        Intent intent = new Intent(context, MyAccountUi2Activity.class);
        context.startActivity(intent);
    }

    public static void startToPreference(Activity activity) {
        Intent intent = new Intent(activity, MyAccountUi2Activity.class);
        intent.putExtra(EXTRA_PREFERENCE, true);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account_ui2;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A plain start leaves this false, so the layout listener below does nothing.
        toPreference = intent.getBooleanExtra(EXTRA_PREFERENCE, false);
        initMyCourseRv();
        initPreferenceRv();
        courseSortView.setOnCourseSortClickListener(new CourseSortViewGroup.OnCourseSortClickListener() {
            @Override
            public void callBackCourseSort(SystemDictVOSBean dictVOSBean) {
                // sortWay is updated before the save result arrives, so a later onResume reload
                // uses the new order even if the save fails.
                sortWay = dictVOSBean.getCode();
                savePreference(dictVOSBean);
            }
        });
        // Both requests are issued together, and their answers may come back in either order.
        mPresenter.getUserInfo();
        mPresenter.getUserPreference(GlobalContent.PreferenceCode.MYACCOUNT_PREFERENCE);

        // While toPreference is true, every layout pass scrolls to the bottom again, so the view
        // follows the rows as they arrive. returnSurplusTimeData clears the flag after the course
        // list, the last to arrive, has been laid out.
        sv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!toPreference) {
                    return;
                }
                sv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        // When no stored bitmap exists, ivQrCode keeps whatever image the layout gives it.
        Bitmap qrCodeBitmap = UserPreference.getQRCodeBitmap();
        if (null != qrCodeBitmap) {//微信二维码
            ivQrCode.setImageBitmap(qrCodeBitmap);
        }
    }

    /**
     * 保存偏好设定
     */
    private void savePreference(SystemDictVOSBean systemDictVOSBean) {
        // The presenter answers through returnSaveUserPreference with the same bean, whose dict
        // type code decides what is reloaded.
        mPresenter.savePreference(systemDictVOSBean);
    }

    private void initPreferenceRv() {
        rvPreference.setLayoutManager(new LinearLayoutManager(mContext));
        preferenceSettingAdapter = new PreferenceSettingAdapter(preferenceSettingBeanList);
        rvPreference.setAdapter(preferenceSettingAdapter);
        preferenceSettingAdapter.setOnPreferenceSelectedListener(new PreferenceSettingAdapter.OnPreferenceSelectedListener() {
            @Override
            public void onPreferenceSelected(SystemDictVOSBean systemDictVOSBean) {
                savePreference(systemDictVOSBean);
            }
        });
    }

    /**
     * 初始化我的课程列表
     */
    private void initMyCourseRv() {
        myCourseAdapter = new BaseQuickAdapter<AccountClassTypeInfo, BaseViewHolder>(R.layout.item_mycourse_all, myCourseList) {
            @Override
            protected void convert(BaseViewHolder helper, final AccountClassTypeInfo item) {
                // Loads the picture with 8 dp rounded top corners, falling back to
                // icon_common_course.
                ImageView ivClassTypePic = (ImageView) helper.getView(R.id.ivClassTypePic);
                ImageLoaderUtils.displayWithCorner(mContext, ivClassTypePic, item.getNewImagePath(),
                        R.mipmap.icon_common_course, DisplayUtils.dip2px(mContext, 8), MyRoundCornersTransformation.CornerType.TOP);
                helper.setText(R.id.tvTimeConsume, String.format("学习:%s", item.getConsumptionStr()));
                // Both branches set a color because holders are reused; without the grey branch a
                // recycled row could keep the red of a low-balance item.
                if (item.judgeBalanceRange()) {
                    //红色显示
                    helper.setTextColor(R.id.tvTimeLeft, getResources().getColor(R.color.color_D41215));
                } else {
                    //灰色
                    helper.setTextColor(R.id.tvTimeLeft, getResources().getColor(R.color.color_626270));
                }
                helper.setText(R.id.tvTimeLeft, item.getBalanceStr());
            }
        };
        myCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (AntiShake.check(view)) {
                    return;
                }
                // The flag is set before the dialog opens, so returning from the detail page by
                // either route refreshes the course list.
                goToClassTypeDetails = true;
                // Courses without balance still open the detail page, but only through the
                // dialog's button; position is final so the lambda reads the same row when
                // pressed.
                if (myCourseList.get(position).noBalance()) {
                    new TipDialogHelper.Builder(mContext).buildContent(getString(R.string.no_balance))
                            .buildShowBtn().setOnBtnClickListener(() -> {
                                ClassTypeDetailActivity.start(MyAccountUi2Activity.this, myCourseList.get(position).getClassTypeId(), false);
                            }).show();
                    return;
                }
                ClassTypeDetailActivity.start(MyAccountUi2Activity.this, myCourseList.get(position).getClassTypeId(), false);
            }
        });
        // Eight columns, built by LayoutManagerHelper.
        GridLayoutManager manager = LayoutManagerHelper.getGridManager(mContext, 8);
        rv.setLayoutManager(manager);
        rv.setAdapter(myCourseAdapter);
        // Shown at 133 by 156 dp while myCourseList is empty, for example after a null or empty
        // course answer.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_data, null, false);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dip2px(mContext, 133), DisplayUtils.dip2px(mContext, 156)));
        myCourseAdapter.setEmptyView(emptyView);
    }

    @OnClick({R.id.ivLeft, R.id.flWeiXinInfor, R.id.flWeiXin, R.id.flArrow, R.id.tvMac})
    public void onViewClicked(View view) {
        if (AntiShake.check(view)) {
            return;
        }
        // flArrow, flWeiXinInfor and flWeiXin all run one toggle: if the QR panel is visible it is
        // hidden, the info block is shown and the arrow points right; otherwise the reverse.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvMac:
                startActivity(new Intent(MyAccountUi2Activity.this, StudyRecordLocalActivity.class));
                break;
            case R.id.flArrow:
            case R.id.flWeiXinInfor:
            case R.id.flWeiXin:
                if (flWeiXin.getVisibility() == View.VISIBLE) {
                    ivArrow.setImageResource(R.mipmap.icon_right_arrow_gray);
                    flWeiXin.setVisibility(View.GONE);
                    flWeiXinInfor.setVisibility(View.VISIBLE);
                } else {
                    ivArrow.setImageResource(R.mipmap.icon_left_arrow_gray);
                    flWeiXin.setVisibility(View.VISIBLE);
                    flWeiXinInfor.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void showErrorTip(String code, String msg) {
        // Only msg is shown; code is not used.
        TipDialog.getInstance().showTipDialog(this, msg, R.layout.dialog_view_tips);
    }

    @Override
    public void showLoading(String code, String msg) {

    }

    @Override
    public void stopLoading(String msg) {

    }

    @Override
    public void returnUserInfo(AccountBaseInfor accountBaseInfor) {
        // For name "A" with project id 12 the first line reads "姓名： A(12)".
        tvInfor.setText(String.format("姓名： %s\n学校： %s\n电话： %s",
                accountBaseInfor.getName() + "(" + accountBaseInfor.getUserProjectId() + ")",
                accountBaseInfor.getSchoolName(),
                accountBaseInfor.getPhone()));
        // The MAC shown comes from the device through PublicKetUtils, not from the account answer.
        tvMac.setText(String.format("MAC： %s", PublicKetUtils.getWireMacAddr()));
        tvSchoolName.setText(accountBaseInfor.getAgencyName());
    }

    @Override
    public void returnSaveUiResult(boolean isSaveSuccess) {

    }

    @Override
    public void returnRecords(List<StudyRecordForDay> records) {

    }

    @Override
    public void returnFeedbackInput(ComRespose<Object> response) {

    }

    @Override
    public void returnUserPreference(List<PreferenceSettingBean> preferenceSettingBeans, String... strings) {
        // An answer tagged with the single string "my_account_course" only refreshes the course
        // sort, so the preference rows are kept and not re-notified; any other answer rebuilds the
        // list from scratch.
        if (!(strings.length == 1 && "my_account_course".equals(strings[0]))) {
            preferenceSettingBeanList.clear();
        }
        for (PreferenceSettingBean preferenceSettingBean : preferenceSettingBeans) {
            // Codes other than these four are skipped.
            switch (preferenceSettingBean.getCode()) {
                case "default_theme":
                case "play_mode":
                case "course_length_show":
                    preferenceSettingBeanList.add(preferenceSettingBean);
                    // Each of these three entries is also stored through ThemeSettingHelper as it
                    // is listed.
                    ThemeSettingHelper.saveSelectedThemeToGreendao(preferenceSettingBean);
                    break;
                case "my_account_course":
                    // The sort view builds its options from this entry and reports a default code;
                    // a null code hides the view. The course request then asks for page 1 with
                    // Integer.MAX_VALUE as size, so all courses arrive in one page.
                    courseSortView.setCourseSortSources(preferenceSettingBean, new CourseSortViewGroup.OnDataSourceInitCallBack() {
                        @Override
                        public void onDataSourceInit(String defaultCode) {
                            if (null != defaultCode) {
                                courseSortView.setVisibility(View.VISIBLE);
                            } else {
                                courseSortView.setVisibility(View.GONE);
                            }
                            sortWay = defaultCode;
                            mPresenter.getSurplusTimeRequest(1, Integer.MAX_VALUE, defaultCode);
                        }
                    });
                    break;
            }
        }
        if (!(strings.length == 1 && "my_account_course".equals(strings[0]))) {
            preferenceSettingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnSaveUserPreference(boolean success, SystemDictVOSBean systemDictVOSBean) {
        // A failed save reloads nothing.
        if (!success) {
            return;
        }
        // The three display settings reload with MYACCOUNT_PREFERENCE_1, the course sort with
        // MYACCOUNT_PREFERENCE_0; other dict types do nothing.
        switch (systemDictVOSBean.getDictTypeCode()) {
            case "default_theme":
            case "play_mode":
            case "course_length_show":
                mPresenter.getUserPreference(GlobalContent.PreferenceCode.MYACCOUNT_PREFERENCE_1);
                break;
            case "my_account_course":
                mPresenter.getUserPreference(GlobalContent.PreferenceCode.MYACCOUNT_PREFERENCE_0);
                break;
            default:
                break;
        }
    }

    @Override
    public void returnSurplusTimeData(String totalTime, List<AccountClassTypeInfo> accountClassTypeInfos, int position, int totalSize) {
        // Clearing first means a null or empty answer leaves the grid empty and shows the empty
        // view.
        myCourseList.clear();
        if (null != accountClassTypeInfos && accountClassTypeInfos.size() > 0) {
            myCourseList.addAll(accountClassTypeInfos);
        }
        myCourseAdapter.notifyDataSetChanged();
        // Runs after the layout pass that this change brings, so that pass still scrolls down.
        sv.post(() -> toPreference = false);
        // A totalSize of zero hides the total block; otherwise totalTime and the hour and minute
        // views go to AutoIncrementUtil.
        if (totalSize > 0) {
            llTotalNum.setVisibility(View.VISIBLE);
            AutoIncrementUtil.start(totalTime, tvTotalNumHour, tvTotalNumMin);
        } else {
            llTotalNum.setVisibility(View.GONE);
        }
    }

    @Override
    public List<String> getLocalBroadcastAction() {
        // The only local broadcast this screen listens for; dealWithBroadcastAction handles it.
        return Collections.singletonList("playBatch_upload_complete");
    }

    @Override
    public void dealWithBroadcastAction(Context context, Intent intent) {
        super.dealWithBroadcastAction(context, intent);
        if (null == intent) {
            return;
        }
        // After the upload broadcast, the same preference request used after a course-sort save is
        // sent.
        if ("playBatch_upload_complete".equals(intent.getAction())) {
            mPresenter.getUserPreference(GlobalContent.PreferenceCode.MYACCOUNT_PREFERENCE_0);
        }
    }

    @Override
    public void returnAppFunction(List<PreferenceSettingBean> preferenceSettingBeanList) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot refresh after returning from the detail page, using the last known sortWay.
        if (goToClassTypeDetails) {
            mPresenter.getSurplusTimeRequest(1, Integer.MAX_VALUE, sortWay);
            goToClassTypeDetails = false;
        }
    }
}
