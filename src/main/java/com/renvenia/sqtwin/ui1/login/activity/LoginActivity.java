/*
 * Runs the login screen: it applies the saved theme, suggests past accounts while the account
 * field is edited, and sends the trimmed account and password to the presenter, whose results come
 * back through the return methods. A successful login either loads user data at once or opens a
 * phone-binding dialog. That dialog's SMS, bind and continue callbacks reach the presenter with
 * the stored token, and loadingUserInfor ends up in returnUserInfo, which opens the main activity.
 * Shared state is the select flag, which records which field was edited last, and tokenBean, which
 * is set only after a successful login and is needed by every later binding call.
 */
package com.renvenia.sqtwin.ui1.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.app.BaseApplication;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.login.contract.LoginContract;
import com.renvenia.sqtwin.ui1.login.model.LoginModel;
import com.renvenia.sqtwin.ui1.login.presenter.LoginPresenter;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.renvenia.sqtwin.utils.UpdatePGAppHelper;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.dialog.TipDialog;
import com.open.androidtvwidget.view.BindPhoneDialogHelper;
import com.orhanobut.logger.Logger;
import com.norsatec.common_lib.bean.NetWorkInfo;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.HistoryAccountInfor;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.dao.manager.HistoryAccountInforManager;
import com.norsatec.common_lib.utils.KeyboardUtils;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.NetWorkUtils;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Acts as the contract view for LoginPresenter and as the listener for the bind-phone dialog, so
 * the presenter and the dialog both call back into this activity.
 */
