/*
 * Runs one round trip with the external authorize screen. On first creation only, onCreate shows a
 * centered tip and launches that screen. onActivityResult parses the returned token and passes it
 * to LoginModel to store, and the subscriber then opens the old home screen. The flow falls back
 * to toPasswordLogin on each failure: the launch throws, the user cancels, the JSON is empty or
 * malformed, the token is unsuccessful, or storing it returns false or fails. The pending
 * subscription is kept so onDestroy can cancel it.
 */
package com.renvenia.sqtwin.ui1.login.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.ui1.login.model.LoginModel;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.dao.manager.HistoryAccountInforManager;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;

import rx.Subscription;

/**
 * 通过“用户中心”应用授权登录（已安装用户中心时由登录弹窗、退出登录打开）。
 * 打开用户中心的授权页，授权成功后它返回登录信息（TokenBean 的 JSON，键 EXTRA_TOKEN_INFO），
 * 这里保存后进入旧版首页；取消、失败或无法打开授权页时改用账号密码登录页。
 */
public class LoginAuthorizeActivity extends AppCompatActivity {

    /**
     * Key of the result extra that carries the token as JSON.
     */
    public static final String EXTRA_TOKEN_INFO = "tokenInfo";
    /**
     * Request code. onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_AUTHORIZE = 1001;

    private Subscription subscription;

    public static void startAction(Activity activity) {
        ActivityUtils.startActivity(new Intent(activity, LoginAuthorizeActivity.class));
        // 与登录页一样，只留下本页
        ActivityUtils.finishOtherActivities(LoginAuthorizeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText(R.string.login_authorize_tip);
        setContentView(tip);
        // After recreation the authorize screen has already been launched and its result is still
        // delivered here, so launching again would open a second one.
        if (savedInstanceState == null) {
            requestAuthorize();
        }
    }

    private void requestAuthorize() {
        Intent intent = new Intent();
        // Targets one component by package and class name, so there is no chooser. If that app is
        // missing, startActivityForResult throws ActivityNotFoundException.
        intent.setComponent(new ComponentName(GlobalContent.AccessLogin.USER_CENTER_APP,
                GlobalContent.AccessLogin.USER_CENTER_AUTHORIZE));
        // Sends this app's display name and package name along, so the authorize screen can show
        // who is asking.
        intent.putExtra(GlobalContent.AccessLogin.APPNAME_KEY, getString(R.string.app_name));
        intent.putExtra(GlobalContent.AccessLogin.PACKAGENAME_KEY, getPackageName());
        try {
            startActivityForResult(intent, REQUEST_AUTHORIZE);
        } catch (ActivityNotFoundException | SecurityException e) {
            toPasswordLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AUTHORIZE) {
            return;
        }
        // For example, RESULT_CANCELED, or RESULT_OK without the extra, gives a null json, which
        // leads to password login below.
        String json = (resultCode == RESULT_OK && data != null) ? data.getStringExtra(EXTRA_TOKEN_INFO) : null;
        TokenBean tokenBean = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON makes Gson throw a RuntimeException. It is swallowed here, so
                // tokenBean stays null and the user gets password login.
                tokenBean = new Gson().fromJson(json, TokenBean.class);
            } catch (RuntimeException ignored) {
            }
        }
        if (tokenBean == null || !tokenBean.isSuccess()) {
            toPasswordLogin();
            return;
        }
        // Final copy so the anonymous subscriber can read the token.
        final TokenBean token = tokenBean;
        subscription = new LoginModel().loadingUserToken(token)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean isLogin) {
                        if (!isLogin) {
                            toPasswordLogin();
                            return;
                        }
                        // The account is added to the login history only when the user info and
                        // its account are present.
                        if (token.getUserInfo() != null && !TextUtils.isEmpty(token.getUserInfo().getAccount())) {
                            HistoryAccountInforManager.getInstance().saveHistoryAccount(token.getUserInfo().getAccount());
                        }
                        Bundle bundle = new Bundle();
                        // The key is used exactly as spelled. The screen that reads this bundle
                        // must use the same spelling.
                        bundle.putBoolean("LoginSttus", true);
                        ActivityUtils.startActivity(MainOldActivity.class, bundle);
                        // This also finishes this activity, so back does not return to it.
                        ActivityUtils.finishOtherActivities(MainOldActivity.class);
                    }

                    @Override
                    protected void _onError(String message) {
                        toPasswordLogin();
                    }
                });
    }

    private void toPasswordLogin() {
        LoginActivity.startAction(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 与登录页一致：返回键退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.AppExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a late result from starting activities after this screen is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
