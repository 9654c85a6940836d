/*
 * Shows a yes/no login prompt over a given activity and, on yes, opens one of three login screens.
 * Callers get an instance from getInstance, call showDialog or showDialog2, and can check
 * judgeDialogShowing. The instance holds the one current Dialog in mDialog, and both buttons
 * dismiss and clear it.
 */
package com.renvenia.sqtwin.ui1.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.ui1.login.activity.LoginActivity;
import com.renvenia.sqtwin.ui1.login.activity.LoginAuthorizeActivity;
import com.renvenia.sqtwin.ui2.login.activity.LoginUI2Activity;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;

public class LoginDialogUtil implements View.OnClickListener{

    private Activity activity;

    /**
     * Static slot read by getInstance and cleared by release; while it is null, getInstance
     * returns a fresh instance on each call.
     */
    private static LoginDialogUtil loginDialogUtil;

    private Dialog mDialog;
    /**
     * Picks where the yes button goes. showDialog2 sets it to true and nothing resets it, so later
     * showDialog calls on the same instance also open the UI2 login screen.
     */
    private boolean isUi2=false;

    private LoginDialogUtil(Activity activity) {
        this.activity = activity;
    }
    public static LoginDialogUtil getInstance(Activity activity){
        if (loginDialogUtil == null) {
            return new LoginDialogUtil(activity);
        }
        return loginDialogUtil;
    }

    public static void release() {
        if (loginDialogUtil != null) {
            loginDialogUtil = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Both branches end by dismissing and nulling mDialog, so judgeDialogShowing reports false
        // afterwards.
        switch (view.getId()) {
            case R.id.tvNo:
                mDialog.dismiss();
                mDialog = null;
                break;
            case R.id.tvYes:
                if(isUi2){
                LoginUI2Activity.start(activity);
                }else {
                    if (AppUtils.isUserCenterInstalled(activity)){ //检测服务apk是否安装
                        LoginAuthorizeActivity.startAction(activity);
                    }else{
                        LoginActivity.startAction(activity);
                    }
                }
                mDialog.dismiss();
                mDialog = null;
                break;
        }
    }

    public void showDialog2(){
        this.isUi2=true;
        showDialog();
    }

    public void showDialog(){
        // Dismisses any earlier dialog first, so only one prompt is open and referenced at a time.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new Dialog(activity, R.style.MyDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_login_view, null);
        TextView tvNo = (TextView) view.findViewById(R.id.tvNo);
        TextView tvYes = (TextView) view.findViewById(R.id.tvYes);
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);

        mDialog.setContentView(view);
        // Touching outside or pressing back cancels the dialog without nulling mDialog;
        // judgeDialogShowing still returns false then, because it also checks isShowing.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        if (mDialog != null){
            mDialog.show();
        }

    }


    public boolean judgeDialogShowing(){
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        return false;
    }


}