public class LoginActivity extends BasePGActivity<LoginPresenter, LoginModel> implements LoginContract.View, BindPhoneDialogHelper.OnBindPhoneCallBackListener {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_psw)
    EditText edPsw;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivSystem)
    ImageView ivSystem;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.ivSystemYechen)
    ImageView ivSystemYechen;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.scrollview)
    LinearLayout scrollView;

    /**
     * Assigned only in showBind when a binding dialog is shown; the SMS and bind success callbacks
     * use it and rely on that dialog having been opened first.
     */
    private BindPhoneDialogHelper.Builder bindPhoneDialogHelper;
    private CommonRecycleViewAdapter<HistoryAccountInfor> historyAccountInforsAdapter;
    /**
     * Last history search result; it is replaced on each debounced query and is the list the
     * adapter is first built with.
     */
    private List<HistoryAccountInfor> historyAccountInfors;
    /**
     * Stays null until returnLoginData gets a successful response; onSendSMS, onBindPhone and
     * loadingUserInfor all dereference it.
     */
    private TokenBean tokenBean;
    private AccountBaseInfor account;
    /**
     * Is 0 at start, 1 after any change in the account field, and 2 after a change in the password
     * field or after a history suggestion is picked; it gates the suggestion list and picks which
     * field's window hides the keyboard.
     */
    private int select = 0;
    private Dialog seachDialog;
    private Dialog iphoneDialog;
    private SharedPreferences mSp;

    /**
     * Theme id read from the "config" preferences under "setTheme", defaulting to 1 when no value
     * has been saved.
     */
    private int typeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Binding must come before this because UpdateBgUtil uses the bound scrollView.
        mSp = this.getSharedPreferences("config", this.MODE_PRIVATE);
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, scrollView);

        // The extra update icon is shown only when the wired MAC address is non-empty and starts
        // with "00"; it is hidden in every other case, including an empty address.
        String macAddr = PublicKetUtils.getWireMacAddr();
        if (!TextUtils.isEmpty(macAddr) && macAddr.startsWith("00")) {
            ivSystemYechen.setVisibility(View.VISIBLE);
        } else {
            ivSystemYechen.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads the theme again on each resume, so a theme saved elsewhere while this screen was
        // in the background takes effect on return.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, scrollView);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_login_fz;
    }

    @Override
    public void initView() {
        // Only warns about a missing connection; the screen still loads and login can still be
        // tried.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            ToastUtils.showLong("网络异常,请检查您的网络连接");
        }

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks the account field as edited last, which lets the debounced history search
                // pass its filter.
                select = 1;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks the password field as edited last, which stops history suggestions from
                // appearing or refreshing.
                select = 2;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initAccountHistory();
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String msg) {

    }

    /**
     * 初始化账号历史输入
     */
    private void initAccountHistory() {
        // skip(1) drops the current text emitted at subscription, and debounce emits only after
        // 300 ms without typing, so typing "138" quickly gives one query for "138". The filter
        // reads select when the debounced value arrives, not when the key was pressed.
        RxTextView.textChanges(edPhone).skip(1) // 过滤初始值
                .debounce(300, TimeUnit.MILLISECONDS) // 设置300毫秒的字符抖动
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        return select == 1;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理逻辑
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString()); // 异常回调
                    }

                    @Override
                    public void onNext(CharSequence text) {
                        String str = text.toString();
                        // An empty or null result hides the list and leaves the adapter unchanged.
                        historyAccountInfors = HistoryAccountInforManager.getInstance().searchHistoryAccounts(str);
                        if (historyAccountInfors == null || historyAccountInfors.isEmpty()) {
                            rvHistory.setVisibility(View.GONE);
                            return;
                        }
                        showSearchResultRV();
                    }
                });

        // 软键盘下一步事件
        edPhone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                rvHistory.setVisibility(View.GONE);
                return v.performClick();
            }
            return false;
        });
    }

    private void showSearchResultRV() {
        // A password edit made during the 300 ms debounce wins, and no suggestions are shown.
        if (this.select == 2) {
            return;
        }
        rvHistory.setVisibility(View.VISIBLE);
        // The adapter is built lazily from the first non-empty result and is refilled with clear
        // plus addAll afterwards, so the RecyclerView keeps a single adapter.
        if (historyAccountInforsAdapter == null) {
            initSearchResultAdapter();
        } else {
            historyAccountInforsAdapter.clear();
            historyAccountInforsAdapter.addAll(historyAccountInfors);
        }
    }

    private void initSearchResultAdapter() {
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAccountInforsAdapter = new CommonRecycleViewAdapter<HistoryAccountInfor>(this, R.layout.layout_search_result_list, historyAccountInfors) {

            @Override
            public void convert(ViewHolderHelper helper, HistoryAccountInfor item, int position) {
                helper.setText(R.id.tvHistoryAccount, item.getAccount());
            }
        };
        historyAccountInforsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object o, int position) {
                // hide() runs while select is still 1, so it uses the account field's window
                // token. setText then fires the text watcher and sets select to 1, so select must
                // be set to 2 after it. That keeps the debounced emission of the picked text from
                // reopening the list.
                rvHistory.setVisibility(View.GONE);
                hide();
                String s = historyAccountInforsAdapter.get(position).getAccount();
                edPhone.setText(s);
                // Puts the cursor after the inserted account.
                edPhone.setSelection(s.length());
                select = 2;
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object o, int position) {
                return false;
            }
        });
        rvHistory.setAdapter(historyAccountInforsAdapter);
    }


    /**
     * The tvOk and tv_login buttons both log in through the same steps.
     */
    @OnClick({R.id.tv_login, R.id.ivSearch, R.id.ivSystem, R.id.ivPhone, R.id.ivSystemYechen, R.id.rl_bg, R.id.tvNext, R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOk:
                // Checks the untrimmed text for emptiness, then sends trimmed values; the reply
                // comes back in returnLoginData.
                if (edPhone.getText().toString().isEmpty() || edPsw.getText().toString().isEmpty()) {
                    ToastUtils.showShort("信息请填写完整");
                    return;
                }
                mPresenter.getLoginRequest(edPhone.getText().toString().trim(), edPsw.getText().toString().trim());
                break;
            case R.id.tv_login:
                if (edPhone.getText().toString().isEmpty() || edPsw.getText().toString().isEmpty()) {
                    ToastUtils.showShort("信息请填写完整");
                    return;
                }
                mPresenter.getLoginRequest(edPhone.getText().toString().trim(), edPsw.getText().toString().trim());

                break;
            case R.id.rl_bg:
                KeyboardUtils.hideSoftInput(view);
                break;
            case R.id.ivSearch:
                // The network details come back in returnCheckDNSResult, which opens the info
                // dialog.
                mPresenter.checkDNSInfor();
                break;
            case R.id.ivPhone:
                initDialogIphone();
                break;
            // Enables focus on the password field and moves focus to it.
            case R.id.tvNext: {
                edPsw.setFocusable(true);
                edPsw.setFocusableInTouchMode(true);
                edPsw.requestFocus();
                break;
            }
            case R.id.ivSystem:
                // The presenter reports the result through returnVersion.
                mPresenter.updateVersion();
                break;
            // Last case in the switch, so falling out of the block has no effect.
            case R.id.ivSystemYechen: {
                updateYeChen();
            }
        }
    }

    /**
     * 更新平板应用
     */
    private void updateYeChen() {
        // Builds the version info locally with a fixed download address and message and an empty
        // create time, then shows it through the same update dialog used by returnVersion, without
        // any server check.
        VersionInforBean versionInforBean = new VersionInforBean();
        //更新地址
        versionInforBean.setUpdateUrl("https://updates.example/app/pad/pingban208/school-online-v20.8-release.apk");
        versionInforBean.setUpdateMsg("示例中学平板更新");
        versionInforBean.setCreateTime("");
        UpdatePGAppHelper.getInstance().setAppInfor(this, getString(R.string.app_name), R.mipmap.ic_launcher).showCheckApkVersionDialog(versionInforBean);
    }

    @Override
    public void returnLoginData(TokenBean tokenBean) {
        // On success the token is kept for the binding steps; on failure a tip is shown only when
        // the response message is non-empty, otherwise nothing is shown.
        if (tokenBean.isSuccess()) {
            this.tokenBean = tokenBean;
            showBind(tokenBean.getUserInfo().getMustBind());
        } else {
            if (!TextUtils.isEmpty(tokenBean.msg)) {
                TipDialog.getInstance().showTipDialog(this, tokenBean.msg);
            }
        }
    }

    private void showBind(int mustBind) {
        //status  无需绑定2 必须绑定1  绑定过0
        if (mustBind == 2) {
            // A value of 2 skips binding and loads user data directly with the new token.
            mPresenter.LoadingUserData(tokenBean);
        } else {
            // Is true for any value other than 1, for example 0 for an already bound account, and
            // false when binding is required; the dialog helper receives this flag with the
            // account.
            boolean mHasbindlogin = (mustBind != 1);

            bindPhoneDialogHelper = new BindPhoneDialogHelper.Builder(LoginActivity.this)
                    .setLoginInfor(tokenBean.getUserInfo().getAccount(), mHasbindlogin)
                    .setBackground(R.drawable.drawable_codeverify_focus, R.drawable.drawable_textview_focus)
                    .setOnBtnClickListener(LoginActivity.this)
                    .show();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hide() {
        // Hides the keyboard from whichever field was edited last: the account field for select 1,
        // otherwise the password field.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (select == 1) {
            imm.hideSoftInputFromWindow(edPhone.getWindowToken(), 0); //强制隐藏键盘
        } else {
            imm.hideSoftInputFromWindow(edPsw.getWindowToken(), 0); //强制隐藏键盘
        }

    }

    @Override
    public void returnUserInfo(Boolean success) {
        // On failure the user stays on this screen with a toast and the account is not saved to
        // history.
        if (!success) {
            showLongToast("缓存登录信息失败,请重试");
            return;
        }
        // Saves the account as it is in the field at this moment, so later searches can suggest
        // it.
        HistoryAccountInforManager.getInstance().saveHistoryAccount(edPhone.getText().toString().trim());
        Bundle mBundle = new Bundle();
        // Passes a true login flag to the main activity.
        mBundle.putBoolean("LoginSttus", true);
        ActivityUtils.startActivity(MainOldActivity.class, mBundle);
        // Runs after the start so that this login screen and any other activity are finished and
        // only the main activity remains.
        ActivityUtils.finishOtherActivities(MainOldActivity.class);

    }

    @Override
    public void returnVersion(VersionInforBean versionInforBean) {
        // A null result means there is no newer version; a tip is shown and the method stops.
        if (versionInforBean == null) {
            TipDialog.getInstance().showTipDialog(this, "当前已是最新版本！");
            LogUtils.loge("应用更新内容为空");
            return;
        }

        UpdatePGAppHelper.getInstance().setAppInfor(this, getString(R.string.app_name), R.mipmap.ic_launcher).showCheckApkVersionDialog(versionInforBean);
    }

    @Override
    public void returnCheckDNSResult(NetWorkInfo netWorkInfo) {
        showNetInforDialogMsg(netWorkInfo);
    }

    @Override
    public void showErrorTip(String method, String msg) {
        TipDialog.getInstance().showTipDialog(this, msg);
    }

    public static void startAction(Activity activity) {
        // Starts a new login screen and then finishes every other activity, leaving only login on
        // the stack.
        ActivityUtils.startActivity(new Intent(activity, LoginActivity.class));
        ActivityUtils.finishOtherActivities(LoginActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back exits the whole app instead of just closing this screen, and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            ActivityUtils.AppExit();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears the update helper's state before the activity is torn down.
        UpdatePGAppHelper.getInstance().clear();
        super.onDestroy();
    }

    /**
     * 显示网络信息的对话框
     *
     * @param netWorkInfo 网络信息
     */
    private void showNetInforDialogMsg(NetWorkInfo netWorkInfo) {

        // Each call builds a new dialog and replaces the old reference; the close button dismisses
        // it and clears the field, while an outside touch or back press only cancels it.
        this.seachDialog = new Dialog(this, R.style.MyDialog);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_search_view, null);
        this.seachDialog.setContentView(view);
        this.seachDialog.setCanceledOnTouchOutside(true);
        this.seachDialog.setCancelable(true);

        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvVersionNum = (TextView) view.findViewById(R.id.tvVersionNum);
        TextView tvMac = (TextView) view.findViewById(R.id.tvMAC);
        TextView tvNetWork = (TextView) view.findViewById(R.id.tvNetWork);
        TextView tvIP = (TextView) view.findViewById(R.id.tvIP);
        TextView tvDSN = (TextView) view.findViewById(R.id.tvDNS);
        TextView tvHW = (TextView) view.findViewById(R.id.tvHW);
        TextView tvAL = (TextView) view.findViewById(R.id.tvAL);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvaddress);

        // Each value is shown after a fixed label; the version and MAC come from the device, the
        // rest from the presenter's result.
        tvTime.setText("时间:" + netWorkInfo.getTime());
        tvVersionNum.setText("版本:" + AppUtils.getAppVersionName());
        tvMac.setText("MAC:" + PublicKetUtils.getWireMacAddr());
        tvNetWork.setText("运营商:" + netWorkInfo.getNetworkName());
        tvIP.setText("IP:" + netWorkInfo.getIp());
        tvDSN.setText("DNS:" + netWorkInfo.getDns());
        tvHW.setText("华为连接信息:" + netWorkInfo.getHwInfo());
        tvAL.setText("阿里连接信息:" + netWorkInfo.getAlInfo());
        tvAddress.setText("地址:" + netWorkInfo.getLocation());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seachDialog != null && seachDialog.isShowing()) {
                    seachDialog.dismiss();
                    seachDialog = null;
                }
            }
        });

        if (seachDialog != null) {
            this.seachDialog.show();
        }
    }

    /**
     * 显示电话对话框
     */
    private void initDialogIphone() {

        // Builds a new phone-info dialog on every click, with the same close handling as the
        // network dialog.
        this.iphoneDialog = new Dialog(this, R.style.MyDialog);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_iphone_view, null);
        this.iphoneDialog.setContentView(view);
        this.iphoneDialog.setCanceledOnTouchOutside(true);
        this.iphoneDialog.setCancelable(true);

        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iphoneDialog != null && iphoneDialog.isShowing()) {
                    iphoneDialog.dismiss();
                    iphoneDialog = null;
                }
            }
        });

        if (iphoneDialog != null) {
            this.iphoneDialog.show();
        }
    }

    @Override
    public void onSendSMSSuccess() {
        // Forwards the presenter's SMS result to the dialog helper created in showBind.
        bindPhoneDialogHelper.onSendSMSSuccess();

    }

    @Override
    public void onBindPhoneSuccess() {
        // Forwards the bind result to the dialog helper, which moves on to its own next step.
        bindPhoneDialogHelper.onBindPhoneSuccess();

    }

    @Override
    public void loadingUserInfor() {
        // Called by the dialog to go on with login; it ends in returnUserInfo like the direct path
        // for a mustBind value of 2.
        mPresenter.LoadingUserData(tokenBean);
    }

    @Override
    public void onSendSMS(String phone) {
        // The auth value is the token type and the access token joined with no separator, so a
        // type "Bearer " with token "abc" gives "Bearer abc".
        mPresenter.onSendSMS(tokenBean.getToken_type() + tokenBean.getAccess_token(), phone);

    }

    @Override
    public void onBindPhone(String phoneNo, String smsCode) {
        // Sends the same auth value, the phone number, the user id from the login response and the
        // entered SMS code.
        mPresenter.onBindPhone(tokenBean.getToken_type() + tokenBean.getAccess_token(), phoneNo, tokenBean.getUserInfo().getUserId(), smsCode);

    }
}
