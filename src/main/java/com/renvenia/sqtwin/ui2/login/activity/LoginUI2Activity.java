/*
 * Runs the login screen: it checks the account, password and optional captcha input, passes
 * requests to the presenter, and reacts to the presenter's callbacks by showing a captcha image, a
 * bind-phone dialog, version or network dialogs, or by moving on to MainUI2Activity. The select
 * field records which input was edited last; the text watchers, the debounced account-history
 * search and keyboard hiding all share it. A successful login stores tokenBean, then either loads
 * user data at once or opens the bind-phone dialog, whose callbacks reuse that token. A global
 * layout listener scrolls the root so the login button stays above the soft keyboard.
 */
package com.renvenia.sqtwin.ui2.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui2.login.contract.LoginUi2Contract;
import com.renvenia.sqtwin.ui2.login.model.LoginUi2Model;
import com.renvenia.sqtwin.ui2.login.presenter.LoginUi2Presenter;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;
import com.renvenia.sqtwin.utils.UpdatePGAppHelper;
import com.renvenia.sqtwin.widget.TipDialogHelper;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.dialog.TipDialog;
import com.open.androidtvwidget.view.BindPhoneDialogHelper;
import com.open.androidtvwidget.view.DynamicDomainDialogHelper;
import com.orhanobut.logger.Logger;
import com.norsatec.common_lib.bean.NetWorkBean;
import com.norsatec.common_lib.bean.NetWorkInfo;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.accountInfor.HistoryAccountInfor;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.bean.other.CaptchaBase64Data;
import com.norsatec.common_lib.dao.manager.HistoryAccountInforManager;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.norsatec.common_lib.utils.permissionUtils.PermissionUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Acts as the contract view for LoginUi2Presenter and as the listener for the bind-phone dialog's
 * send-SMS, bind and skip actions.
 */
