/*
 * Launch screen that shows no layout of its own. It starts the timing service, asks Sophix for a
 * new patch, and then opens either the main screen or the login screen, depending on the saved
 * login state.
 */
package com.renvenia.sqtwin.ui1.main.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.renvenia.sqtwin.ui2.login.activity.LoginUI2Activity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;
import com.renvenia.sqtwin.utils.time.TimeService;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.taobao.sophix.SophixManager;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //启动后台服务计时
        Intent intent = new Intent(this, TimeService.class);
        // From Android O on, a service started this way must be started as a foreground service.
        // The service must then promote itself to the foreground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        //请求是否更新热更新文件
        SophixManager.getInstance().queryAndLoadNewPatch();


        //判断自动登录
        if (UserPreference.getSaveLoginState()) {
            MainUI2Activity.start(this);
        } else {
            // Saved user data is cleared before the login screen opens, so an earlier account's
            // details are not carried over.
            UserPreference.clearUserInfo();
            LoginUI2Activity.start(this);
        }

    }

}