public class LoginUI2Activity extends BasePGActivity<LoginUi2Presenter, LoginUi2Model> implements LoginUi2Contract.View, BindPhoneDialogHelper.OnBindPhoneCallBackListener {


    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivEyePassword)
    ImageView ivEyePassword;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.ivValidation)
    ImageView ivValidation;
    @BindView(R.id.rlCode)
    RelativeLayout rlCode;
    /**
     * Mirrors the checkbox; it is written to UserPreference only after user info has loaded.
     */
    private boolean saveLoginState;
    /**
     * Stays null until returnCaptchaBase64 stores a token; once it is non-empty, login is refused
     * while the captcha field is empty.
     */
    private String captchaToken = null;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    /**
     * Set only on a successful login response; the bind-phone callbacks and LoadingUserData read
     * it, so they must run after returnLoginData.
     */
    private TokenBean tokenBean;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    /**
     * Latest result of the history search; it is replaced on every accepted account change.
     */
    private List<HistoryAccountInfor> historyAccountInfors;
    /**
     * Built lazily on the first non-empty search result and refilled in place afterwards.
     */
    private CommonRecycleViewAdapter<HistoryAccountInfor> historyAccountInforsAdapter;
    private BindPhoneDialogHelper.Builder bindPhoneDialogHelper;
    private Dialog seachDialog;
    @BindView(R.id.tvUpdateDynamic)
    TextView tvUpdateDynamic;
    private DynamicDomainDialogHelper.Builder dynamicDomainDialogHelper;
    private TipDialogHelper.Builder tipBuilder;
    /**
     * 0无选择，1学号，2密码，3验证码
     **/
    private int select = 0;

    /**
     * Starts the login screen and finishes every other activity, so back from here has nothing to
     * return to.
     */
    public static void start(Activity activity) {
        ActivityUtils.startActivity(new Intent(activity, LoginUI2Activity.class));
        ActivityUtils.finishOtherActivities(LoginUI2Activity.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_ui2;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        //设置应用版本号
        tvAppVersion.setText(String.format("当前应用版本号：v%s", AppUtils.getAppVersionName()));
        // Keeps tvLogin visible by scrolling bg when the keyboard covers it.
        addLayoutListener(bg, tvLogin);
        initAccountHistory();

        //权限提前申请
        PermissionUtils.checkNecessaryPermissions(this, null);

        //账号监听
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the account marks it as the active field, which lets the history search
                // through its filter.
                select = 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        //密码监听
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                select = 2;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        //验证码监听
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                select = 3;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        //选择记住密码提示
        tipBuilder = new TipDialogHelper.Builder(this).buildLayout(R.layout.layout_tips_simple_view).buildContent(getString(R.string.save_login_tip));

        // 获取缓存信息
        saveLoginState = UserPreference.getSaveLoginState();
        // The state is restored before the listener is attached, so restoring a saved "true" does
        // not pop up the remember-login tip.
        checkBox.setChecked(saveLoginState);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveLoginState = isChecked;
                if (isChecked) {
                    // The tip is shown only when the box is ticked, never when it is cleared.
                    tipBuilder.show();
                }
            }
        });
    }

    /**
     * 修改软键盘UI
     */
    private void updateSoftInputUI() {
        // Called once the captcha row becomes visible: the password field's action then moves to
        // the captcha field, and the captcha field's action ends input, with tvLogin as its next
        // focus target.
        etPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etPassword.setNextFocusDownId(R.id.etCode);
        etCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etCode.setNextFocusDownId(R.id.tvLogin);
    }

    /**
     * 账号搜索提示
     */
    private void initAccountHistory() {
        // textChanges emits the current text as soon as it is subscribed, and skip(1) drops that
        // first value. debounce waits until typing pauses for 300 ms. The filter passes text only
        // while the account field is the last one edited.
        RxTextView.textChanges(etAccount).skip(1).debounce(300, TimeUnit.MILLISECONDS).filter(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence) {
                return select == 1;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.toString());
            }

            @Override
            public void onNext(CharSequence s) {
                String trim = s.toString();
                // The untrimmed text is used as the search key, and an empty string is passed
                // through as it is.
                historyAccountInfors = HistoryAccountInforManager.getInstance().searchHistoryAccounts(trim);
                if (historyAccountInfors != null && !historyAccountInfors.isEmpty()) {
                    // A null or empty result hides the list instead of showing an empty one.
                    showSearchResultRV();
                } else {
                    rvHistory.setVisibility(View.GONE);
                }
            }
        });
        // 软键盘确定关闭RecycleView显示
        LoginUI2Activity activity = this;
        // The lambda uses a captured reference to the activity for the history list.
        etAccount.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                activity.rvHistory.setVisibility(View.GONE);
                // The result of performClick on the account field becomes the listener's return
                // value, which tells the editor whether the action was consumed.
                return v.performClick();
            }
            return false;
        });

    }

    private void showSearchResultRV() {
        // Returns at once when the password field was edited last, so a late debounced search does
        // not reopen the list while the user is typing the password.
        if (select == 2) {
            return;
        }
        rvHistory.setVisibility(View.VISIBLE);
        if (null == historyAccountInforsAdapter) {
            initSearchResultAdapter();
        } else {
            // After the first call the existing adapter is cleared and refilled, not rebuilt, so
            // the click listener set in initSearchResultAdapter keeps working.
            historyAccountInforsAdapter.clear();
            historyAccountInforsAdapter.addAll(historyAccountInfors);
        }
    }

    private void initSearchResultAdapter() {
        rvHistory.setLayoutManager((new LinearLayoutManager(this)));
        // The adapter is first filled with the current historyAccountInfors; later searches reach
        // it only through clear and addAll.
        historyAccountInforsAdapter = new CommonRecycleViewAdapter<HistoryAccountInfor>(this, R.layout.layout_search_result_list, historyAccountInfors) {

            @Override
            public void convert(ViewHolderHelper helper, HistoryAccountInfor item, int position) {
                helper.setText(R.id.tvHistoryAccount, item.getAccount());
            }
        };
        historyAccountInforsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                rvHistory.setVisibility(View.GONE);
                // hide() runs while select is still 1, so the keyboard is closed on the account
                // field.
                hide();
                String account = historyAccountInforsAdapter.get(position).getAccount();
                // setText fires the account watcher, which sets select back to 1.
                etAccount.setText(account);
                etAccount.setSelection(account.length());
                // Setting select to 2 after setText means the debounced emission for the chosen
                // text fails the select == 1 filter, and the list does not reopen over the picked
                // account.
                select = 2;
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        rvHistory.setAdapter(historyAccountInforsAdapter);
    }

    /**
     * 隐藏软键盘
     */
    private void hide() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The window token comes from the field that was edited last. When select is 0, nothing is
        // hidden.
        if (select == 1) {
            imm.hideSoftInputFromWindow(etAccount.getWindowToken(), 0);
        } else if (select == 2) {
            imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        } else if (select == 3) {
            imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
        }
    }


    @Override
    public void returnLoginData(TokenBean tokenBean) {
        // On success the token is kept before showBind, because the bind-phone flow and the
        // user-data load both read this field.
        if (tokenBean.isSuccess()) {
            this.tokenBean = tokenBean;
            //弹窗绑定手机
            showBind(tokenBean.getUserInfo().getMustBind());
        } else {
            // Response code "001025" turns on the captcha flow: the captcha row is shown, the IME
            // chain is extended, the server message is displayed, and a captcha image is
            // requested.
            if ("001025".equals(tokenBean.code)) {//需要验证码
                rlCode.setVisibility(View.VISIBLE);
                //更新软键盘
                updateSoftInputUI();
                TipDialog.getInstance().showTipDialog(this, tokenBean.msg, R.layout.dialog_view_tips);
                //获取验证码base64
                mPresenter.createCaptchaBase64(DisplayUtils.dip2px(mContext, 71), DisplayUtils.dip2px(mContext, 33));
            } else {//登录失败
                // Any other failure shows the server message only when it is non-empty, so a
                // failure with no message leaves the screen unchanged.
                if (!TextUtils.isEmpty(tokenBean.msg)) {
                    TipDialog.getInstance().showTipDialog(this, tokenBean.msg, R.layout.dialog_view_tips);
                }
            }
        }
    }

    @Override
    public void returnCaptchaBase64(CaptchaBase64Data data) {
        // Each refresh replaces the token, so the next login sends the token that matches the
        // image on screen.
        captchaToken = data.getCaptchaToken();
        // The Base64 payload is decoded to bytes and then into a Bitmap that fills the captcha
        // ImageView.
        byte[] decode = Base64.decode(data.getCaptchaBase64(), Base64.DEFAULT);
        Bitmap decodeByte = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        ivValidation.setImageBitmap(decodeByte);
    }


    /**
     * Reached after the presenter has tried to cache the user info. On failure the user stays here
     * and the account is not recorded.
     */
    @Override
    public void returnUserInfo(Boolean success) {
        if (!success) {
            showLongToast("缓存登录信息失败,请重试");
            return;
        }
        //记录账号
        HistoryAccountInforManager.getInstance().saveHistoryAccount(etAccount.getText().toString().trim());
        //记住密码
        UserPreference.saveLoginState(this.saveLoginState);
        Bundle bundle = new Bundle();
        // Main screen receives a "LoginSttus" flag set to true; the other activities are then
        // finished so back does not return to login.
        bundle.putBoolean("LoginSttus", true);
        startActivity(MainUI2Activity.class, bundle);
        ActivityUtils.finishOtherActivities(MainUI2Activity.class);
    }

    /**
     * 判断是否需要绑定手机
     *
     * @param mustSelect
     */
    private void showBind(int mustSelect) {
        // force_Btn starts true and is cleared only when mustSelect is 1; setLoginInfor receives
        // it together with the account.
        boolean force_Btn = true;//是否有跳过按钮
        // A value of 2 skips the dialog and loads user data straight away. For example, 1 opens
        // the dialog with force_Btn false, and 0 or any other value opens it with force_Btn true.
        if (mustSelect == 2) {
            //直接进入APP（加载用户信息）
            mPresenter.LoadingUserData(tokenBean);
        } else {
            if (mustSelect == 1) {
                force_Btn = false;
            }
            bindPhoneDialogHelper = new BindPhoneDialogHelper.Builder(this).setLoginInfor(tokenBean.getUserInfo().getAccount(), force_Btn).setBackground(R.drawable.drawable_codeverify_focus, R.drawable.drawable_textview_focus).setOnBtnClickListener(this).show();
        }

    }

    @Override
    public void returnVersion(VersionInforBean versionInforBean) {
        // A null version result is taken to mean there is no newer version, and the user is told
        // so.
        if (versionInforBean == null) {
            TipDialog.getInstance().showTipDialog(this, "当前已是最新版本！", R.layout.dialog_view_tips);
            LogUtils.loge("应用更新内容为空");
            return;
        }
        // The update helper is set up with this activity, the app name and the launcher icon
        // before the version dialog is shown; onDestroy clears it.
        UpdatePGAppHelper.getInstance()
                .setAppInfor(this, getString(R.string.app_name), R.mipmap.ic_launcher)
                .showCheckApkVersionDialog(versionInforBean);
    }

    @Override
    public void returnCheckDNSResult(NetWorkInfo info) {
        // The result is shown to the user first, then copied into a NetWorkBean and handed to the
        // presenter.
        showNetInforDialogMsg(info);
        NetWorkBean bean = new NetWorkBean();
        bean.setAliInfo(info.getAlInfo());
        bean.setHwInfo(info.getHwInfo());
        bean.setCreateTime(info.getTime());
        bean.setNetAddress(info.getLocation());
        bean.setOperator(info.getNetworkName());
        bean.setSerialNumber(PublicKetUtils.getWireMacAddr());
        bean.setVersion(AppUtils.getAppVersionName());
        // The client code is the fixed string "100".
        bean.setClientCode("100");
        bean.setDns(info.getDns());
        bean.setIp(info.getIp());

        mPresenter.doNetWorkInfo(bean);
    }

    @Override
    public void showErrorTip(String update, String msg) {
        // The update argument is ignored; only the message is shown.
        TipDialog.getInstance().showTipDialog(this, msg, R.layout.dialog_view_tips);
    }


    @OnClick({R.id.tvNetCheck, R.id.tvUpdateDynamic, R.id.tvSystemUpdate, R.id.tvLogin, R.id.ivValidation, R.id.ivEyePassword})
    public void onViewClicked(View view) {
        // When AntiShake.check flags the view, the click is dropped before any branch runs.
        if (AntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvNetCheck:
                mPresenter.checkDNSInfor();
                break;
            case R.id.tvUpdateDynamic:
                if (dynamicDomainDialogHelper != null && !dynamicDomainDialogHelper.judgeDialogShowing()) {
                    dynamicDomainDialogHelper.show();
                }
                break;
            case R.id.tvSystemUpdate:
                mPresenter.updateVersion();
                break;
            case R.id.tvLogin:
                // Checks run in order: empty account, empty password, password shorter than 6
                // characters, then a missing captcha only after a captcha token exists. The first
                // failure shows a toast and stops.
                if (etAccount.getText().toString().isEmpty()) {
                    showShortToast("账号为空");
                    return;
                }
                if (etPassword.getText().toString().isEmpty()) {
                    showShortToast("密码为空");
                    return;
                }
                if (etPassword.getText().toString().length() < 6) {
                    showShortToast("请确认密码长度至少6位");
                    return;
                }
                if (!TextUtils.isEmpty(captchaToken) && etCode.getText().toString().isEmpty()) {
                    showShortToast("验证码为空");
                    return;
                }
                // Account and password are trimmed only when sent, so the length check above also
                // counts surrounding spaces. The captcha text goes as entered, and captchaToken
                // may still be null.
                mPresenter.getLoginRequest(etAccount.getText().toString().trim(), etPassword.getText().toString().trim(), etCode.getText().toString(), captchaToken);
                break;
            case R.id.ivValidation:
                // Tapping the captcha image fetches a new one, which replaces captchaToken in
                // returnCaptchaBase64.
                mPresenter.createCaptchaBase64(DisplayUtils.dip2px(mContext, 71), DisplayUtils.dip2px(mContext, 33));
                break;
            case R.id.ivEyePassword:
                // A selected eye icon means the password is shown as plain text. The tap masks it
                // again, then flips the selection; from an unselected state it reveals the
                // password and selects the icon.
                if (ivEyePassword.isSelected()) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                ivEyePassword.setSelected(!ivEyePassword.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String message, String action) {

    }


    @Override
    public void stopLoading(String action) {

    }


    @Override
    public void onSendSMSSuccess() {
        // These two forward presenter results to the dialog built in showBind, so they rely on
        // bindPhoneDialogHelper having been created.
        bindPhoneDialogHelper.onSendSMSSuccess();
    }

    @Override
    public void onBindPhoneSuccess() {
        bindPhoneDialogHelper.onBindPhoneSuccess();
    }

    @Override
    public void loadingUserInfor() {
        // Called from the bind-phone dialog to continue with the stored token, the same way
        // showBind does when mustSelect is 2.
        mPresenter.LoadingUserData(tokenBean);
    }

    @Override
    public void onSendSMS(String phoneNum) {
        // The authorization value is token_type joined directly to access_token, with no separator
        // added here.
        mPresenter.onSendSMS(tokenBean.getToken_type() + tokenBean.getAccess_token(), phoneNum);
    }

    @Override
    public void onBindPhone(String phoneNum, String code) {
        // Uses the same joined authorization value, plus the user id from the stored login
        // response.
        mPresenter.onBindPhone(tokenBean.getToken_type() + tokenBean.getAccess_token(), phoneNum, tokenBean.getUserInfo().getUserId(), code);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the whole application through ActivityUtils.AppExit instead of only finishing
        // this screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            ActivityUtils.AppExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The update helper singleton was given this activity in returnVersion, so it is cleared
        // before the activity is destroyed.
        UpdatePGAppHelper.getInstance().clear();
        super.onDestroy();
    }


    private void showNetInforDialogMsg(NetWorkInfo info) {
        // A new dialog is built on every network check; the close icon dismisses it and drops the
        // reference.
        seachDialog = new Dialog(this, R.style.MyDialog);
        View inflate1 = getLayoutInflater().inflate(R.layout.dialog_search_view, null);
        seachDialog.setContentView(inflate1);
        seachDialog.setCanceledOnTouchOutside(true);
        seachDialog.setCancelable(true);
        ImageView imageView = inflate1.findViewById(R.id.ivClose);
        TextView tvTime = inflate1.findViewById(R.id.tvTime);
        TextView tvVersionNum = inflate1.findViewById(R.id.tvVersionNum);
        TextView tvMAC = inflate1.findViewById(R.id.tvMAC);
        TextView tvNetWork = inflate1.findViewById(R.id.tvNetWork);
        TextView tvIP = inflate1.findViewById(R.id.tvIP);
        TextView tvDNS = inflate1.findViewById(R.id.tvDNS);
        TextView tvHW = inflate1.findViewById(R.id.tvHW);
        TextView tvAL = inflate1.findViewById(R.id.tvAL);
        TextView tvaddress = inflate1.findViewById(R.id.tvaddress);
        tvTime.setText("时间:" + info.getTime());
        tvVersionNum.setText("版本:" + AppUtils.getAppVersionName());
        tvMAC.setText("MAC:" + PublicKetUtils.getWireMacAddr());
        tvNetWork.setText("运营商:" + info.getNetworkName());
        tvIP.setText("IP:" + info.getIp());
        tvDNS.setText("DNS:" + info.getDns());
        tvHW.setText("华为连接信息:" + info.getHwInfo());
        tvAL.setText("阿里连接信息:" + info.getAlInfo());
        tvaddress.setText("地址:" + info.getLocation());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reference is nulled after dismissing so the check below and later closes see
                // no stale dialog.
                if (seachDialog != null && seachDialog.isShowing()) {
                    seachDialog.dismiss();
                    seachDialog = null;
                }
            }
        });
        if (seachDialog != null) {
            seachDialog.show();
        }
    }


    public void addLayoutListener(final View main, final View scroll) {
        // Runs on every layout pass, including those caused by the keyboard opening or closing.
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                // 计算root view布局中不可见高度
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                Log.e("mainInvisibleHeight->", String.valueOf(mainInvisibleHeight));

                // More than 100 px hidden counts as the keyboard being open; smaller gaps such as
                // system bars reset the scroll.
                if (mainInvisibleHeight > 100) {
                    int[] location = new int[2];
                    // 获取scroll view中需要聚焦的view在界面中位置
                    scroll.getLocationInWindow(location);
                    // The bottom edge of the target view in window coordinates.
                    int srollViewEnd = location[1] + scroll.getHeight();

                    // 计算root view需要滚动的高度
                    int rootScrollOffSet = srollViewEnd - rect.bottom;

                    // A target already above the keyboard gives an offset of zero or less, and the
                    // root is not scrolled.
                    if (rootScrollOffSet > 0) {
                        main.scrollTo(0, rootScrollOffSet);
                    }
                } else {
                    // 键盘隐藏后root view回到初始位置
                    main.scrollTo(0, 0);
                }
            }
        });
    }


}
